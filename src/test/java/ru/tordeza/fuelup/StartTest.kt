package ru.tordeza.fuelup

import androidx.fragment.app.FragmentActivity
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
        val activity = launch() as FragmentActivity
        assertEquals(AuthActivity::class.java, activity.javaClass)
        assertEquals(SplashFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
    }
}
