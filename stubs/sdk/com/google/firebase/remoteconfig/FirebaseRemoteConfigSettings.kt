// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): fetch settings built by the app.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        /**
         * Both default to 0 here; Firebase defaults to 12 hours and 60 seconds.
         */
        private var minimumFetchIntervalInSeconds = 0L
        private var fetchTimeoutInSeconds = 0L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = apply { minimumFetchIntervalInSeconds = duration }

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply { fetchTimeoutInSeconds = duration }

        fun build(): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
