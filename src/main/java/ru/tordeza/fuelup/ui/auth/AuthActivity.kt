/*
 * Hosts the authentication screens in a single fragment container and acts as the view for
 * AuthPresenter, which navigates through an AuthNavigator attached in onResume and removed in
 * onPause. It runs the Sber ID login through the SID SDK: the presenter supplies state and nonce
 * to authBySberID, and the SDK returns to the app with an intent that is read in onCreate or
 * onNewIntent. Successful results then go back to the presenter. It also shows required or
 * optional update sheets, and it keeps in preferences the version passed to updatePopupShowed, so
 * an optional prompt is not repeated for that version.
 */
package ru.tordeza.fuelup.ui.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.system.exitProcess
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.core.extension.setPaddingBottom
import ru.tordeza.fuelup.core.extension.setTransparentStatusBar
import ru.tordeza.fuelup.core.navigation.AppNavigator
import ru.tordeza.fuelup.databinding.ActivityFragmentContainerBinding
import ru.tordeza.fuelup.presentation.auth.presenter.AuthPresenter
import ru.tordeza.fuelup.presentation.auth.view.AuthView
import ru.tordeza.fuelup.presentation.map.presenter.NotificationRedirectionHandler
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BottomSheetDialogFragment
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.init.SID

class AuthActivity
    : MvpAppCompatActivity(R.layout.activity_fragment_container), AuthView {

    private val binding by viewBinding(ActivityFragmentContainerBinding::bind)

    @InjectPresenter
    lateinit var presenter: AuthPresenter
    private lateinit var preferences: SharedPreferences
    // Holds the last result read from an intent and is replaced on every parse, including by null.
    private var sidResult: SIDResultModel? = null

    companion object {
        private const val VERSION_POPUP_SHOWED = "VERSION_POPUP_SHOWED"
        /**
         * Extra key; when the starting intent carries true under it, login by Sber ID begins at
         * once in onCreate.
         */
        const val LOGIN_WITH_SBER_KEY = "LOGIN_WITH_SBER_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //если авторизация по кнопке СберАйдИД
        val bySber = intent.extras?.get(LOGIN_WITH_SBER_KEY) as Boolean?
        if (bySber == true) {
            presenter.authBySberId()
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        val configuration = resources.configuration
        adjustFontScale(configuration)
        setTransparentStatusBar(this)
        binding.rootLayout.setPaddingBottom()
        // The launching intent may already be the SDK's redirect back, so it is parsed here as
        // well as in onNewIntent.
        parseSberIntent(intent)
        parseIntentNotificationData()
    }


    private fun parseIntentNotificationData() {
        NotificationRedirectionHandler.parseDataFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // The navigator is attached only between onResume and onPause and is tied to this
        // activity's fragment manager and container view.
        presenter.setNavigator(AuthNavigator())
    }

    override fun onPause() {
        presenter.removeNavigator()

        super.onPause()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // The fragment in the container gets the back press first; the activity handles it only if
        // that fragment is not a BackButtonListener or returns false.
        if (!(fragment is BackButtonListener && fragment.onBackPressed())) super.onBackPressed()
    }

    // Forces the font scale to 1.0 and makes scaledDensity equal to density, so sp sizes match dp
    // and the system font-size setting is ignored; with density 2.75 and a user scale of 1.3,
    // scaledDensity becomes 2.75 instead of 3.575.
    private fun adjustFontScale(configuration: Configuration) {
        configuration.fontScale = 1.0f

        val metrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(configuration, metrics)

    }

    fun toAuth() {
        presenter.toAuth()
    }

    // Blocking sheet: it cannot be swiped away, and the only alternative to updating ends the
    // process with exit code 0.
    override fun showUpdateRequired() {
        val bottomSheetDialogFragment =
            BottomSheetDialogFragment.newInstance(
                R.drawable.ic_exclamation_mark,
                R.string.update_required,
                R.string.btn_update,
                R.string.btn_close_app,
                hideable = false
            ).apply {
                setListener(object : BottomSheetDialogFragment.Listener {
                    override fun onPositiveButtonClicked() {
                        openGooglePlayPage()
                    }

                    override fun onNegativeButtonClicked() {
                        exitProcess(0)
                    }
                })
            }

        bottomSheetDialogFragment.show(
            supportFragmentManager,
            "BottomSheetDialogFragment"
        )
    }

    private fun openGooglePlayPage() {
        val appPackageName = packageName
        // If opening the store app URI throws ActivityNotFoundException, the web store address is
        // tried instead.
        try {
            presenter.openBrowser("market://details?id=$appPackageName")
        } catch (e: ActivityNotFoundException) {
            presenter.openBrowser("https://play.google.com/" + "store/apps/details?id=" + appPackageName)
        }
    }

    override fun getUpdatePopupStateForVersion(version: Long) {

        // A stored version at or above the offered one means the optional prompt was already
        // handled: with 5 stored, version 5 continues and version 6 shows the sheet. The default
        // of 0 makes any positive version show it the first time.
        if (preferences.getLong(VERSION_POPUP_SHOWED, 0L) >= version) {
            presenter.tryContinue()
        } else {
            showUpdateAvailable(version)
        }

    }

    override fun showUpdateAvailable(actualVersion: Long) {
        val bottomSheetDialogFragment =
            BottomSheetDialogFragment.newInstance(
                null,
                R.string.update_available,
                R.string.btn_update,
                R.string.btn_not_now,
                hideable = true
            ).apply {
                setListener(object : BottomSheetDialogFragment.Listener {
                    override fun onPositiveButtonClicked() {
                        openGooglePlayPage()
                    }

                    override fun onNegativeButtonClicked() {
                        // Declining passes the offered version to the presenter, which decides
                        // whether to record it and how to proceed.
                        presenter.continueWithoutUpdating(actualVersion)
                    }
                })
            }

        bottomSheetDialogFragment.show(
            supportFragmentManager,
            "BottomSheetDialogFragment"
        )
    }

    override fun updatePopupShowed(versionShowed: Long) {
        // apply() writes to disk in the background, but later getLong calls on these preferences
        // see the new value at once.
        preferences.edit().apply {
            putLong(VERSION_POPUP_SHOWED, versionShowed)
            apply()
        }
    }

    override fun startAuthBySberID() {
        presenter.authBySberId()
    }

    override fun authBySberID(state: String, nonce: String) {
        // Builds a login URI with the openid, email and mobile scopes, the presenter's state and
        // nonce, and the app's own redirect scheme, then hands off to the SID SDK; the result
        // comes back as a new intent.
        SID.Login.loginWithID(
            this,
            SID.Login.createLoginUri(
                "openid email mobile",
                state,
                nonce,
                "app://ru.tordeza.fuelup"
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseSberIntent(intent)
    }

    private fun parseSberIntent(intent: Intent) {
        sidResult = SID.Login.getIDAuthResult(intent)
        sidResult?.apply {
            // Only results whose isSuccess is exactly true reach the presenter; false or null
            // results are dropped without any message.
            if (isSuccess == true) {
                presenter.onSberAuthResult(this)
            }
        }
    }

    override fun errorMessage(message: String) {
        toast(message)
    }

    // Binds the app navigator to this activity, its fragment manager and the container view; a
    // fresh one is created on every resume.
    private inner class AuthNavigator : AppNavigator(
            this@AuthActivity, supportFragmentManager, R.id.container
    )

}
