/*
 * Tells Moxy how to fill HelpFaqFragment's presenter field. getPresenterFields returns one field
 * descriptor. Its providePresenter creates a FaqPresenter, and its bind stores that presenter into
 * the fragment.
 */
package ru.tordeza.fuelup.ui.info.fragment

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.info.FaqPresenter

// generated; Moxy looks this class up by its name
class `HelpFaqFragment$$PresentersBinder` : moxy.PresenterBinder<HelpFaqFragment>() {

    inner class PresenterBinder : PresenterField<HelpFaqFragment>(
            "presenter",
            null,
            FaqPresenter::class.java
    ) {
        public override fun bind(target: HelpFaqFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the instance created by providePresenter.
            target.presenter = presenter as FaqPresenter
        }

        public override fun providePresenter(target: HelpFaqFragment): MvpPresenter<*> {
            return FaqPresenter()
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in HelpFaqFragment>> {
        val presenters = ArrayList<PresenterField<in HelpFaqFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
