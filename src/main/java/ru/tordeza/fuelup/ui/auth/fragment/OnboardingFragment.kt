/*
 * Three-slide onboarding pager. The fragment builds the slides and reports page changes and Next,
 * Skip and Back presses to OnboardingPresenter. The presenter drives the view back through
 * changeSlide, initSlide, updateIndicators and hideSkipButton. Slide positions 0 to 2 line up with
 * the three indicator dots, and the BACK_AT_THE_END argument is read when the presenter is
 * created.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.listener
import ru.tordeza.fuelup.databinding.ScreenOnboardingBinding
import ru.tordeza.fuelup.presentation.auth.presenter.OnboardingPresenter
import ru.tordeza.fuelup.presentation.auth.view.OnboardingView
import ru.tordeza.fuelup.ui.auth.adapter.OnboardingSlidesAdapter
import ru.tordeza.fuelup.ui.auth.adapter.adapter
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment

class OnboardingFragment : BaseFragment(R.layout.screen_onboarding), OnboardingView,
    BackButtonListener {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter

    private val binding by viewBinding(ScreenOnboardingBinding::bind)
    /**
     * Indicator dots in slide order, so index i belongs to page i.
     */
    private lateinit var indicators: Array<View>
    /**
     * Stays false until the first hideSkipButton call; only later calls actually hide Skip.
     */
    private var needHide = false

    @ProvidePresenter
    fun providePresenter(): OnboardingPresenter {
        // A missing arguments bundle and a missing key both give false.
        return OnboardingPresenter(arguments?.getBoolean(BACK_AT_THE_END) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indicators = arrayOf(
            binding.slideIndicator1,
            binding.slideIndicator2,
            binding.slideIndicator3
        )
        setupViewPager()
        registerListeners()
    }

    /**
     * Always reports the press as handled, so the presenter alone decides whether to move back or
     * leave.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackButtonPressed()
        return true
    }

    private fun setupViewPager() {
        binding.imageContainer.adapter = adapter(
            binding.card,
            childFragmentManager
        ) {
            // Slides are added in order, so this one is position 0, and the next two are 1 and 2.
            slide(
                getString(R.string.onboarding_title_1),
                getString(R.string.onboarding_text_1),
                R.drawable.onbording_illustration_1
            )
            slide(
                getString(R.string.onboarding_title_2),
                getString(R.string.onboarding_text_2),
                R.drawable.onbording_illustration_2
            )
            slide(
                getString(R.string.onboarding_title_3),
                getString(R.string.onboarding_text_3),
                R.drawable.onbording_illustration_3
            )
        }
    }

    private fun registerListeners() {
        with(binding) {
            imageContainer.addOnPageChangeListener(listener { presenter.onSlideSelected(it) })
            binding.layout1.buttonNext.setOnClickListener {
                presenter.onNextPressed()
            }
            binding.layout3.buttonSkip.setOnClickListener {
                presenter.onSkipPressed()
            }
        }
    }

    override fun hideSkipButton() {
        // The first call only arms the flag. After two calls in a row, Skip is still visible after
        // the first and hidden after the second.
        if (needHide) {
            binding.layout3.buttonSkip.hide()
        } else {
            needHide = true
        }
    }

    override fun changeSlide(newSlide: Int) {
        binding.imageContainer.currentItem = newSlide
    }

    override fun initSlide(position: Int) {
        // The cast holds only while the adapter built in setupViewPager is an
        // OnboardingSlidesAdapter.
        val adapter = binding.imageContainer.adapter as OnboardingSlidesAdapter
        adapter.updateStaticInfo(position)
    }

    override fun updateIndicators(position: Int) {
        var slide = 0
        for (indicator in indicators) {
            // Position 1 selects only the second dot, and a position outside 0..2 deselects all
            // three.
            indicator.isSelected = slide == position
            ++slide
        }
    }

    companion object {
        const val BACK_AT_THE_END = "back_at_the_end"
    }

}
