/*
 * Sends the device's push token to the profile repository as background work. A caller enqueues an
 * intent, and onHandleWork either forwards its "token" extra directly or, when that extra is
 * absent, asks Firebase Messaging for the current token. The fetched token is forwarded only if
 * the lookup succeeded with a non-empty value, and upload failures are written to the log.
 */
package ru.tordeza.fuelup.core.fcm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import androidx.core.app.JobIntentService

import com.google.firebase.messaging.FirebaseMessaging

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.tordeza.fuelup.model.repository.profile.ProfileRepository

class FcmJobIntentService : JobIntentService(), KoinComponent {

    val apiProfileProvider: ProfileRepository by inject()

    companion object {
        private const val JOB_ID = 1000

        // Every call reuses one fixed job ID, because JobIntentService expects a single ID per
        // service class.
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, FcmJobIntentService::class.java, JOB_ID, work)
        }
    }


    override fun onHandleWork(intent: Intent) {
        val token: String? = intent.getStringExtra("token")
        if (token == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null && !TextUtils.isEmpty(task.result)) {
                    sentTokenToServer(task.result!!)
                }
            }
        } else {
            sentTokenToServer(token)
        }
    }


    private fun sentTokenToServer(token: String) {
        apiProfileProvider.updatePushToken(token).subscribe(::onComplete, ::onError)
    }

    private fun onComplete() {
        //Sukces
    }

    internal fun onError(throwable: Throwable) {
        //Blad
        Log.e("FcmJobIntentService", "Push token update failed", throwable)
    }


}
