/*
 * Builds the onboarding pager: each slide call appends a Slide that pairs a title and text with an
 * image fragment, the pager reads its count and fragments from that list, and updateStaticInfo
 * copies the chosen slide's title and text into the shared card. Slides must be added before the
 * pager queries the adapter.
 */
package ru.tordeza.fuelup.ui.auth.adapter

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingSlideFragment

/**
 * Pages of onboarding slides. The title and text of the current slide
 * are shown in @param[card], outside of the slide fragments.
 */
class OnboardingSlidesAdapter constructor(
    private val card: CardView,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Inner so that apply can reach the adapter's card; every slide writes into the same two
     * TextViews.
     */
    private inner class Slide constructor(
        val title: String,
        val text: String,
        val fragment: OnboardingSlideFragment,
    ) {
        fun apply() {
            card.findViewById<TextView>(R.id.onboardingTitle).text = title
            card.findViewById<TextView>(R.id.onboardingText).text = text
        }
    }

    override fun getCount(): Int = slides.size

    override fun getItem(position: Int): Fragment = slides[position].fragment

    fun slide(title: String, text: String, image: Int) {
        val slide = Slide(title, text, OnboardingSlideFragment.newInstance(image))
        slides.add(slide)
    }

    fun updateStaticInfo(position: Int) {
        slides[position].apply()
    }

    private val slides: MutableList<Slide> = mutableListOf()
}
