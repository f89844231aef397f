/*
 * Moxy presenter binder for RefuelingProcessFragment. It lists one presenter field. That field
 * creates a new RefuelingProcessPresenter through providePresenter and then assigns it to the
 * fragment's presenter property through bind.
 */
package ru.tordeza.fuelup.ui.refuelingprocess

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.refuelingprocess.RefuelingProcessPresenter

public class `RefuelingProcessFragment$$PresentersBinder` :
        moxy.PresenterBinder<RefuelingProcessFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in RefuelingProcessFragment>> {
        val presenters : ArrayList<PresenterField<in RefuelingProcessFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    public inner class PresenterBinder : PresenterField<RefuelingProcessFragment>("presenter",
            null, RefuelingProcessPresenter::class.java) {
        public override
                fun bind(target: RefuelingProcessFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter creates only RefuelingProcessPresenter
            // instances.
            target.presenter = presenter as RefuelingProcessPresenter
        }

        public override fun providePresenter(target: RefuelingProcessFragment): MvpPresenter<*>
                = RefuelingProcessPresenter()
    }
}
