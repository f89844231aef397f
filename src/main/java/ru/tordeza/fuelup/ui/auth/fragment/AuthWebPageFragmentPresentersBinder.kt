/*
 * Connects AuthWebPageFragment's presenter field to Moxy. It declares one field of type
 * AuthWebPagePresenter, asks the fragment to build the presenter from its URL, uses the fragment's
 * URL-based tag, and assigns the resulting presenter back to the fragment.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.AuthWebPagePresenter

class `AuthWebPageFragment$$PresentersBinder` : moxy.PresenterBinder<AuthWebPageFragment>() {
    inner class PresenterBinder : PresenterField<AuthWebPageFragment>(
        "presenter",
        null,
        AuthWebPagePresenter::class.java
    ) {
        override fun bind(fragment: AuthWebPageFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field was declared with AuthWebPagePresenter.
            fragment.presenter = presenter as AuthWebPagePresenter
        }

        override fun providePresenter(fragment: AuthWebPageFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun getTag(fragment: AuthWebPageFragment): String {
            return fragment.providePresenterTag()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AuthWebPageFragment>> {
        return mutableListOf(PresenterBinder())
    }
}
