// Stand-in for the AppMetrica push SDK (io.appmetrica.analytics.push): activation hook, a no-op; the app's own FCM service handles messages.
package io.appmetrica.analytics.push

import android.content.Context
import io.appmetrica.analytics.push.provider.api.PushServiceControllerProvider

object AppMetricaPush {
    @JvmStatic
    fun activate(context: Context, vararg providers: PushServiceControllerProvider) {
    }
}
