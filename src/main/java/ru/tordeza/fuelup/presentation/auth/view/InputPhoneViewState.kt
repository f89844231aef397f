/*
 * Buffers InputPhoneView calls so they reach views attached now or later. Every override follows
 * the same order: record the command, stop if no view is attached, call each view, then
 * afterApply. All four commands use AddToEndSingleStrategy, so a later view gets the newest call
 * of each kind.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * State интерфейса [InputPhoneView].
 */
class `InputPhoneView$$State` : MvpViewState<InputPhoneView>(), InputPhoneView {
    override fun initView() {
        val initViewCommand = InitViewCommand()
        viewCommands.beforeApply(initViewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.initView()
        }

        viewCommands.afterApply(initViewCommand)
    }

    override fun restorePhone(phone: String) {
        val restorePhoneCommand = RestorePhoneCommand(phone)
        // The restored phone string is kept with the command and handed again to any view that
        // attaches later.
        viewCommands.beforeApply(restorePhoneCommand)

        if (hasNotView()) return

        for (view in views) {
            view.restorePhone(phone)
        }

        viewCommands.afterApply(restorePhoneCommand)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        val setNextButtonEnabledCommand = SetNextButtonEnabledCommand(enabled)
        // Unlike on the code screen, the next-button state here is queued;
        // setNextButtonEnabled(false) then setNextButtonEnabled(true) leaves only true to replay.
        viewCommands.beforeApply(setNextButtonEnabledCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setNextButtonEnabled(enabled)
        }

        viewCommands.afterApply(setNextButtonEnabledCommand)
    }

    override fun errorMessage(message: String) {
        val errorMessageCommand = ErrorMessageCommand(message)
        viewCommands.beforeApply(errorMessageCommand)

        // Returning here leaves the error queued, so the same message is shown again when a view
        // attaches.
        if (hasNotView()) return

        for (view in views) {
            view.errorMessage(message)
        }

        viewCommands.afterApply(errorMessageCommand)
    }

    /**
     * Each command captures the call's arguments, and apply repeats the call on a view during
     * replay.
     */
    inner class InitViewCommand : ViewCommand<InputPhoneView>("initView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputPhoneView) {
            view.initView()
        }
    }

    inner class RestorePhoneCommand(val phone: String) :
        ViewCommand<InputPhoneView>("restorePhone", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputPhoneView) {
            view.restorePhone(phone)
        }
    }

    inner class SetNextButtonEnabledCommand(val enabled: Boolean) :
        ViewCommand<InputPhoneView>("setNextButtonEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputPhoneView) {
            view.setNextButtonEnabled(enabled)
        }
    }

    inner class ErrorMessageCommand(val message: String) :
        ViewCommand<InputPhoneView>("errorMessage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputPhoneView) {
            view.errorMessage(message)
        }
    }
}
