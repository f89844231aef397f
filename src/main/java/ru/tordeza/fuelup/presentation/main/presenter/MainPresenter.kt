/*
 * Opens the map as the root screen on the first attach, unless
 * setFragmentManagerHaveChildren(true) was called before it.
 */
package ru.tordeza.fuelup.presentation.main.presenter

import moxy.InjectViewState
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.main.view.MainView

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    /**
     * Defaults to false, so without a prior call the map is always opened.
     */
    private var fragmentManagerHaveChildren = false

    /**
     * Called before the first attach; fragments already present (restored ones) keep their stack.
     */
    fun setFragmentManagerHaveChildren(haveChildren: Boolean) {
        fragmentManagerHaveChildren = haveChildren
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!fragmentManagerHaveChildren) {
            router.newRootScreen(Screens.Screen.map())
        }
    }
}
