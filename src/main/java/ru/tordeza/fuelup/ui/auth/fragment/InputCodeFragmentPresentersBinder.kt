/*
 * Connects InputCodeFragment's presenter field to Moxy. It creates a fresh InputCodePresenter with
 * no arguments and assigns it to the fragment's presenter; unlike the web-page binder, it supplies
 * no custom tag.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.InputCodePresenter

class `InputCodeFragment$$PresentersBinder` : moxy.PresenterBinder<InputCodeFragment>() {

    inner class PresenterBinder : PresenterField<InputCodeFragment>(
        "presenter",
        null,
        InputCodePresenter::class.java,
    ) {
        override fun bind(fragment: InputCodeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared for this field.
            fragment.presenter = presenter as InputCodePresenter
        }

        override fun providePresenter(fragment: InputCodeFragment): MvpPresenter<*> {
            return InputCodePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InputCodeFragment>> {
        return mutableListOf(PresenterBinder())
    }
}
