// Stand-in for the AppMetrica push SDK (io.appmetrica.analytics.push.provider): common type of the push providers passed to AppMetricaPush.activate.
package io.appmetrica.analytics.push.provider.api

interface PushServiceControllerProvider
