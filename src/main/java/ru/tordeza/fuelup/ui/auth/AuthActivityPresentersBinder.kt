/*
 * Lets Moxy fill the presenter field of AuthActivity: one field binder named presenter, with no
 * tag, creates a new AuthPresenter when asked and assigns the bound presenter to the activity.
 */
package ru.tordeza.fuelup.ui.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.AuthPresenter

// Moxy находит этот класс по имени
class `AuthActivity$$PresentersBinder` : moxy.PresenterBinder<AuthActivity>() {

    inner class PresenterBinder : PresenterField<AuthActivity>(
            "presenter",
            null,
            AuthPresenter::class.java
    ) {
        override fun bind(target: AuthActivity, presenter: MvpPresenter<*>) {
            // This sets the activity's lateinit field, so it must run before the activity first
            // uses its presenter.
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(target: AuthActivity): MvpPresenter<*>? {
            return AuthPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AuthActivity>> {
        return mutableListOf<PresenterField<in AuthActivity>>(PresenterBinder())
    }
}
