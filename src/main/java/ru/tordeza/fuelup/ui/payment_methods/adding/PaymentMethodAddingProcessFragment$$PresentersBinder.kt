/*
 * Lets Moxy bind a PaymentMethodAddingProcessPresenter into the dialog's presenter field. Moxy
 * reads the single field, calls providePresenter when it needs an instance, and then calls bind to
 * assign it.
 */
package ru.tordeza.fuelup.ui.payment_methods.adding

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.payment_methods.adding.PaymentMethodAddingProcessPresenter

class `PaymentMethodAddingProcessFragment$$PresentersBinder` :
    moxy.PresenterBinder<PaymentMethodAddingProcessFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PaymentMethodAddingProcessFragment>> {
        return mutableListOf(PresenterBinder())
    }

    /**
     * The field's tag is "presenter" and its presenter class is
     * PaymentMethodAddingProcessPresenter.
     */
    inner class PresenterBinder : PresenterField<PaymentMethodAddingProcessFragment>(
        "presenter", null, PaymentMethodAddingProcessPresenter::class.java
    ) {
        override fun bind(target: PaymentMethodAddingProcessFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails this cast.
            target.presenter = presenter as PaymentMethodAddingProcessPresenter
        }

        override fun providePresenter(target: PaymentMethodAddingProcessFragment): MvpPresenter<*> {
            // Built with no arguments, which is why the fragment sets partnerId, logoUrl and
            // needConfirm on it afterwards, in onCreate.
            return PaymentMethodAddingProcessPresenter()
        }
    }
}
