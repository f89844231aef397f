/*
 * Moxy binder for OnboardingFragment. Unlike the other binders, it asks the fragment's own
 * @ProvidePresenter method for the instance, so the BACK_AT_THE_END argument reaches
 * OnboardingPresenter.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.OnboardingPresenter

class `OnboardingFragment$$PresentersBinder` : moxy.PresenterBinder<OnboardingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OnboardingFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<OnboardingFragment>(
        "presenter",
        null,
        OnboardingPresenter::class.java
    ) {
        override fun bind(target: OnboardingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OnboardingPresenter
        }

        /**
         * Going through the fragment lets its arguments set the presenter's flag, which a bare
         * constructor call here would not.
         */
        override fun providePresenter(delegateTarget: OnboardingFragment) =
            delegateTarget.providePresenter()
    }

}
