/*
 * Application entry point that starts Koin and AppMetrica in every process. Outside the process
 * whose name ends in ":Metrica", it also sets up map marker icons, the SPay and SID SDKs and push.
 * Flavor names containing "development" switch SPay to the sandbox stage and SID to the CLOUD_PSI
 * stand.
 */
package ru.tordeza.fuelup

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.multidex.MultiDex

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.push.AppMetricaPush
import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider
import io.appmetrica.analytics.push.provider.hms.HmsPushServiceControllerProvider

import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

import ru.tordeza.fuelup.di.appComponent
import ru.tordeza.fuelup.ui.map.fragment.MapMarkerIconProvider

import sid.sdk.global.models.StandName
import sid.sdk.init.SID

import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

class App : Application(), KoinComponent {
    private fun initKoin() {
        startKoin {
            androidContext(this@App)
            modules(appComponent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initKoin()
        initAppMetrica()
        // The remaining setup is skipped in the ":Metrica" process, so it runs only in the app's
        // other processes.
        if (!isMetricaProcess(applicationContext)) {
            MapMarkerIconProvider.initWithContext(applicationContext)

            SPaySdkApp.instance.initialize(
                this,
                SPaySdkInitConfig(
                    isDebugMode = BuildConfig.DEBUG || BuildConfig.FLAVOR.contains("development"),
                    stage = if (BuildConfig.FLAVOR.contains("development")) {
                        SPayStage.SandBoxWithoutBankApp
                    } else {
                        SPayStage.Prod
                    },
                    helperConfig = SPayHelperConfig(
                        checkMarketAvailable = true,
                        enabledBanks = listOf(), // перечисление кодов банков
                    ),
                ) {}
            )

            SID.Initializer.initialize(this)
            SID.Settings.setMainSettings(
                appClientID = "YOUR_SID_CLIENT_ID",
                stand = if (BuildConfig.FLAVOR.lowercase().contains("development")) {
                    StandName.CLOUD_PSI
                } else {
                    StandName.PROM
                }
            )

            // Both Firebase and HMS push providers are registered with AppMetrica push.
            AppMetricaPush.activate(
                applicationContext,
                FirebasePushServiceControllerProvider(this),
                HmsPushServiceControllerProvider(this),
            )
        }
    }

    private fun initAppMetrica() {
        val config = AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
        AppMetrica.activate(this, config)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so secondary dex files can be loaded before onCreate runs
        // any initialization.
        MultiDex.install(this)
    }

    private fun isMetricaProcess(context: Context): Boolean {
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list returns false, so the process is treated as non-Metrica and gets
        // full initialization.
        val processes = activityManager.runningAppProcesses ?: return false
        // Matches this process by its pid and by the ":Metrica" name suffix.
        return processes.any { it.pid == pid && it.processName.endsWith(":Metrica") }
    }
}
