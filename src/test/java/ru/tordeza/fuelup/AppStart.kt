package ru.tordeza.fuelup

import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: starts the stand-in server and the app from its launcher, lets it run,
 * prints the texts on the screen (its dialogs too) and saves screenshots under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart : AppHost() {
    @Test
    fun start() {
        println("Stand-in server: " + server.baseUrl())
        val activity = launch() as FragmentActivity
        println("Launcher: ${activity.javaClass.simpleName} " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        runFor(java.lang.Long.getLong("fuelup.runMillis", 3000L))
        val shown = current as FragmentActivity
        println("Screen: ${shown.javaClass.simpleName} " + shown.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        texts(shown).forEach { println("  | $it") }
        println("Screenshot: " + screenshot(shown, "start").absolutePath)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
            println("Dialog: ${dialog.javaClass.simpleName}")
            texts(dialog.window!!.decorView).forEach { println("  | $it") }
            println("Screenshot: " + screenshot(dialog.window!!.decorView, "start-dialog-$i").absolutePath)
        }
    }
}
