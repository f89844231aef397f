/*
 * Lets Moxy bind a RefuelingFinishedPresenter into the fragment's presenter field. Moxy gets the
 * single field from getPresenterFields, creates the presenter through providePresenter, and
 * assigns it with bind.
 */
package ru.tordeza.fuelup.ui.refuelingfinished

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.refuelingfinished.RefuelingFinishedPresenter

class `RefuelingFinishedFragment$$PresentersBinder` : moxy.PresenterBinder<RefuelingFinishedFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RefuelingFinishedFragment>> {
        // The list holds one binder, for the field tagged "presenter".
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<RefuelingFinishedFragment>("presenter", null, RefuelingFinishedPresenter::class.java) {

        override fun bind(target: RefuelingFinishedFragment, presenter: MvpPresenter<*>) {
            // The cast fails for a presenter of any other class.
            target.presenter = presenter as RefuelingFinishedPresenter
        }

        override fun providePresenter(target: RefuelingFinishedFragment): MvpPresenter<*> {
            // A new no-argument instance; the fragment passes nothing to it here.
            return RefuelingFinishedPresenter()
        }
    }
}
