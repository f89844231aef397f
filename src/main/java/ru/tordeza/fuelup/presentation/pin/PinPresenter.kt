/*
 * Runs a four-digit PIN keypad as a small state machine for setting, changing, removing and
 * entering a PIN. setFlowType picks the starting step from the flow class, and it must run before
 * attachView, which reads flowType, clears the typed digits and pushes the step to the view.
 * onDigitPressed and onBackspace edit code or repeatedCode according to step. Each complete four
 * digits then moves to the next step, is checked against LocalProfile.pinCode, or is saved. Wrong
 * checks share one retry counter, and results leave through authRouter for the enter flow and
 * settingRouter for the others.
 */
package ru.tordeza.fuelup.presentation.pin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.core.utils.SettingsRouter
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentChangeFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentRemoveFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentSetFlow
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentEnterFlow
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentFlow

@InjectViewState
class PinPresenter : BasePresenter<PinView>(), KoinComponent {

    private val authRouter: AuthRouter by inject(named("AuthRouter"))
    private val settingRouter: SettingsRouter by inject(named("SettingsRouter"))
    private val authHolder: AuthHolder by inject()
    private val localProfile: LocalProfile by inject()

    /**
     * lateinit and read by attachView and resetPinAndUnlogin, so calling either before setFlowType
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var flowType: Class<out PinFragmentFlow>
    private lateinit var step: PinFragmentFlow
    /**
     * Digits of the current entry: the existing PIN being checked, or the first typing of a new
     * PIN, which is kept for comparison during the repeat step.
     */
    private var code: String = ""
    /**
     * Digits of the confirmation typing, compared with code once it reaches four.
     */
    private var repeatedCode: String = ""
    /**
     * Shared by the remove, change and enter checks and never reset by attachView, so failures add
     * up across attaches of the same presenter.
     */
    private var retryCount: Int = 3

    fun setFlowType(flowType: Class<out PinFragmentFlow>) {
        step = when (flowType) {
            CodeFragmentSetFlow::class.java -> CodeFragmentSetFlow.ENTER_CODE
            CodeFragmentChangeFlow::class.java -> CodeFragmentChangeFlow.ENTER_CURRENT_CODE
            CodeFragmentRemoveFlow::class.java -> CodeFragmentRemoveFlow.ENTER_CURRENT_CODE
            PinFragmentEnterFlow::class.java -> PinFragmentEnterFlow.ENTER_CURRENT_CODE
            else -> CodeFragmentChangeFlow.ENTER_CURRENT_CODE
        }
        this.flowType = flowType
    }

    override fun attachView(view: PinView) {
        super.attachView(view)
        with(viewState) {
            // Inside with(viewState), this call is the view's setFlowType; the presenter's own
            // version is called explicitly below so step restarts at the flow's first step on
            // every attach.
            setFlowType(flowType)
            updateCodeState(0)
            code = ""
            repeatedCode = ""
            this@PinPresenter.setFlowType(flowType)
            setNewStep(step)
            // Auto-starts biometrics only for the enter flow and only after onBiometricAuthSuccess
            // has set isBiometricsDefault.
            if (flowType == PinFragmentEnterFlow::class.java && localProfile.isBiometricsDefault) {
                // Waits 400 ms off the main thread, then switches back to Main before touching the
                // view; the job belongs to presenterScope.
                presenterScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        viewState.startBiometrics()
                    }
                }
            }
        }
    }

    fun onDigitPressed(digit: String) {
        viewState.hideError()

        when (step) {
            CodeFragmentSetFlow.ENTER_CODE -> {
                code += digit
                viewState.updateCodeState(code.length)

                // For example, after typing 1, 2, 3, 4 the code is "1234", the step becomes
                // REPEAT_CODE and the dots reset to zero while code keeps "1234" for the
                // comparison.
                if (code.length == 4) {
                    step = CodeFragmentSetFlow.REPEAT_CODE
                    viewState.setNewStep(step)
                    viewState.updateCodeState(0)
                }
            }
            CodeFragmentSetFlow.REPEAT_CODE -> {
                // After a mismatch repeatedCode stays four long, so the next press only clears it
                // and that digit is not recorded.
                if (repeatedCode.length == 4) {
                    repeatedCode = ""
                    viewState.updateCodeState(0)
                    viewState.hideError()
                    return
                }

                repeatedCode += digit
                viewState.updateCodeState(repeatedCode.length)

                if (repeatedCode.length == 4) {
                    // On a match the PIN is saved and the screen exits; on a mismatch repeatedCode
                    // is left full for the branch above.
                    if (code == repeatedCode) {
                        setNewCode(code)
                        code = ""
                        repeatedCode = ""
                    } else {
                        viewState.showErrorNotEqualCodes()
                    }
                }
            }
            CodeFragmentRemoveFlow.ENTER_CURRENT_CODE -> {
                code += digit
                viewState.updateCodeState(code.length)

                if (code.length == 4) {
                    if (code == localProfile.pinCode) {
                        removeCode()
                    } else {
                        // A wrong current PIN clears the entry but keeps the step, so the user
                        // retries in place.
                        code = ""
                        viewState.updateCodeState(0)
                        // Starting from 3, the third wrong entry brings the count to 0 and calls
                        // resetPinAndUnlogin; showErrorRetryCount is still called afterwards, with
                        // 0.
                        retryCount--
                        if (retryCount == 0) {
                            resetPinAndUnlogin()
                        }
                        viewState.showErrorRetryCount(retryCount)
                    }
                }
            }
            CodeFragmentChangeFlow.ENTER_CURRENT_CODE -> {
                code += digit
                viewState.updateCodeState(code.length)

                if (code.length == 4) {
                    if (code == localProfile.pinCode) {
                        // Moves on to the new PIN only after the stored one matches, and empties
                        // both buffers so the new PIN starts from nothing.
                        step = CodeFragmentChangeFlow.ENTER_NEW_CODE
                        code = ""
                        repeatedCode = ""
                        viewState.setNewStep(step)
                        viewState.updateCodeState(0)
                    } else {
                        code = ""
                        viewState.updateCodeState(0)
                        retryCount--
                        if (retryCount == 0) {
                            resetPinAndUnlogin()
                        }
                        viewState.showErrorRetryCount(retryCount)
                    }
                }
            }
            CodeFragmentChangeFlow.ENTER_NEW_CODE -> {
                code += digit
                viewState.updateCodeState(code.length)

                if (code.length == 4) {
                    step = CodeFragmentChangeFlow.REPEAT_NEW_CODE
                    viewState.setNewStep(step)
                    viewState.updateCodeState(0)
                }
            }
            CodeFragmentChangeFlow.REPEAT_NEW_CODE -> {
                if (repeatedCode.length == 4) {
                    repeatedCode = ""
                    viewState.updateCodeState(0)
                    viewState.hideError()
                    return
                }

                repeatedCode += digit
                viewState.updateCodeState(repeatedCode.length)

                if (repeatedCode.length == 4) {
                    if (code == repeatedCode) {
                        setNewCode(code)
                        code = ""
                        repeatedCode = ""
                    } else {
                        viewState.showErrorNotEqualCodes()
                    }
                }
            }
            PinFragmentEnterFlow.ENTER_CURRENT_CODE -> {
                code += digit
                viewState.updateCodeState(code.length)

                if (code.length == 4) {
                    if (code == localProfile.pinCode) {
                        // Same exit result as onBiometricAuthSuccess, sent on the auth router.
                        authRouter.exitWithResult(8956, true)
                    } else {
                        code = ""
                        viewState.updateCodeState(0)
                        retryCount--
                        if (retryCount == 0) {
                            resetPinAndUnlogin()
                        }
                        viewState.showErrorRetryCount(retryCount)
                    }
                }
            }
        }
    }

    fun onBiometricAuthSuccess() {
        // Makes the next attach of the enter flow open the biometric prompt on its own.
        localProfile.isBiometricsDefault = true
        authRouter.exitWithResult(8956, true)
    }

    fun onBackspace() {
        viewState.hideError()
        when (step) {
            CodeFragmentSetFlow.ENTER_CODE -> {
                // dropLast on an empty string returns an empty string, so backspace with nothing
                // typed leaves the dots at zero.
                code = code.dropLast(1)
                viewState.updateCodeState(code.length)
            }
            CodeFragmentSetFlow.REPEAT_CODE -> {
                // Only the confirmation buffer shrinks; code keeps the first typing.
                repeatedCode = repeatedCode.dropLast(1)
                viewState.updateCodeState(repeatedCode.length)
            }
            CodeFragmentRemoveFlow.ENTER_CURRENT_CODE -> {
                code = code.dropLast(1)
                viewState.updateCodeState(code.length)
            }
            CodeFragmentChangeFlow.ENTER_CURRENT_CODE -> {
                code = code.dropLast(1)
                viewState.updateCodeState(code.length)
            }
            CodeFragmentChangeFlow.ENTER_NEW_CODE -> {
                code = code.dropLast(1)
                viewState.updateCodeState(code.length)
            }
            CodeFragmentChangeFlow.REPEAT_NEW_CODE -> {
                repeatedCode = repeatedCode.dropLast(1)
                viewState.updateCodeState(repeatedCode.length)
            }
            PinFragmentEnterFlow.ENTER_CURRENT_CODE -> {
                code = code.dropLast(1)
                viewState.updateCodeState(code.length)
            }
        }
    }

    override fun onBackPressed() {
        // First steps leave through the settings router with result 0. Repeat steps go back one
        // step, and the enter flow does not navigate.
        when (step) {
            CodeFragmentSetFlow.ENTER_CODE,
            CodeFragmentChangeFlow.ENTER_CURRENT_CODE,
            CodeFragmentChangeFlow.ENTER_NEW_CODE,
            CodeFragmentRemoveFlow.ENTER_CURRENT_CODE -> {
                settingRouter.exitWithResult(0, Unit)
            }
            CodeFragmentSetFlow.REPEAT_CODE -> {
                step = CodeFragmentSetFlow.ENTER_CODE
            }
            CodeFragmentChangeFlow.REPEAT_NEW_CODE -> {
                step = CodeFragmentChangeFlow.ENTER_NEW_CODE
            }
            PinFragmentEnterFlow.ENTER_CURRENT_CODE -> {

            }

        }
        // Runs for every step, so going back from a repeat step discards the first typing too and
        // the new PIN has to be entered again.
        code = ""
        repeatedCode = ""
        viewState.updateCodeState(0)
        viewState.setNewStep(step)
        viewState.hideError()
    }

    private fun setNewCode(newCode: String) {
        // Saving a PIN also turns biometrics on, and removeCode turns it off together with
        // clearing the PIN.
        localProfile.isBiometricsEnabled = true
        localProfile.pinCode = newCode
        settingRouter.exitWithResult(0, Unit)
        viewState.hideError()
    }

    private fun removeCode() {
        localProfile.apply {
            isBiometricsEnabled = false
            pinCode = null
        }
        settingRouter.exitWithResult(0, Unit)
    }

    /**
     * Clears the access token and the PIN, then sends the flow's own router to auth: the enter flow
     * runs under authRouter and the other flows under settingRouter. A router whose screen is gone
     * would keep the command and run it when that screen next opens.
     */
    fun resetPinAndUnlogin() {
        authHolder.accessToken = ""
        localProfile.apply {
            isBiometricsEnabled = false
            pinCode = null
        }

        if (flowType == PinFragmentEnterFlow::class.java) authRouter.navigateTo(Screens.Activity.auth())
        else settingRouter.navigateTo(Screens.Activity.auth())
    }
}
