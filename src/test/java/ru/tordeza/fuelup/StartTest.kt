/*
 * A Robolectric test that the launcher starts AuthActivity, and that the first fragment it shows
 * is the splash screen.
 */
package ru.tordeza.fuelup

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.auth.fragment.SplashFragment

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHost() {
    @Test
    fun launcherShowsSplash() {
        assertEquals(AuthActivity::class.java, launch().javaClass)
        assertEquals(SplashFragment::class.java, shown.first())
    }
}
