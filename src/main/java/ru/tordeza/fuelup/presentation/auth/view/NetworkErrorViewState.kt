/*
 * Buffers the single initView call: it is recorded first, sent to each attached view, and kept for
 * replay to any view attached later.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * State интерфейса [NetworkErrorView].
 */
class `NetworkErrorView$$State` : MvpViewState<NetworkErrorView>(), NetworkErrorView {
    override fun initView() {
        val initViewCommand = InitViewCommand()
        viewCommands.beforeApply(initViewCommand)

        // Without a view, initView waits in viewCommands, and a repeated call replaces the queued
        // one rather than adding another.
        if (hasNotView()) return

        for (view in views) {
            view.initView()
        }

        viewCommands.afterApply(initViewCommand)
    }

    inner class InitViewCommand : ViewCommand<NetworkErrorView>("initView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NetworkErrorView) {
            view.initView()
        }
    }
}
