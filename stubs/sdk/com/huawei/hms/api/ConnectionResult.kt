// Stand-in for Huawei Mobile Services (com.huawei.hms.api): result codes of the availability check.
package com.huawei.hms.api

object ConnectionResult {
    const val SUCCESS = 0
}
