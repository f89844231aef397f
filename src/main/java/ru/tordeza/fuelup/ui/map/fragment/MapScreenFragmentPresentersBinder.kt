/*
 * Moxy presenter binder for MapScreenFragment. It declares a single field, "presenter", with a
 * null tag, builds a new MapScreenPresenter when Moxy asks for one, and assigns it to the
 * fragment.
 */
package ru.tordeza.fuelup.ui.map.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.map.presenter.MapScreenPresenter

class `MapScreenFragment$$PresentersBinder` : moxy.PresenterBinder<MapScreenFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MapScreenFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
            PresenterField<MapScreenFragment>("presenter",null, MapScreenPresenter::class.java) {

        override fun bind(target: MapScreenFragment, presenter: MvpPresenter<*>) {
            // The cast always holds, because providePresenter only returns MapScreenPresenter.
            target.presenter = presenter as MapScreenPresenter
        }

        override fun providePresenter(delegateTaggedFragment: MapScreenFragment): MvpPresenter<*> {
            return MapScreenPresenter()
        }
    }
}
