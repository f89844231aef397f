/*
 * Reports whether power saving is on to a BatteryChangedListener, once at construction and again
 * for each received broadcast. On Huawei devices it reads a system setting and a broadcast extra,
 * and it falls back to PowerManager when the setting is missing.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

internal class PowerSaveModeReceiver(private val applicationContext: Context, private val listener: BatteryChangedListener) : BroadcastReceiver() {
    private val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Runs during construction after powerManager is set, because property initializers and init
     * blocks execute in declaration order; moving this block above powerManager would read it
     * before it is assigned.
     */
    init {
        checkPowerSaveMode()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if ("huawei.intent.action.POWER_MODE_CHANGED_ACTION" == action) {
            val extras = intent.extras
            // Without a state extra nothing is reported; only a value of 1 is reported as power
            // saving.
            if (extras != null && extras.containsKey("state")) {
                val state = extras.getInt("state")
                listener.onPowerSavingModeChanged(state == 1)
            }
        } else {
            listener.onPowerSavingModeChanged(powerManager.isPowerSaveMode)
        }
    }

    private fun checkPowerSaveMode() {
        listener.onPowerSavingModeChanged(isPowerSaveMode())
    }

    private fun isPowerSaveMode(): Boolean {
        return if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
            isPowerSaveModeHuawei()
        } else {
            isPowerSaveModeAndroid()
        }
    }

    private fun isPowerSaveModeHuawei(): Boolean {
        val mode: Int = try {
            Settings.System.getInt(applicationContext.contentResolver, "SmartModeStatus")
        } catch (e: Settings.SettingNotFoundException) {
            return isPowerSaveModeAndroid()
        }
        return mode == 4
    }

    private fun isPowerSaveModeAndroid(): Boolean {
        return powerManager.isPowerSaveMode
    }
}
