/*
 * Gives Moxy one presenter field named "presenter" with a null tag for MapSearchFragment.
 * providePresenter creates a new MapSearchPresenter, and bind assigns the instance Moxy supplies
 * to the fragment's @InjectPresenter property.
 */
package ru.tordeza.fuelup.ui.mapsearch.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.mapsearch.presenter.MapSearchPresenter

class `MapSearchFragment$$PresentersBinder` : moxy.PresenterBinder<MapSearchFragment>() {
    inner class PresenterBinder : PresenterField<MapSearchFragment>(
        "presenter",
        null,
        MapSearchPresenter::class.java
    ) {
        override fun bind(
            target: MapSearchFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as MapSearchPresenter
        }

        override fun providePresenter(target: MapSearchFragment): MvpPresenter<*> {
            return MapSearchPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MapSearchFragment>> {
        // The list is sized for the single presenter field that the fragment declares.
        val presenterFields = ArrayList<PresenterField<in MapSearchFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }
}
