/*
 * Supplies Moxy with the fragment's single presenter field. getPresenterFields returns one
 * PresenterField named "presenter". Its providePresenter constructs a new BankCardPresenter, and
 * its bind casts the presenter Moxy hands over and stores it in the fragment.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter.BankCardPresenter

class `BankCardFragment$$PresentersBinder` : moxy.PresenterBinder<BankCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BankCardFragment>> {
        val arr = ArrayList<PresenterField<in BankCardFragment>>(1)
        arr.add(PresenterBinder())
        return arr
    }

    inner class PresenterBinder :
        PresenterField<BankCardFragment>("presenter", null, BankCardPresenter::class.java) {
        public override fun bind(`object`: BankCardFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            `object`.presenter = presenter as BankCardPresenter
        }

        public override fun providePresenter(`object`: BankCardFragment): MvpPresenter<*> {
            return BankCardPresenter()
        }
    }
}
