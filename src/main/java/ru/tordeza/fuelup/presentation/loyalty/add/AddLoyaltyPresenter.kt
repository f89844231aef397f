/*
 * Runs a two-step flow that links a loyalty program. First the user enters a phone number or card
 * number, which goes to `addLoyalty`; then, if the server answers 202, the user enters a code,
 * which goes to `confirmLoyalty`. The selected type, the typed credentials, the code, the program
 * data and the current step live in fields that every handler reads and rewrites. `initParams`
 * must run first, because it sets the selected type. A success, or an error code it doesn't
 * recognize, shows a message, clears the state and exits with result 996.
 */
package ru.tordeza.fuelup.presentation.loyalty.add

import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.data.api.ErrorWithCodeAndMessage
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.ui.loyalty.add.adapter.SelectAddLoyaltyTypeAdapterHelper

@InjectViewState
class AddLoyaltyPresenter : BasePresenter<AddLoyaltyView>(), KoinComponent {

    /**
     * The two steps of the flow. `ENTER_CREDENTIALS` is both the starting step and the step that
     * `resetData` restores.
     */
    enum class ScreenState {
        ENTER_CREDENTIALS,
        ENTER_CODE
    }

    private val repository: LoyaltyRepository by inject()
    private val holder: AuthHolder by inject()

    /**
     * This is set only by `handleLoyaltyData` or `onAddTypeChanged`. Reading it before either has
     * run throws `UninitializedPropertyAccessException`.
     */
    private lateinit var selectedAddLoyaltyType: AddLoyaltyType
    /**
     * Holds the value extracted by the input mask; phone numbers are stored without the country
     * prefix that `onNextPressed` adds.
     */
    private var currentCredentials: String = ""
    private var confirmationCode: String = ""

    private var loyaltyData: LoyaltyData = LoyaltyData()

    private var screenState: ScreenState = ScreenState.ENTER_CREDENTIALS

    /**
     * A null argument leads to `handleError`, which leaves the screen with no result.
     */
    fun initParams(loyaltyData: LoyaltyData?) {
        if (loyaltyData != null) {
            handleLoyaltyData(loyaltyData)
        } else {
            handleError()
        }
    }

    private fun handleLoyaltyData(data: LoyaltyData) {
        loyaltyData = data
        // Selecting a type here makes `onNextPressed` safe to call afterwards.
        selectedAddLoyaltyType = getSelectedAddLoyaltyType(data)

        viewState.initToolbar(data.name)
        viewState.initView(
            addTypeList = data.addLoyaltyTypeList,
            selectedAddType = selectedAddLoyaltyType,
            currentState = screenState,
            enableNextButton = isInputEnabled()
        )

        // The phone from the auth holder is prefilled only while nothing has been typed, so
        // calling this again does not overwrite the user's input.
        if (currentCredentials.isEmpty()) {
            viewState.initPhone(holder.phone)
        }
    }

    /**
     * The first listed type is the default. An empty list gives `NONE`, which `onNextPressed` then
     * treats like a phone number.
     */
    private fun getSelectedAddLoyaltyType(data: LoyaltyData): AddLoyaltyType {
        return if (data.addLoyaltyTypeList.isNotEmpty()) {
            data.addLoyaltyTypeList.first()
        } else {
            AddLoyaltyType.NONE
        }
    }

    /**
     * Enables the button from the field of the current step. For example, on `ENTER_CODE` with
     * credentials "9001234567" but an empty code, this returns false.
     */
    private fun isInputEnabled(): Boolean {
        return if (screenState == ScreenState.ENTER_CREDENTIALS) {
            currentCredentials.isNotBlank()
        } else {
            confirmationCode.isNotBlank()
        }
    }

    private fun handleError() {
        // Shows a system message, then clears the state and leaves the screen.
        router.showSystemMessage("При открытии бонусной программы произошла ошибка")
        resetData()
        router.exit()
    }

    fun onPhoneChanged(maskFilled: Boolean, extractedValue: String) {
        // The button follows whether the mask is filled, not `isInputEnabled`, while the user
        // types.
        viewState.setNextButtonEnabled(maskFilled)
        currentCredentials = extractedValue
    }

    fun onCardChanged(maskFilled: Boolean, extractedValue: String) {
        viewState.setNextButtonEnabled(maskFilled)
        currentCredentials = extractedValue
    }

    fun onCodeChanged(maskFilled: Boolean, extractedValue: String) {
        viewState.setNextButtonEnabled(maskFilled)
        confirmationCode = extractedValue
    }

    fun onNextPressed() {
        when (screenState) {
            ScreenState.ENTER_CREDENTIALS -> {
                // Anything but a card number is sent as a phone number with the country code
                val credentials = when (selectedAddLoyaltyType) {
                    AddLoyaltyType.CARD -> currentCredentials
                    else -> "+7$currentCredentials"
                }
                repository.addLoyalty(credentials, selectedAddLoyaltyType, loyaltyData.id)
                    .subscribe(
                        { onAddLoyaltyComplete() },
                        { e -> onAddLoyaltyError(e) }
                    )
                    .unsubscribeOnDestroy()
            }
            ScreenState.ENTER_CODE -> {
                // Sends only the code and the program id; the credentials were already sent in the
                // first step.
                repository.confirmLoyalty(confirmationCode, loyaltyData.id)
                    .subscribe(
                        { onConfirmLoyaltyComplete() },
                        { e -> onConfirmLoyaltyError(e) }
                    )
                    .unsubscribeOnDestroy()
            }
        }
    }

    private fun onConfirmLoyaltyComplete() {
        showSuccessAndExit()
    }

    private fun onConfirmLoyaltyError(throwable: Throwable) {
        // A 202 here is reported with the same wrong-code alert as a 401, so the screen stays on
        // code entry.
        if (throwable is ErrorWithCodeAndMessage) {
            when (throwable.code) {
                202, 401 -> viewState.showErrorAlert(R.string.loyalty_add_code_error)
                403 -> viewState.showErrorAlert(R.string.loyalty_get_403_error)
                404 -> viewState.showErrorAlert(R.string.loyalty_get_404_error)
                500 -> viewState.showErrorAlert(R.string.loyalty_get_server_error)
                else -> {
                    router.showSystemMessage(throwable.message ?: "Unknown error")
                    resetData()
                    router.exitWithResult(996, null)
                }
            }
        } else {
            // Errors that carry no code only show a message; the step and the typed input stay as
            // they were, so the user can press next again.
            router.showSystemMessage(throwable.message ?: "Unknown error")
        }
    }

    private fun onAddLoyaltyComplete() {
        showSuccessAndExit()
    }

    /**
     * Both the add and the confirm success paths end here.
     */
    private fun showSuccessAndExit() {
        router.showSystemMessage(R.string.loyalty_add_success)
        resetData()
        router.exitWithResult(996, null)
    }

    private fun onAddLoyaltyError(throwable: Throwable) {
        if (throwable is ErrorWithCodeAndMessage) {
            when (throwable.code) {
                // A confirmation code has to be entered next
                202 -> {
                    screenState = ScreenState.ENTER_CODE
                    viewState.initView(
                        addTypeList = loyaltyData.addLoyaltyTypeList,
                        selectedAddType = selectedAddLoyaltyType,
                        currentState = screenState,
                        enableNextButton = if (screenState == ScreenState.ENTER_CREDENTIALS) {
                            currentCredentials.isNotBlank()
                        } else {
                            confirmationCode.isNotBlank()
                        }
                    )
                }
                // The other handled codes show an alert and keep the current step and input.
                401 -> {
                    viewState.showErrorAlert(R.string.loyalty_add_code_error)
                }
                403 -> {
                    viewState.showErrorAlert(R.string.loyalty_add_403_error)
                }
                404 -> {
                    viewState.showErrorAlert(R.string.loyalty_add_404_error)
                }
                409 -> {
                    viewState.showErrorAlert(R.string.loyalty_add_409_error)
                }
                500 -> {
                    viewState.showErrorAlert(R.string.loyalty_add_500_error)
                }
                else -> {
                    router.showSystemMessage(throwable.message ?: "Unknown error")
                    resetData()
                    router.exitWithResult(996, null)
                }
            }

        } else {
            router.showSystemMessage(throwable.message ?: "Unknown error")
        }
    }

    fun onAddTypeChanged(it: SelectAddLoyaltyTypeAdapterHelper.ActionSelectAddType) {
        // Switching type clears both inputs, so the rebuilt view always has its next button
        // disabled. `screenState` is left unchanged.
        selectedAddLoyaltyType = it.addLoyaltyType
        currentCredentials = ""
        confirmationCode = ""
        viewState.initView(
            addTypeList = loyaltyData.addLoyaltyTypeList,
            selectedAddType = selectedAddLoyaltyType,
            currentState = screenState,
            enableNextButton = if (screenState == ScreenState.ENTER_CREDENTIALS) {
                currentCredentials.isNotBlank()
            } else {
                confirmationCode.isNotBlank()
            }
        )
    }

    fun onHowWorksClick() {
        // Passes the program's `infoUrl` to the view to open.
        viewState.openHowWorksLink(loyaltyData.infoUrl)
    }

    fun onBackButtonPressed() {
        // Back from code entry returns to the credentials step and keeps the typed credentials.
        // Back from the credentials step leaves the screen.
        if (screenState == ScreenState.ENTER_CODE) {
            screenState = ScreenState.ENTER_CREDENTIALS
            viewState.initView(
                addTypeList = loyaltyData.addLoyaltyTypeList,
                selectedAddType = selectedAddLoyaltyType,
                currentState = screenState,
                enableNextButton = if (screenState == ScreenState.ENTER_CREDENTIALS) {
                    currentCredentials.isNotBlank()
                } else {
                    confirmationCode.isNotBlank()
                }
            )
        } else {
            resetData()
            router.exit()
        }
    }

    override fun onDestroy() {
        // The view is detached before the base class is destroyed.
        detachView(viewState)
        super.onDestroy()
    }

    /**
     * Restores the defaults of every field except `selectedAddLoyaltyType`, which a `lateinit`
     * property cannot be reset to unset.
     */
    fun resetData() {
        loyaltyData = LoyaltyData()
        currentCredentials = ""
        confirmationCode = ""
        screenState = ScreenState.ENTER_CREDENTIALS
    }
}
