/*
 * Declares what the filters screen can be told: filter items, the full-tank switch and litres, the
 * all-filters switch, progress and hiding the keyboard. Every method inherits the interface-level
 * AddToEndSingleStrategy.
 */
package ru.tordeza.fuelup.presentation.filters

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity

@StateStrategyType(AddToEndSingleStrategy::class)
interface FiltersView : MvpView {
    fun setFilters(filters: Array<FiltersItemDetailsEntity>)
    fun switchAlwaysFullTank(alwaysFullTank: Boolean)
    fun setLitersFullTank(litersFullTank: Int)
    fun hideKeyboard()
    fun updateState(filters: List<FiltersItemDetailsEntity>)
    fun setAllFilterSwitcher(isSelected: Boolean)
    fun toggleProgress(show: Boolean)
}
