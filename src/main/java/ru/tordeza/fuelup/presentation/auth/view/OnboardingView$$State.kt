/*
 * Records every OnboardingView call as a command, so that calls made while no screen is attached
 * are replayed when one attaches. Each method queues its command first, then forwards the call
 * straight to the live views only if any are attached.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {
    override fun changeSlide(newSlide: Int) {
        val command: ViewCommand<OnboardingView> = ChangeSlideCommand(newSlide)
        // beforeApply runs before the no-view check, so the command is stored even when there is
        // nothing to call yet; the early return then skips afterApply.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.changeSlide(newSlide)
        }
        viewCommands.afterApply(command)
    }

    override fun initSlide(position: Int) {
        val command: ViewCommand<OnboardingView> = InitSlideCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.initSlide(position)
        }
        viewCommands.afterApply(command)
    }

    override fun updateIndicators(position: Int) {
        val command: ViewCommand<OnboardingView> = UpdateIndicatorsCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateIndicators(position)
        }
        viewCommands.afterApply(command)
    }

    override fun hideSkipButton() {
        val command: ViewCommand<OnboardingView> = HideSkipButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideSkipButton()
        }
        viewCommands.afterApply(command)
    }
    /**
     * The tag plus AddToEndSingleStrategy keeps only the newest changeSlide in the queue, so a
     * reattached view gets just the latest slide, not every step.
     */
    inner class ChangeSlideCommand(val newSlide: Int) :
        ViewCommand<OnboardingView>("changeSlide", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.changeSlide(newSlide)
        }
    }

    inner class InitSlideCommand(val position: Int) :
        ViewCommand<OnboardingView>("initSlide", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.initSlide(position)
        }
    }

    /**
     * Same replay rule as the other commands: after positions 0 and then 2, a new view replays
     * only updateIndicators(2).
     */
    inner class UpdateIndicatorsCommand(val position: Int) :
        ViewCommand<OnboardingView>("updateIndicators", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.updateIndicators(position)
        }
    }

    inner class HideSkipButtonCommand :
        ViewCommand<OnboardingView>("hideSkipButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.hideSkipButton()
        }
    }
}
