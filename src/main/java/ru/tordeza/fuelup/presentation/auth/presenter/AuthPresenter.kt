/*
 * Drives the app's startup and sign-in routing. On creation it reads the biometrics flag and
 * fetches remote version limits, from Firebase when Google Play services are available and
 * otherwise from Huawei AGConnect. The result either blocks startup for an update, offers an
 * update, or lets startup go on. tryContinue is the one gate out of these screens: it needs
 * configLoaded and, with biometrics on, a correct PIN, so each of these completions calls it
 * again. The Sber ID path is separate: authBySberId gets a nonce and session id, and
 * onSberAuthResult trades the returned code for tokens using that session id.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import android.os.Handler
import android.os.Looper

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.huawei.agconnect.remoteconfig.AGConnectConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

import org.koin.core.component.inject
import org.koin.core.qualifier.named

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.data.api.ErrorWithServerMessage
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.AuthSberBody
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.auth.view.AuthView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentEnterFlow

import sid.sdk.auth.model.SIDResultModel

@InjectViewState
class AuthPresenter : BasePresenter<AuthView>() {

    companion object {
        /**
         * Both config providers read these keys as Long version codes.
         */
        private const val CONFIG_KEY_MINIMAL_VERSION_CODE = "androidMinimalVersionCode";
        private const val CONFIG_KEY_ACTUAL_VERSION_CODE = "androidActualVersionCode";
    }

    private val authRouter: AuthRouter by inject(named("AuthRouter"))
    private val cicerone: Cicerone<AuthRouter> by inject(named("AuthCicerone"))
    private val authHolder: AuthHolder by inject()
    private val localProfile: LocalProfile by inject()
    private val profileProvider: ProfileRepository by inject()
    private val api: FuelUpApi by inject()
    /**
     * Copied from localProfile in getConfig; when true, tryContinue also waits for
     * isRightCodeEntered.
     */
    private var isBiometricsEnabled: Boolean = false
    /**
     * Set true when a fetch finishes, fails, or the update popup is dismissed; stays false on a
     * forced update, so tryContinue never proceeds.
     */
    private var configLoaded: Boolean = false
    internal var isRightCodeEntered: Boolean = false
    /**
     * Once true, openMainScreen syncs the profile even if authHolder is not yet authorized,
     * instead of sending the user back to auth.
     */
    private var authBySberIdStarted: Boolean = false

    /**
     * Filled from the session_id header of the nonce response and sent with the code exchange, so
     * authBySberId must run first; stays empty if the header is missing.
     */
    private var sessionId: String = ""

    init {
        // Runs at construction, so authRouter must already hold a non-null context for
        // isGmsAvailable.
        getConfig(isGmsAvailable())
    }

    private fun getConfig(isGmsAvailable: Boolean) {
        isBiometricsEnabled = localProfile.isBiometricsEnabled
        if(isGmsAvailable) getFirebaseConfig()
        else getHuaweiConfig()
    }

    private fun getHuaweiConfig() {
        AGConnectConfig.getInstance().fetch()
            .addOnSuccessListener {
                val minimalVersion = it.getValueAsLong(CONFIG_KEY_MINIMAL_VERSION_CODE)
                val actualVersion = it.getValueAsLong(CONFIG_KEY_ACTUAL_VERSION_CODE)
                // version code of this build
                val currentVersion = 260L
                // With minimal 250 and actual 270, the current 260 passes this check and fails the
                // next one, so the update offer path runs; with minimal 265 startup stops here.
                if (currentVersion < minimalVersion) {
                    configLoaded = false
                    viewState.showUpdateRequired()
                } else if (currentVersion < actualVersion) {
                    configLoaded = true
                    presenterScope.launch {
                        // tryContinue is not called on this branch; the flow resumes through
                        // continueWithoutUpdating.
                        viewState.getUpdatePopupStateForVersion(actualVersion)
                    }
                } else {
                    configLoaded = true
                    tryContinue()
                }
            }
            .addOnFailureListener {
                // A failed fetch does not block startup; it is handled like an up-to-date build.
                configLoaded = true
                tryContinue()
            }
    }


    private fun getFirebaseConfig() {
        val remoteConfig = Firebase.remoteConfig
        // A fetched config is reused for up to 30 seconds, and a fetch gives up after 10; the
        // settings task is not awaited before fetchAndActivate.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(30)
            .setFetchTimeoutInSeconds(10)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val minimalVersion = remoteConfig.getLong(CONFIG_KEY_MINIMAL_VERSION_CODE)
                    val actualVersion = remoteConfig.getLong(CONFIG_KEY_ACTUAL_VERSION_CODE)
                    // version code of this build
                    val currentVersion = 260L
                    if (currentVersion < minimalVersion) {
                        configLoaded = false
                        viewState.showUpdateRequired()
                    } else if (currentVersion < actualVersion) {
                        configLoaded = true
                        presenterScope.launch {
                            viewState.getUpdatePopupStateForVersion(actualVersion)
                        }
                    } else {
                        configLoaded = true
                        tryContinue()
                    }
                } else {
                    // An unsuccessful fetch, including a timeout, continues the same way as the
                    // Huawei failure path.
                    configLoaded = true
                    tryContinue()
                }
            }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Splash becomes the root first; with biometrics on, the PIN screen is pushed one second
        // later.
        authRouter.newRootScreen(Screens.Screen.splash())
        if (isBiometricsEnabled)
            Handler(Looper.getMainLooper()).postDelayed({
                // 8956 is the result key of the pin screen
                authRouter.setResultListener(8956, object : ResultListener {
                    override fun onResult(resultData: Any?) {
                        isRightCodeEntered = resultData as Boolean
                        if (isRightCodeEntered) tryContinue()
                        else authRouter.newRootScreen(Screens.Screen.inputPhone())
                    }
                })
                authRouter.navigateTo(Screens.Screen.pinCode(PinFragmentEnterFlow::class))
            }, 1000)
    }

    fun tryContinue() {
        // Whichever of config loading and PIN entry finishes last opens the main screen; with
        // config loaded but the PIN still pending, nothing happens.
        if (configLoaded && (!isBiometricsEnabled || (isBiometricsEnabled && isRightCodeEntered)))
            openMainScreen()
    }

    private fun openMainScreen() {
        // With no stored authorization and no Sber ID attempt, the user goes to onboarding or
        // phone input; otherwise the local profile is synced before the main activity opens.
        if (!authHolder.isAuthorized && !authBySberIdStarted) {
            toAuth()
        } else {
            profileProvider.syncLocalProfile()
                .subscribe({
                    authRouter.navigateTo(Screens.Activity.main())
                }, {
                    onError(it)
                })
        }
    }

    internal fun onError(throwable: Throwable) {
        // A server-reported error sends the user through auth again; any other failure replaces
        // the stack with the network error screen.
        when (throwable) {
            is ErrorWithServerMessage -> toAuth()
            else -> authRouter.newRootScreen(Screens.Screen.networkError())
        }
    }

    fun toAuth() {
        authRouter.newRootScreen(
            if (localProfile.needOnboarding) Screens.Screen.onboardingGreeting()
            else Screens.Screen.inputPhone()
        )
    }

    /**
     * authRouter's commands reach a screen only while a navigator is set through this holder.
     */
    fun setNavigator(navigator: Navigator) = cicerone.getNavigatorHolder().setNavigator(navigator)
    fun removeNavigator() = cicerone.getNavigatorHolder().removeNavigator()

    fun continueWithoutUpdating(actualVersion: Long) {
        // Marks config as loaded and records the popup as shown before re-checking the gate, so an
        // enabled PIN still has to pass.
        configLoaded = true
        presenterScope.launch {
            viewState.updatePopupShowed(actualVersion)
            tryContinue()
        }

    }


    override fun openBrowser(url: String) {
        authRouter.navigateTo(Screens.Common.actionOpenLink(url, null))
    }

    fun authBySberId() {
        // Set before the request so that a later openMainScreen does not reroute to auth during
        // the external sign-in.
        authBySberIdStarted = true
        presenterScope.launch(Dispatchers.IO) {
            try {
                // Runs on IO; sessionId and view updates switch to Main. A failed response or a
                // null body ends in the generic error message.
                val response = api.getNonceSBER()
                if (response.isSuccessful) {
                    val responseBody = response.body() ?: throw Exception("Request body was null")
                    withContext(Dispatchers.Main) {
                        sessionId = response.headers()["session_id"] ?: ""
                        viewState.authBySberID(responseBody.state, responseBody.nonce)
                    }
                } else {
                    throw Exception(response.headers()["message"])
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    viewState.errorMessage("Ошибка")
                }
            }
        }
    }


    fun onSberAuthResult(authResult: SIDResultModel) {
        presenterScope.launch(Dispatchers.IO) {
            // Only an explicit success proceeds; a false or null isSuccess does nothing. A null
            // code or state is sent as an empty string.
            if (authResult.isSuccess == true) {
                val authSberBody = AuthSberBody(
                    authResult.authCode ?: "",
                    authResult.state ?: "", "app://ru.tordeza.fuelup"
                )
                try {
                    // Uses the sessionId stored by authBySberId.
                    val response = api.authCodeSBER(authSberBody, sessionId)

                    if (response.isSuccessful) {
                        val responseBody =
                            response.body() ?: throw Exception("Request body was null")

                        // Tokens are written to authHolder before the profile sync and stay there
                        // if the sync fails.
                        authHolder.accessToken = responseBody.accessToken
                        authHolder.refreshToken = responseBody.refreshToken
                        profileProvider.syncLocalProfile()
                            .subscribe({
                                analyticsTracker.trackLoggedInWithSber()
                                localProfile.isLoggedInWithSber = true
                                localProfile.sberLoyaltyShown = false
                                authRouter.navigateTo(Screens.Activity.main())
                            }, {
                                analyticsTracker.trackError("Ошибка входа sberId (бэкенд) " + it.message)
                                viewState.errorMessage("Ошибка")
                            })
                    } else {
                        // A failed response is tracked here and tracked again as a generic error
                        // in the catch below.
                        analyticsTracker.trackError("Ошибка входа sberId (бэкенд) " + response.headers()["message"])
                        throw Exception(response.headers()["message"])
                    }
                } catch (ex: java.lang.Exception) {
                    analyticsTracker.trackError("Ошибка входа sberId")
                    ex.printStackTrace()
                    withContext(Dispatchers.Main) {
                        viewState.errorMessage("Ошибка")
                    }
                }

            }
        }
    }

    private fun isGmsAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as missing or outdated services, selects the Huawei
        // config path.
        return googleApiAvailability.isGooglePlayServicesAvailable(authRouter.context!!) == ConnectionResult.SUCCESS
    }
}
