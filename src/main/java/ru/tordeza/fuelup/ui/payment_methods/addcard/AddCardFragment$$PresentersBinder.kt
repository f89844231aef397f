/*
 * Lets Moxy bind an AddCardPresenter into the fragment's presenter field. Moxy asks for the field
 * list, calls providePresenter when it needs a presenter, and passes the result to bind.
 */
package ru.tordeza.fuelup.ui.payment_methods.addcard

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.payment_methods.addcard.AddCardPresenter

class `AddCardFragment$$PresentersBinder` : moxy.PresenterBinder<AddCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddCardFragment>> {
        // There is exactly one presenter field, tagged "presenter".
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<AddCardFragment>("presenter", null, AddCardPresenter::class.java) {

        override fun bind(target: AddCardFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes any other presenter type.
            target.presenter = presenter as AddCardPresenter
        }

        override fun providePresenter(target: AddCardFragment): MvpPresenter<*> {
            // Built with no arguments, so nothing from the fragment reaches it here.
            return AddCardPresenter()
        }
    }
}
