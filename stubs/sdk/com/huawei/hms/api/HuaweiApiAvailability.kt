// Stand-in for Huawei Mobile Services (com.huawei.hms.api): availability check. The stand-ins in com.huawei are this device's mobile services, so they are present.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
