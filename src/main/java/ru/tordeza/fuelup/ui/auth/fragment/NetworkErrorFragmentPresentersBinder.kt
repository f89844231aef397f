/*
 * Moxy binder for NetworkErrorFragment, built like the phone screen's binder: a single field named
 * presenter, a fresh NetworkErrorPresenter with no arguments, and a bind step that casts and
 * stores it.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.NetworkErrorPresenter

class `NetworkErrorFragment$$PresentersBinder` : moxy.PresenterBinder<NetworkErrorFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in NetworkErrorFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<NetworkErrorFragment>(
        "presenter",
        null,
        NetworkErrorPresenter::class.java
    ) {
        override fun bind(target: NetworkErrorFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NetworkErrorPresenter
        }

        /**
         * No fragment arguments are read, so every presenter created here starts in the same
         * state.
         */
        override fun providePresenter(delegateTarget: NetworkErrorFragment) = NetworkErrorPresenter()
    }
}
