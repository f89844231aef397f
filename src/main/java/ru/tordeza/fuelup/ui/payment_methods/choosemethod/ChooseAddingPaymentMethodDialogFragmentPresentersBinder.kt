/*
 * Binds the presenter to the dialog fragment for Moxy. It declares one presenter field named
 * "presenter". providePresenter creates a new ChooseAddingPaymentMethodDialogPresenter, and bind
 * stores it in the fragment's lateinit field.
 */
package ru.tordeza.fuelup.ui.payment_methods.choosemethod

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.payment_methods.choosemethod.ChooseAddingPaymentMethodDialogPresenter

class `ChooseAddingPaymentMethodDialogFragment$$PresentersBinder` : moxy.PresenterBinder<ChooseAddingPaymentMethodDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChooseAddingPaymentMethodDialogFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ChooseAddingPaymentMethodDialogFragment>(
        "presenter",
        null, ChooseAddingPaymentMethodDialogPresenter::class.java
    ) {
        override fun bind(target: ChooseAddingPaymentMethodDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another type.
            target.presenter = presenter as ChooseAddingPaymentMethodDialogPresenter
        }

        override fun providePresenter(delegateTag: ChooseAddingPaymentMethodDialogFragment): MvpPresenter<*> {
            return ChooseAddingPaymentMethodDialogPresenter()
        }
    }
}
