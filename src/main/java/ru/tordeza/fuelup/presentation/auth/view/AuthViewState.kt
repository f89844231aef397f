/*
 * Buffers AuthView calls so a presenter can issue them whether or not a view is attached. Each
 * override wraps its arguments in a command and records it in viewCommands. It then forwards the
 * call to every attached view and lets the strategy finish with afterApply. Every command here
 * uses AddToEndSingleStrategy, so only the newest call of each kind is kept. Those calls are
 * replayed in queue order to a view that attaches later.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * State интерфейса [AuthView].
 */
class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {
    override fun showUpdateAvailable(actualVersion: Long) {
        val showUpdateAvailableCommand = ShowUpdateAvailableCommand(actualVersion)
        // Recording comes first so the command survives the early return below; without this step
        // a view attaching later would never see the update prompt.
        viewCommands.beforeApply(showUpdateAvailableCommand)

        // With no view attached the call ends here; the command already sits in viewCommands and
        // is applied when a view attaches.
        if (hasNotView()) return

        // Every attached view gets the same call, because Moxy lets one presenter serve several
        // views.
        for (view in views) {
            view.showUpdateAvailable(actualVersion)
        }

        // afterApply hands the command back to its strategy after delivery; AddToEndSingleStrategy
        // leaves it queued, so a recreated view receives it again.
        viewCommands.afterApply(showUpdateAvailableCommand)
    }

    override fun showUpdateRequired() {
        val showUpdateRequiredCommand = ShowUpdateRequiredCommand()
        viewCommands.beforeApply(showUpdateRequiredCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showUpdateRequired()
        }

        viewCommands.afterApply(showUpdateRequiredCommand)
    }

    /**
     * Returns nothing; the version is only handed to the view and, like the other calls, is
     * replayed after a view reattaches.
     */
    override fun getUpdatePopupStateForVersion(version: Long) {
        val getUpdatePopupStateForVersionCommand = GetUpdatePopupStateForVersionCommand(version)
        viewCommands.beforeApply(getUpdatePopupStateForVersionCommand)

        if (hasNotView()) return

        for (view in views) {
            view.getUpdatePopupStateForVersion(version)
        }

        viewCommands.afterApply(getUpdatePopupStateForVersionCommand)
    }

    override fun updatePopupShowed(version: Long) {
        val updatePopupShowedCommand = UpdatePopupShowedCommand(version)
        viewCommands.beforeApply(updatePopupShowedCommand)

        if (hasNotView()) return

        for (view in views) {
            view.updatePopupShowed(version)
        }

        viewCommands.afterApply(updatePopupShowedCommand)
    }

    override fun startAuthBySberID() {
        val startAuthBySberIDCommand = StartAuthBySberIDCommand()
        viewCommands.beforeApply(startAuthBySberIDCommand)

        if (hasNotView()) return

        for (view in views) {
            view.startAuthBySberID()
        }

        viewCommands.afterApply(startAuthBySberIDCommand)
    }

    /**
     * Both state and nonce are stored in the command, so a view attaching after this call receives
     * the same two strings unchanged.
     */
    override fun authBySberID(state: String, nonce: String) {
        val authBySberIDCommand = AuthBySberIDCommand(state, nonce)
        viewCommands.beforeApply(authBySberIDCommand)

        if (hasNotView()) return

        for (view in views) {
            view.authBySberID(state, nonce)
        }

        viewCommands.afterApply(authBySberIDCommand)
    }

    /**
     * Because error commands are kept, errorMessage("A") then errorMessage("B") leaves only B
     * queued, and B is shown again to a view attached later.
     */
    override fun errorMessage(message: String) {
        val errorMessageCommand = ErrorMessageCommand(message)
        viewCommands.beforeApply(errorMessageCommand)

        if (hasNotView()) return

        for (view in views) {
            view.errorMessage(message)
        }

        viewCommands.afterApply(errorMessageCommand)
    }

    /**
     * Each command class repeats one view call with its captured arguments; the tag string equals
     * the method name, and apply is what Moxy runs on replay.
     */
    inner class ShowUpdateAvailableCommand(val actualVersion: Long) :
        ViewCommand<AuthView>("showUpdateAvailable", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.showUpdateAvailable(actualVersion)
        }
    }

    /**
     * This command has no arguments but is still queued; a second call replaces the first instead
     * of stacking two.
     */
    inner class ShowUpdateRequiredCommand :
        ViewCommand<AuthView>("showUpdateRequired", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.showUpdateRequired()
        }
    }

    inner class GetUpdatePopupStateForVersionCommand(val version: Long) :
        ViewCommand<AuthView>("getUpdatePopupStateForVersion", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.getUpdatePopupStateForVersion(version)
        }
    }

    inner class UpdatePopupShowedCommand(val version: Long) :
        ViewCommand<AuthView>("updatePopupShowed", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.updatePopupShowed(version)
        }
    }

    inner class StartAuthBySberIDCommand :
        ViewCommand<AuthView>("startAuthBySberID", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.startAuthBySberID()
        }
    }

    inner class AuthBySberIDCommand(val state: String, val nonce: String) :
        ViewCommand<AuthView>("authBySberID", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.authBySberID(state, nonce)
        }
    }

    inner class ErrorMessageCommand(val message: String) :
        ViewCommand<AuthView>("errorMessage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AuthView) {
            view.errorMessage(message)
        }
    }
}
