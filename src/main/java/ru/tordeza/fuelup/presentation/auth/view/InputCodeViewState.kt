/*
 * Queues InputCodeView calls so a view that attaches later still receives the latest state. Each
 * override records a command in viewCommands and returns early when no view is attached. Otherwise
 * it calls every view and then afterApply. Six of the seven commands use AddToEndSingleStrategy.
 * setButtonNextEnabled uses SkipStrategy, so the button state is only applied live and never
 * replayed.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * State интерфейса [InputCodeView].
 */
class `InputCodeView$$State` : MvpViewState<InputCodeView>(), InputCodeView {
    override fun initView() {
        val initViewCommand = InitViewCommand()
        // Recording before the view check is what lets initView reach a view that attaches after
        // the presenter has already made this call.
        viewCommands.beforeApply(initViewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.initView()
        }

        viewCommands.afterApply(initViewCommand)
    }

    override fun resetCode() {
        val resetCodeCommand = ResetCodeCommand()
        viewCommands.beforeApply(resetCodeCommand)

        if (hasNotView()) return

        for (view in views) {
            view.resetCode()
        }

        viewCommands.afterApply(resetCodeCommand)
    }

    override fun setButtonNextEnabled(enabled: Boolean) {
        val setButtonNextEnabledCommand = SetButtonNextEnabledCommand(enabled)
        viewCommands.beforeApply(setButtonNextEnabledCommand)

        // With no view, setButtonNextEnabled is lost here because SkipStrategy did not store it,
        // so a view attached later gets no enabled state from this call.
        if (hasNotView()) return

        for (view in views) {
            view.setButtonNextEnabled(enabled)
        }

        viewCommands.afterApply(setButtonNextEnabledCommand)
    }

    override fun showTimer() {
        val showTimerCommand = ShowTimerCommand()
        viewCommands.beforeApply(showTimerCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showTimer()
        }

        viewCommands.afterApply(showTimerCommand)
    }

    override fun updateTimer(timeRemaining: Int) {
        val updateTimerCommand = UpdateTimerCommand(timeRemaining)
        // Only the newest countdown value stays queued: updateTimer(30) then updateTimer(29) while
        // detached leaves just updateTimer(29) to replay.
        viewCommands.beforeApply(updateTimerCommand)

        if (hasNotView()) return

        for (view in views) {
            view.updateTimer(timeRemaining)
        }

        viewCommands.afterApply(updateTimerCommand)
    }

    /**
     * showTimer and showCodeResend are separate kinds, so queuing one does not remove the other;
     * both can be replayed in the order they were called.
     */
    override fun showCodeResend() {
        val showCodeResendCommand = ShowCodeResendCommand()
        viewCommands.beforeApply(showCodeResendCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showCodeResend()
        }

        viewCommands.afterApply(showCodeResendCommand)
    }

    /**
     * The phone string is captured in SetPhoneCommand, so the same value is set again when a view
     * reattaches.
     */
    override fun setPhone(phone: String) {
        val setPhoneCommand = SetPhoneCommand(phone)
        viewCommands.beforeApply(setPhoneCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setPhone(phone)
        }

        viewCommands.afterApply(setPhoneCommand)
    }

    /**
     * Command classes capture the arguments and the tag; Moxy runs apply when it replays the queue
     * to a newly attached view.
     */
    inner class InitViewCommand : ViewCommand<InputCodeView>("initView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.initView()
        }
    }

    inner class ResetCodeCommand : ViewCommand<InputCodeView>("resetCode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.resetCode()
        }
    }

    /**
     * SkipStrategy here matches the annotation on setButtonNextEnabled in InputCodeView,
     * overriding that interface's AddToEndSingleStrategy default.
     */
    inner class SetButtonNextEnabledCommand(val enabled: Boolean) :
        ViewCommand<InputCodeView>("setButtonNextEnabled", SkipStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.setButtonNextEnabled(enabled)
        }
    }

    inner class ShowTimerCommand : ViewCommand<InputCodeView>("showTimer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.showTimer()
        }
    }

    inner class UpdateTimerCommand(val timeRemaining: Int) :
        ViewCommand<InputCodeView>("updateTimer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.updateTimer(timeRemaining)
        }
    }

    inner class ShowCodeResendCommand : ViewCommand<InputCodeView>("showCodeResend", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.showCodeResend()
        }
    }

    inner class SetPhoneCommand(val phone: String) :
        ViewCommand<InputCodeView>("setPhone", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InputCodeView) {
            view.setPhone(phone)
        }
    }
}
