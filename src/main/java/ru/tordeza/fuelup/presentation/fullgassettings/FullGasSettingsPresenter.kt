/*
 * Edits the full-tank settings: whether to always fill up, and the tank size in litres. getData
 * seeds two local fields from LocalProfile and shows them, the change handlers overwrite those
 * fields as the user edits, and onSaveClicked writes them through ProfileRepository. Until getData
 * runs the fields hold false and 0, so a save before it writes those values.
 */
package ru.tordeza.fuelup.presentation.fullgassettings

import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class FullGasSettingsPresenter : BasePresenter<FullGasSettingsView>(), KoinComponent {
    private val localProfile: LocalProfile by inject()
    private val profileRepository: ProfileRepository by inject()

    /**
     * These are unsaved edits that only onSaveClicked sends to the repository.
     */
    private var localFillTank: Boolean = false
    private var localTankValue: Int = 0

    /**
     * The analytics event fires only when the switch is turned on, not when it is turned off.
     */
    fun onSwitchAlwaysFullTank(value: Boolean) {
        if (value) analyticsTracker.trackFullTankEvent()
        localFillTank = value
    }

    /**
     * Examples: "40" stores 40, while "12.5" and a number too large for Int both store 0.
     */
    fun onChangeCapacityFullTank(capacityFullTank: String) {
        // Empty or non-numeric text is stored as 0.
        localTankValue = capacityFullTank.toIntOrNull() ?: 0
    }

    /**
     * The fields are overwritten before anything is pushed to the view, so earlier unsaved edits
     * are discarded.
     */
    fun getData() {
        localFillTank = localProfile.fillTank
        localTankValue = localProfile.tankValue
        viewState.switchAlwaysFullTank(localFillTank)
        viewState.setLitersFullTank(localTankValue)
    }

    /**
     * Example: an entry of "1" stores 1; here it becomes 2 and setLitersFullTank(2) corrects the
     * field before the save starts.
     */
    fun onSaveClicked(onSuccessAction: () -> Unit = {}, onCancelAction: () -> Unit = {}, onlySave: Boolean = false) {
        normalizeTankValue(localTankValue).let {
            if (it != localTankValue) {
                localTankValue = it
                viewState.setLitersFullTank(it)
            }
            // Progress is shown before subscribing, and both the success branch and onError hide
            // it again.
            viewState.showProgress(true)
            unsubscribeOnDestroy(
                profileRepository.setFullTank(localTankValue, localFillTank)
                    .subscribe({
                        viewState.showProgress(false)
                        onSuccessAction()
                    }, {
                        onError(it)
                        onCancelAction()
                    })
            )
        }
    }

    private fun onError(throwable: Throwable) {
        viewState.showProgress(false)
    }

    // 0 stays as is, any other value below 2 is raised to 2
    private fun normalizeTankValue(value: Int): Int {
        return when {
            value == 0 -> 0
            value < 2 -> 2
            else -> value
        }
    }
}
