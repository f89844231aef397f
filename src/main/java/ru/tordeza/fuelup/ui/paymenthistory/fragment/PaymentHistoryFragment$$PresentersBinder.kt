/*
 * Lets Moxy attach a PaymentHistoryPresenter to a PaymentHistoryFragment: getPresenterFields
 * reports one field, and that field's binder both creates the presenter and writes it into the
 * fragment's presenter property.
 */
package ru.tordeza.fuelup.ui.paymenthistory.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.paymenthistory.presenter.PaymentHistoryPresenter

// Generated code. Do not modify!
// Moxy finds this binder by its class name.
class `PaymentHistoryFragment$$PresentersBinder` :
        moxy.PresenterBinder<PaymentHistoryFragment>() {

    /**
     * Returns a list of exactly one binder, matching the fragment's single presenter field; the
     * list is sized to one for that reason.
     */
    override fun getPresenterFields(): List<PresenterField<in PaymentHistoryFragment>> {
        val presenterBinders = java.util.ArrayList<PresenterField<in PaymentHistoryFragment>>(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
            PresenterField<PaymentHistoryFragment>("presenter", null, PaymentHistoryPresenter::class.java) {

        /**
         * The cast throws if Moxy passes any presenter type other than PaymentHistoryPresenter.
         */
        override fun bind(target: PaymentHistoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PaymentHistoryPresenter
        }

        /**
         * Builds a new presenter with no arguments; the fragment passed in is not used.
         */
        override fun providePresenter(delegated: PaymentHistoryFragment): MvpPresenter<*> {
            return PaymentHistoryPresenter()
        }
    }
}
