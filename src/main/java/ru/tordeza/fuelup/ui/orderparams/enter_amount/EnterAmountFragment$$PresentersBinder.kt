/*
 * Tells Moxy how to create and inject the fragment's presenter. getPresenterFields returns a
 * single field descriptor. Its providePresenter builds a new EnterAmountPresenter, and its bind
 * stores the presenter that Moxy hands back into the fragment's presenter property.
 */
package ru.tordeza.fuelup.ui.orderparams.enter_amount

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.orderparams.enter_amount.EnterAmountPresenter

/**
 * Binds the [EnterAmountPresenter] to the presenter field of [EnterAmountFragment];
 * Moxy looks this class up by its name.
 */
class `EnterAmountFragment$$PresentersBinder` : moxy.PresenterBinder<EnterAmountFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EnterAmountFragment>> {
        val list = ArrayList<PresenterField<in EnterAmountFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<EnterAmountFragment>(
            "presenter", null,
            EnterAmountPresenter::class.java
        ) {
        override fun bind(target: EnterAmountFragment, presenter: MvpPresenter<*>) {
            // The cast expects the presenter that providePresenter built for this field.
            target.presenter = presenter as EnterAmountPresenter
        }

        override fun providePresenter(target: EnterAmountFragment): MvpPresenter<*> =
            EnterAmountPresenter()
    }
}
