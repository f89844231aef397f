/*
 * Moxy view state for FaqView: each populateFaqList call becomes a recorded command and is then
 * forwarded to every attached view.
 */
package ru.tordeza.fuelup.presentation.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.tordeza.fuelup.model.entity.Faq

class `FaqView$$State` : MvpViewState<FaqView>(), FaqView {

    override fun populateFaqList(list: List<Faq>) {
        val command = PopulateFaqListCommand(list)
        // Recorded before the no-view check, so a list that arrives while no view is attached is
        // still replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.populateFaqList(list)
        }

        viewCommands.afterApply(command)
    }

    inner class PopulateFaqListCommand internal constructor(@JvmField val list: List<Faq>) : ViewCommand<FaqView>("populateFaqList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaqView) {
            view.populateFaqList(list)
        }
    }
}
