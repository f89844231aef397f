/*
 * Contract the FAQ screen implements to receive its list; only the latest list is kept for replay.
 */
package ru.tordeza.fuelup.presentation.info

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.Faq

interface FaqView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun populateFaqList(list: List<Faq>)
}
