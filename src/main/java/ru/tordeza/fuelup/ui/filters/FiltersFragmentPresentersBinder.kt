/*
 * Wires FiltersFragment's presenter field into Moxy. It lists one field named "presenter" with no
 * tag. When Moxy asks for a presenter it builds a new FiltersPresenter, and it assigns the
 * presenter Moxy hands back to the fragment.
 */
package ru.tordeza.fuelup.ui.filters

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.filters.FiltersPresenter

class `FiltersFragment$$PresentersBinder` : moxy.PresenterBinder<FiltersFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FiltersFragment>> {
        val presenterFields: MutableList<PresenterField<in FiltersFragment>> =
            ArrayList<PresenterField<in FiltersFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<FiltersFragment>("presenter", null, FiltersPresenter::class.java) {
        override fun bind(target: FiltersFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the presenter made by providePresenter.
            target.presenter = presenter as FiltersPresenter
        }

        override fun providePresenter(target: FiltersFragment): MvpPresenter<*> {
            return FiltersPresenter()
        }
    }
}
