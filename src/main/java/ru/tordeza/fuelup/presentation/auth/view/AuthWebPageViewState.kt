/*
 * Relays AuthWebPageView calls to attached views under two policies. toggleProgressBar uses
 * SkipStrategy, so it is never stored. loadPage uses OneExecutionStateStrategy, so it is stored
 * until one view runs it and is then dropped.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * State интерфейса [AuthWebPageView].
 */
class `AuthWebPageView$$State` : MvpViewState<AuthWebPageView>(), AuthWebPageView {
    override fun toggleProgressBar(show: Boolean) {
        val toggleProgressBarCommand = ToggleProgressBarCommand(show)
        viewCommands.beforeApply(toggleProgressBarCommand)

        // For toggleProgressBar this return discards the call entirely, since SkipStrategy kept
        // nothing to replay.
        if (hasNotView()) return

        for (view in views) {
            view.toggleProgressBar(show)
        }

        viewCommands.afterApply(toggleProgressBarCommand)
    }

    override fun loadPage(url: String) {
        val loadPageCommand = LoadPageCommand(url)
        viewCommands.beforeApply(loadPageCommand)

        if (hasNotView()) return

        for (view in views) {
            view.loadPage(url)
        }

        // afterApply removes the loadPage command here, so a view recreated later does not load
        // the URL again.
        viewCommands.afterApply(loadPageCommand)
    }

    inner class ToggleProgressBarCommand(val show: Boolean) :
        ViewCommand<AuthWebPageView>("toggleProgressBar", SkipStrategy::class.java) {

        override fun apply(view: AuthWebPageView) {
            view.toggleProgressBar(show)
        }
    }

    inner class LoadPageCommand(val url: String) :
        ViewCommand<AuthWebPageView>("loadPage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AuthWebPageView) {
            view.loadPage(url)
        }
    }
}
