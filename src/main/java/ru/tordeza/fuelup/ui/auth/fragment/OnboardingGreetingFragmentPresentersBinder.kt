/*
 * Gives Moxy the one presenter field of OnboardingGreetingFragment. Moxy calls providePresenter to
 * obtain a new OnboardingGreetingPresenter when it needs one, then bind writes that instance into
 * the fragment's lateinit presenter property.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.auth.presenter.OnboardingGreetingPresenter

// Moxy locates this binder by its class name
class `OnboardingGreetingFragment$$PresentersBinder` : moxy.PresenterBinder<OnboardingGreetingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OnboardingGreetingFragment>> {
        val presenterFields = ArrayList<PresenterField<in OnboardingGreetingFragment>>(1)
        presenterFields.add(PresenterBinder())

        return presenterFields
    }

    /**
     * The arguments are the field name, a null tag and the presenter class.
     */
    inner class PresenterBinder : PresenterField<OnboardingGreetingFragment>(
            "presenter",
            null,
    OnboardingGreetingPresenter::class.java) {
        override fun bind(target: OnboardingGreetingFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever produces this type.
            target.presenter = presenter as OnboardingGreetingPresenter
        }

        /**
         * The presenter is built with no arguments, so nothing is passed into it here.
         */
        override fun providePresenter(target: OnboardingGreetingFragment): MvpPresenter<*> = OnboardingGreetingPresenter()
    }
}
