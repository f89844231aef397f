/*
 * Records every call a presenter makes on a SettingsView as a command object and forwards it to
 * each attached view. Each public method builds its command, passes it to viewCommands.beforeApply
 * so the command's strategy can keep or drop it, returns early when no view is attached, and
 * otherwise calls the same method on every view and then viewCommands.afterApply. A command with
 * AddToEndSingleStrategy replaces any earlier command with the same tag in the stored queue, so a
 * view that attaches later is replayed only the latest call of each kind. A SkipStrategy command
 * is never kept and reaches only the views attached at the moment of the call.
 */
package ru.tordeza.fuelup.presentation.settings.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun initSettings(phone: String, email: String, needSendInvoiceToEmail: Boolean, isBiometricsEnabled: Boolean) {
        val command = InitSettingsCommand(phone, email, needSendInvoiceToEmail, isBiometricsEnabled)
        // beforeApply runs before the attached-view check so that, under AddToEndSingleStrategy,
        // the call is still queued for replay when no view is attached; moving it after the check
        // would lose calls made while the screen is detached.
        viewCommands.beforeApply(command)

        // With no views the method stops here and afterApply is not reached; a queued command
        // waits for the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initSettings(phone, email, needSendInvoiceToEmail, isBiometricsEnabled)
        }

        // afterApply is the strategy's hook after delivery and is reached only when at least one
        // view received the call.
        viewCommands.afterApply(command)
    }

    override fun switchEmailToEditMode(email: String) {
        val command = SwitchEmailToEditModeCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.switchEmailToEditMode(email)
        }

        viewCommands.afterApply(command)
    }

    /**
     * switchToViewMode and switchEmailToEditMode have different tags, so the latest call of each
     * stays queued and both can be reapplied, in queue order, to a view that attaches later.
     */
    override fun switchToViewMode(newEmail: String, needSendInvoiceToEmail: Boolean) {
        val command = SwitchToViewModeCommand(newEmail, needSendInvoiceToEmail)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.switchToViewMode(newEmail, needSendInvoiceToEmail)
        }

        viewCommands.afterApply(command)
    }

    override fun focusOnEmailField() {
        val command = FocusOnEmailFieldCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.focusOnEmailField()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both showMessage overloads use SkipStrategy, so a message sent while no view is attached is
     * dropped rather than shown when a view attaches.
     */
    override fun showMessage(messageId: Int) {
        val command = ShowMessageCommand(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(messageId)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessage1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Dialog requests also use SkipStrategy: only views attached at the time of the call see them,
     * and they are never replayed to a recreated view.
     */
    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showExitDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun showBackConfirmation() {
        val command = ShowBackConfirmationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBackConfirmation()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the last showProgress value is kept, so a view attaching after showProgress(true) and
     * then showProgress(false) is replayed only false.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun selectAcceptButton(needSelect: Boolean) {
        val command = SelectAcceptButtonCommand(needSelect)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectAcceptButton(needSelect)
        }

        viewCommands.afterApply(command)
    }

    /**
     * onChangesSaved takes no arguments but is still queued under AddToEndSingleStrategy, so a
     * view that attaches after the call receives it again on replay.
     */
    override fun onChangesSaved() {
        val command = OnChangesSavedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onChangesSaved()
        }

        viewCommands.afterApply(command)
    }

    override fun populateIsLoggedInWithSber(sber: Boolean) {
        val command = PopulateIsLoggedInWithSberCommand(sber)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.populateIsLoggedInWithSber(sber)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command holds the arguments of one call, and apply repeats that call on a view;
     * the string passed to ViewCommand is the tag that AddToEndSingleStrategy uses to find and
     * remove older commands of the same kind.
     */
    inner class InitSettingsCommand(val phone: String, val email: String, val needSendInvoiceToEmail: Boolean, val isBiometricsEnabled: Boolean)
        : ViewCommand<SettingsView>("initSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.initSettings(phone, email, needSendInvoiceToEmail, isBiometricsEnabled)
        }
    }

    inner class SwitchEmailToEditModeCommand(val email: String)
        : ViewCommand<SettingsView>("switchEmailToEditMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.switchEmailToEditMode(email)
        }
    }

    inner class SwitchToViewModeCommand(val newEmail: String, val needSendInvoiceToEmail: Boolean)
        : ViewCommand<SettingsView>("switchToViewMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.switchToViewMode(newEmail, needSendInvoiceToEmail)
        }
    }

    inner class FocusOnEmailFieldCommand
        : ViewCommand<SettingsView>("focusOnEmailField", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.focusOnEmailField()
        }
    }

    inner class ShowMessageCommand(val messageId: Int)
        : ViewCommand<SettingsView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showMessage(messageId)
        }
    }

    /**
     * The String overload uses the same showMessage tag as ShowMessageCommand; with SkipStrategy
     * neither command is stored.
     */
    inner class ShowMessage1Command(val message: String)
        : ViewCommand<SettingsView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showMessage(message)
        }
    }

    inner class ShowExitDialogCommand
        : ViewCommand<SettingsView>("showExitDialog", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showExitDialog()
        }
    }

    inner class ShowBackConfirmationCommand
        : ViewCommand<SettingsView>("showBackConfirmation", SkipStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showBackConfirmation()
        }
    }

    inner class ShowProgressCommand(val show: Boolean)
        : ViewCommand<SettingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showProgress(show)
        }
    }

    inner class SelectAcceptButtonCommand(val needSelect: Boolean)
        : ViewCommand<SettingsView>("selectAcceptButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.selectAcceptButton(needSelect)
        }
    }

    inner class OnChangesSavedCommand
        : ViewCommand<SettingsView>("onChangesSaved", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.onChangesSaved()
        }
    }

    inner class PopulateIsLoggedInWithSberCommand(val sber: Boolean)
        : ViewCommand<SettingsView>("populateIsLoggedInWithSber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.populateIsLoggedInWithSber(sber)
        }
    }
}
