/*
 * Queues WebPageView calls for a view that may come and go, each under its own strategy from the
 * interface.
 */
package ru.tordeza.fuelup.presentation.common.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `WebPageView$$State` : MvpViewState<WebPageView>(), WebPageView {
    override fun toggleProgressBar(show: Boolean) {
        val command = ToggleProgressBarCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.toggleProgressBar(show)
        }
        viewCommands.afterApply(command)
    }

    override fun loadPage(url: String, extraHeaders: Map<String, String>) {
        val command = LoadPageCommand(url, extraHeaders)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.loadPage(url, extraHeaders)
        }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy stores nothing, so a progress toggle sent while no view is attached is simply
     * lost.
     */
    inner class ToggleProgressBarCommand(val show: Boolean) :
        ViewCommand<WebPageView>("toggleProgressBar", SkipStrategy::class.java) {
        override fun apply(view: WebPageView) {
            view.toggleProgressBar(show)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the load request until one view runs it and then drops it,
     * so a later reattach does not replay it.
     */
    inner class LoadPageCommand(val url: String, val extraHeaders: Map<String, String>) :
        ViewCommand<WebPageView>("loadPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WebPageView) {
            view.loadPage(url, extraHeaders)
        }
    }
}
