/*
 * A splash screen that only inflates screen_splash and has no presenter or listeners.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ScreenSplashBinding
import ru.tordeza.fuelup.ui.common.BaseFragment

class SplashFragment : BaseFragment(R.layout.screen_splash) {
    private val binding by viewBinding(ScreenSplashBinding::bind)
}
