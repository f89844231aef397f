// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): values come from the properties file named by the system property fuelup.remoteConfig.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private val values = Properties()

    /**
     * The settings are ignored here, unlike Firebase, which applies them to later fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty("fuelup.remoteConfig")?.let { File(it) }
        values.clear()
        if (file != null && file.isFile) file.inputStream().use { values.load(it) }
        return Tasks.forResult(!values.isEmpty)
    }

    fun getLong(key: String): Long = values.getProperty(key)?.trim()?.toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
