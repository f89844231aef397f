// Stand-in for the AppMetrica push SDK Firebase provider (io.appmetrica.analytics.push.provider.firebase).
package io.appmetrica.analytics.push.provider.firebase

import android.content.Context
import io.appmetrica.analytics.push.provider.api.PushServiceControllerProvider

class FirebasePushServiceControllerProvider(context: Context) : PushServiceControllerProvider
