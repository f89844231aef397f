/*
 * A Robolectric test that signing in with a phone and its SMS code ends with MainActivity as the
 * current activity.
 */
package ru.tordeza.fuelup

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tordeza.fuelup.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppHost() {
    @Test
    fun phoneAndSmsCodeOpenMain() {
        signIn("9161112233")
        assertEquals(MainActivity::class.java, current.javaClass)
    }
}
