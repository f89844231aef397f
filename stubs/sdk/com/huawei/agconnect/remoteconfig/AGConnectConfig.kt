// Stand-in for Huawei AppGallery Connect remote config (com.huawei.agconnect.remoteconfig): fetch fails, as there is no HMS here.
package com.huawei.agconnect.remoteconfig

import com.huawei.hmf.tasks.Task

class AGConnectConfig private constructor() {

    fun fetch(): Task<ConfigValues> = Task.unavailable()

    companion object {
        private val instance = AGConnectConfig()

        @JvmStatic
        fun getInstance(): AGConnectConfig = instance
    }
}

interface ConfigValues {
    fun getValueAsLong(key: String): Long
}
