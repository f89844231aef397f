// Stand-in for the AppMetrica push SDK HMS provider (io.appmetrica.analytics.push.provider.hms).
package io.appmetrica.analytics.push.provider.hms

import android.content.Context
import io.appmetrica.analytics.push.provider.api.PushServiceControllerProvider

class HmsPushServiceControllerProvider(context: Context) : PushServiceControllerProvider
