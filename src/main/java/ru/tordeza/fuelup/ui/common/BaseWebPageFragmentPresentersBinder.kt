/*
 * Lets Moxy fill the fragment's single presenter field: getPresenterFields returns one
 * PresenterField, whose providePresenter creates a new WebPagePresenter and whose bind stores the
 * presenter on the fragment's presenter property.
 */
package ru.tordeza.fuelup.ui.common

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.common.presenter.WebPagePresenter

class `BaseWebPageFragment$$PresentersBinder` : moxy.PresenterBinder<BaseWebPageFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BaseWebPageFragment>> {
        val presenters: MutableList<PresenterField<in BaseWebPageFragment>> =
            ArrayList<PresenterField<in BaseWebPageFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<BaseWebPageFragment>(
        "presenter",
        null,
        WebPagePresenter::class.java
    ) {
        override fun bind(target: BaseWebPageFragment, presenter: MvpPresenter<*>?) {
            // A null presenter makes this assignment throw.
            target.presenter = (presenter as WebPagePresenter?)!!
        }

        override fun providePresenter(delegateView: BaseWebPageFragment): MvpPresenter<*> {
            return WebPagePresenter()
        }
    }
}
