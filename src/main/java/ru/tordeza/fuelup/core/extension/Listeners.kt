/*
 * Builds a ViewPager.OnPageChangeListener from up to three lambdas, and each override forwards its
 * arguments unchanged.
 */
package ru.tordeza.fuelup.core.extension

import androidx.viewpager.widget.ViewPager

/**
 * Every callback defaults to a no-op, so a caller can pass just the ones it needs as named
 * arguments, for example listener(onPageSelected = { position -> ... }).
 */
fun listener(
    onPageScrollStateChanged: (state: Int) -> Unit = {},
    onPageScrolled: (pagePosition: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = { _, _, _ -> },
    onPageSelected: (position: Int) -> Unit = {}
): ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged.invoke(state)
    }
}
