/*
 * Tells Moxy how to fill the presenter field of PaymentDetailsFragment: a single PresenterField
 * named "presenter" with a null tag creates a new PaymentDetailsPresenter and writes it back into
 * the fragment when binding.
 */
package ru.tordeza.fuelup.ui.paymenthistory.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.paymenthistory.presenter.PaymentDetailsPresenter

// Creates and binds the presenter field of PaymentDetailsFragment
class `PaymentDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentDetailsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentDetailsFragment>> {
        // Capacity 1 matches the single injected presenter field.
        val list = ArrayList<PresenterField<in PaymentDetailsFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<PaymentDetailsFragment>(
            "presenter", null, PaymentDetailsPresenter::class.java
    ) {

        override fun bind(target: PaymentDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of any other type is passed in.
            target.presenter = presenter as PaymentDetailsPresenter
        }

        /**
         * Each call builds a new presenter with no arguments; its URL is set later by the
         * fragment.
         */
        override fun providePresenter(target: PaymentDetailsFragment): MvpPresenter<*> {
            return PaymentDetailsPresenter()
        }
    }
}
