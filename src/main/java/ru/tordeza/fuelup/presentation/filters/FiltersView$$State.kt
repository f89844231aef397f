/*
 * Records each FiltersView call as a Moxy command and forwards it to the attached views, so that a
 * view attaching later is replayed the latest state. Every method builds its command and passes it
 * to viewCommands.beforeApply, which updates the stored queue. It then returns early when no view
 * is attached; otherwise it calls the same method on each view and finishes with afterApply. The
 * inner command classes hold the call's arguments and repeat the call in apply when Moxy replays
 * the queue. All of them use AddToEndSingleStrategy, so the queue keeps only the newest command of
 * each kind.
 */
package ru.tordeza.fuelup.presentation.filters

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity

/**
 * Implements FiltersView itself so a caller can treat it as the view, while views, inherited from
 * MvpViewState, holds whichever real views are attached.
 */
class `FiltersView$$State` : MvpViewState<FiltersView>(), FiltersView {
    /**
     * The command stores this same array reference, so changes made to the array after the call
     * show up when the command is replayed.
     */
    override fun setFilters(filters: Array<FiltersItemDetailsEntity>) {
        val command = SetFiltersCommand(filters)
        viewCommands.beforeApply(command)
        // An early return still leaves the command queued by beforeApply, so it reaches the view
        // once one attaches; only direct delivery and afterApply are skipped.
        if (hasNotView()) return
        for (view in views) {
            view.setFilters(filters)
        }
        // afterApply runs only after the live views got the call, giving the strategy a hook once
        // delivery is done.
        viewCommands.afterApply(command)
    }

    override fun switchAlwaysFullTank(alwaysFullTank: Boolean) {
        val command = SwitchAlwaysFullTankCommand(alwaysFullTank)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.switchAlwaysFullTank(alwaysFullTank)
        }
        viewCommands.afterApply(command)
    }

    override fun setLitersFullTank(litersFullTank: Int) {
        val command = SetLitersFullTankCommand(litersFullTank)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setLitersFullTank(litersFullTank)
        }
        viewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideKeyboard()
        }
        viewCommands.afterApply(command)
    }

    /**
     * As with setFilters, the list reference is kept as is inside the command and is not copied.
     */
    override fun updateState(filters: List<FiltersItemDetailsEntity>) {
        val command = UpdateStateCommand(filters)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateState(filters)
        }
        viewCommands.afterApply(command)
    }

    override fun setAllFilterSwitcher(isSelected: Boolean) {
        val command = SetAllFilterSwitcherCommand(isSelected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setAllFilterSwitcher(isSelected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: toggleProgress(true) followed by toggleProgress(false) leaves only the false
     * command queued, so a view that attaches afterwards shows no progress.
     */
    override fun toggleProgress(show: Boolean) {
        val command = ToggleProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.toggleProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag, and apply repeats setFilters with the saved array
     * during replay.
     */
    inner class SetFiltersCommand constructor(val filters: Array<FiltersItemDetailsEntity>) :
        ViewCommand<FiltersView>("setFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.setFilters(filters)
        }
    }

    inner class SwitchAlwaysFullTankCommand constructor(val alwaysFullTank: Boolean) :
        ViewCommand<FiltersView>("switchAlwaysFullTank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.switchAlwaysFullTank(alwaysFullTank)
        }
    }

    inner class SetLitersFullTankCommand constructor(val litersFullTank: Int) :
        ViewCommand<FiltersView>("setLitersFullTank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.setLitersFullTank(litersFullTank)
        }
    }

    /**
     * Unlike the full-tank settings screen, this hideKeyboard is queued under
     * AddToEndSingleStrategy, so a view that attaches later also receives it.
     */
    inner class HideKeyboardCommand :
        ViewCommand<FiltersView>("hideKeyboard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.hideKeyboard()
        }
    }

    inner class UpdateStateCommand constructor(val filters: List<FiltersItemDetailsEntity>) :
        ViewCommand<FiltersView>("updateState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.updateState(filters)
        }
    }

    inner class SetAllFilterSwitcherCommand constructor(val isSelected: Boolean) :
        ViewCommand<FiltersView>("setAllFilterSwitcher", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.setAllFilterSwitcher(isSelected)
        }
    }

    /**
     * Because the strategy keeps one command of this kind, the replayed value is always the last
     * show passed in.
     */
    inner class ToggleProgressCommand constructor(val show: Boolean) :
        ViewCommand<FiltersView>("toggleProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FiltersView) {
            view.toggleProgress(show)
        }
    }
}
