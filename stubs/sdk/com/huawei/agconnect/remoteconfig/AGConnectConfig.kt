// Stand-in for Huawei AppGallery Connect remote config (com.huawei.agconnect.remoteconfig): values come from the properties file named by the system property fuelup.remoteConfig; without it the fetch fails.
package com.huawei.agconnect.remoteconfig

import com.huawei.hmf.tasks.Task
import java.io.File
import java.io.FileNotFoundException
import java.util.Properties

class AGConnectConfig private constructor() {

    fun fetch(): Task<ConfigValues> {
        val file = System.getProperty("fuelup.remoteConfig")?.let { File(it) }
        if (file == null || !file.isFile) return Task.failed(FileNotFoundException("No remote config file (fuelup.remoteConfig)"))
        val values = Properties()
        file.inputStream().use { values.load(it) }
        return Task.succeeded(object : ConfigValues {
            override fun getValueAsLong(key: String): Long = values.getProperty(key)?.trim()?.toLongOrNull() ?: 0L
        })
    }

    companion object {
        private val instance = AGConnectConfig()

        @JvmStatic
        fun getInstance(): AGConnectConfig = instance
    }
}

interface ConfigValues {
    fun getValueAsLong(key: String): Long
}
