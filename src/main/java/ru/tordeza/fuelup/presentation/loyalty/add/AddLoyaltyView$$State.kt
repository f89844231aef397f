/*
 * Records each call the presenter makes on AddLoyaltyView as a command and forwards it to every
 * attached view, so a view that attaches later or is recreated has the stored state replayed.
 * Every method builds its command and passes it to viewCommands.beforeApply so its strategy can
 * update the stored queue. It returns early if no view is attached; otherwise it calls each view
 * and then afterApply. Add-to-end-single commands keep only the latest call per tag, and
 * one-execution commands are removed once delivered.
 */
package ru.tordeza.fuelup.presentation.loyalty.add

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

class `AddLoyaltyView$$State` : MvpViewState<AddLoyaltyView>(), AddLoyaltyView {
    override fun initView(addLoyaltyTypeList: List<AddLoyaltyType>, selectedAddLoyaltyType: AddLoyaltyType, screenState: AddLoyaltyPresenter.ScreenState, inputEnabled: Boolean) {
        val command = InitViewCommand(addLoyaltyTypeList, selectedAddLoyaltyType, screenState, inputEnabled)
        // beforeApply runs before the attached-view check so the call is stored even with no view;
        // under AddToEndSingleStrategy an earlier initView command is replaced, so only the latest
        // setup is replayed.
        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and afterApply is skipped; the command is
        // applied when a view attaches.
        if (hasNotView()) {
            return
        }

        views.forEach { it.initView(addLoyaltyTypeList, selectedAddLoyaltyType, screenState, inputEnabled) }

        // For an add-to-end-single command afterApply leaves it stored, so a recreated view
        // receives it again.
        viewCommands.afterApply(command)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        val command = SetNextButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setNextButtonEnabled(enabled) }

        viewCommands.afterApply(command)
    }

    override fun errorMessage(message: String) {
        val command = ErrorMessageCommand(message)
        // ErrorMessageCommand uses the one-execution strategy, so it is queued here only until
        // some view has shown it.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorMessage(message) }

        // afterApply removes the one-shot command, so a recreated view does not repeat the
        // message; after the early return above it instead waits for the next attaching view.
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(resId: Int) {
        val command = ShowErrorAlertCommand(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorAlert(resId) }

        viewCommands.afterApply(command)
    }

    override fun openHowWorksLink(link: String) {
        val command = OpenHowWorksLinkCommand(link)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openHowWorksLink(link) }

        viewCommands.afterApply(command)
    }

    override fun initPhone(phone: String) {
        // initPhone is one-shot, so the phone is pushed once and not re-applied when the view is
        // recreated.
        val command = InitPhoneCommand(phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.initPhone(phone) }

        viewCommands.afterApply(command)
    }

    override fun initToolbar(name: String) {
        val command = InitToolbarCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.initToolbar(name) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments of one initView call; its "initView" tag is what AddToEndSingleStrategy
     * matches to replace an older command.
     */
    inner class InitViewCommand(val addLoyaltyTypeList: List<AddLoyaltyType>,
                                val selectedAddLoyaltyType: AddLoyaltyType,
                                val screenState: AddLoyaltyPresenter.ScreenState,
                                val inputEnabled: Boolean) : ViewCommand<AddLoyaltyView>("initView", AddToEndSingleStrategy::class.java) {
        /**
         * apply is used when stored commands are replayed onto an attaching view; live calls above
         * go to the views directly.
         */
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.initView(addLoyaltyTypeList, selectedAddLoyaltyType, screenState, inputEnabled)
        }
    }

    inner class SetNextButtonEnabledCommand(val enabled: Boolean)
        : ViewCommand<AddLoyaltyView>("setNextButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.setNextButtonEnabled(enabled)
        }
    }

    inner class ErrorMessageCommand(val message: String)
        : ViewCommand<AddLoyaltyView>("errorMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.errorMessage(message)
        }
    }

    inner class ShowErrorAlertCommand(val resId: Int)
        : ViewCommand<AddLoyaltyView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.showErrorAlert(resId)
        }
    }

    /**
     * A one-shot command, so opening the link is not repeated when a view is recreated.
     */
    inner class OpenHowWorksLinkCommand(val link: String)
        : ViewCommand<AddLoyaltyView>("openHowWorksLink", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.openHowWorksLink(link)
        }
    }

    inner class InitPhoneCommand(val phone: String)
        : ViewCommand<AddLoyaltyView>("initPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.initPhone(phone)
        }
    }

    /**
     * Keeps the most recent toolbar name, which is replayed to any view that attaches later.
     */
    inner class InitToolbarCommand(val name: String)
        : ViewCommand<AddLoyaltyView>("initToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddLoyaltyView) {
            mvpView.initToolbar(name)
        }
    }
}
