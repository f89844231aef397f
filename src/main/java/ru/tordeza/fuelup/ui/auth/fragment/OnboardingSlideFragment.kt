/*
 * Displays a single onboarding slide image. newInstance stores a drawable resource id in the
 * fragment arguments under IMAGE_ID, and onViewCreated reads it back and sets it on the image
 * view. Because arguments are restored with the fragment, the image survives recreation.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.WidgetOnboardingSlideBinding
import ru.tordeza.fuelup.ui.common.BaseFragment

class OnboardingSlideFragment : BaseFragment(R.layout.widget_onboarding_slide) {
    private val binding by viewBinding(WidgetOnboardingSlideBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without newInstance has null arguments, so its image is left unset.
        arguments?.let {
            val imageId = it.getInt(IMAGE_ID)
            binding.onboardingImage.setImageResource(imageId)
        }
    }

    companion object {
        const val IMAGE_ID = "imageId"

        fun newInstance(
            imageId: Int
        ) = OnboardingSlideFragment().apply {
            arguments = Bundle().apply {
                putInt(IMAGE_ID, imageId)
            }
        }
    }
}
