/*
 * Lets Moxy fill SpasiboDialogFragment's presenter field. The list holds one field entry. Its
 * providePresenter builds a new SpasiboDialogPresenter, and its bind casts the presenter Moxy
 * hands back and assigns it to target.presenter.
 */
package ru.tordeza.fuelup.ui.spasibo

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.spasibo.SpasiboDialogPresenter

class `SpasiboDialogFragment$$PresentersBinder` : moxy.PresenterBinder<SpasiboDialogFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SpasiboDialogFragment>> {
        val presenters = ArrayList<PresenterField<in SpasiboDialogFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<SpasiboDialogFragment>("presenter", null, SpasiboDialogPresenter::class.java) {
        override fun bind(target: SpasiboDialogFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds as long as Moxy passes the instance made by providePresenter; any
            // other type would throw ClassCastException.
            target.presenter = presenter as SpasiboDialogPresenter
        }

        public override fun providePresenter(delegateProvider: SpasiboDialogFragment): MvpPresenter<*> {
            return SpasiboDialogPresenter()
        }
    }
}
