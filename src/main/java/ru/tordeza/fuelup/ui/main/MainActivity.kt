/*
 * Hosts the app's screens as fragments in one container layout, with a Moxy presenter and a
 * Koin-provided Cicerone NavigatorHolder. The navigator is attached in onResume and removed in
 * onPause, so navigation commands only reach it while the activity is in the foreground. A back
 * press goes first to the fragment in the dialogs container, then to the one in the main
 * container, and only then to the default handling. Activity results are passed on to every
 * top-level fragment. At creation the activity sets up edge-to-edge insets, fixes the font scale,
 * starts the FCM work and makes the status bar transparent.
 */
package ru.tordeza.fuelup.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.NavigatorHolder
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setTransparentStatusBar
import ru.tordeza.fuelup.core.fcm.FcmJobIntentService
import ru.tordeza.fuelup.presentation.main.presenter.MainPresenter
import ru.tordeza.fuelup.presentation.main.view.MainView
import ru.tordeza.fuelup.ui.common.BackButtonListener

class MainActivity : MvpAppCompatActivity(R.layout.activity_fragment_container), MainView,
    KoinComponent {

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Resolved lazily by Koin; the qualifier must match the name the NavigatorHolder was
     * registered under.
     */
    private val navigatorHolder by inject<NavigatorHolder>(qualifier = named("MainNavigatorHolder"))
    private val navigator = MainActivityNavigator(this, supportFragmentManager, R.id.container)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Because the decor no longer fits system windows, the root layout is padded by the system
        // bar insets on the left, right and bottom. Top padding stays 0 so content draws under the
        // status bar made transparent below. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        // Forces a font scale of 1.0, so the user's system text size setting does not apply here.
        adjustFontScale(resources.configuration)
        FcmJobIntentService.enqueueWork(this, Intent())
        this.setTransparentStatusBar()
    }


    override fun onPause() {
        // Removed before super.onPause so no navigation command is applied to this activity's
        // fragment manager once it leaves the foreground.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only top-level fragments receive the result; nested child fragments get it only if their
        // parent forwards it.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {

        with(supportFragmentManager) {
            // The dialogs container is checked first so an open dialog consumes back before the
            // main screen. An empty branch means the press was handled.
            if (isFragmentOnBackPressed(findFragmentById(R.id.dialogs_container))) {
            } else if (isFragmentOnBackPressed(findFragmentById(R.id.container))) {
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun isFragmentOnBackPressed(fragment: Fragment?): Boolean {
        // A null fragment or one without BackButtonListener yields false, so the press falls
        // through to the next check.
        return (fragment is BackButtonListener) && fragment.onBackPressed()
    }

    override fun onStart() {
        // True when fragments already exist before start, for example ones restored by the
        // fragment manager after recreation.
        presenter.setFragmentManagerHaveChildren(haveChildren = supportFragmentManager.fragments.size > 0)
        super.onStart()
    }

    private fun adjustFontScale(configuration: Configuration) {
        // This mutates the passed configuration. With scale 1.0, scaledDensity equals density, so
        // 16sp renders the same as 16dp.
        configuration.fontScale = 1.0f
        val metrics: DisplayMetrics = resources.displayMetrics
        val wm =
            getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(configuration, metrics)
    }
}
