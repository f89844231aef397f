/*
 * Shows the onboarding greeting screen and forwards its two button taps to an
 * OnboardingGreetingPresenter, which decides where to go next. Moxy assigns the presenter field
 * through the matching PresentersBinder, so the fragment never creates it itself.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ScreenOnboardingGreetingBinding
import ru.tordeza.fuelup.presentation.auth.presenter.OnboardingGreetingPresenter
import ru.tordeza.fuelup.presentation.auth.view.OnboardingGreetingView
import ru.tordeza.fuelup.ui.common.BaseFragment

class OnboardingGreetingFragment : BaseFragment(R.layout.screen_onboarding_greeting), OnboardingGreetingView {
    @InjectPresenter
    lateinit var presenter: OnboardingGreetingPresenter

    /**
     * The binding is bound to the fragment's view, so it is valid only between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(ScreenOnboardingGreetingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and binding already exist.
        registerListeners()
    }

    private fun registerListeners() {
        // The buttons sit inside the included layouts layout2 and layout1, reached through their
        // nested bindings.
        binding.layout2.buttonNext.setOnClickListener {
            presenter.onNextPressed()
        }
        binding.layout1.buttonSkip.setOnClickListener {
            presenter.onSkipPressed()
        }
    }
}
