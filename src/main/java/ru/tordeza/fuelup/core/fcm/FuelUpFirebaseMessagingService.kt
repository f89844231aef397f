/*
 * Handles Firebase Cloud Messaging events. A new token is passed to FcmJobIntentService as a
 * "token" extra. An incoming message is reduced to its title, body, sound and data map, and the
 * data decides the route: it is rebroadcast in-process under "notification_without_ui", shown as a
 * system notification that opens AuthActivity, or dropped. Both shown routes copy the same four
 * data keys into intent extras.
 */
package ru.tordeza.fuelup.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.ui.auth.AuthActivity

class FuelUpFirebaseMessagingService : FirebaseMessagingService() {

    private lateinit var notificationManager: NotificationManager
    /**
     * Assigned in onCreate; the safe call in sendBroadcastWithNotification skips any broadcast
     * attempted before then.
     */
    private var broadcaster: LocalBroadcastManager? = null

    override fun onCreate() {
        super.onCreate()

        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val intent = Intent()
        intent.putExtra("token", token)
        FcmJobIntentService.enqueueWork(this, intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var title: String? = null
        var body: String? = null
        var sound: String? = null
        // Without a notification payload the title stays null, which later rules out the
        // notification branch; body and sound fall back to empty strings.
        remoteMessage.notification?.let {
            title = it.title
            body = it.body ?: ""
            sound = it.sound ?: ""
        }
        handleMessageContent(title, body, sound, remoteMessage.data)
    }

    private fun handleMessageContent(title: String?, body: String?, sound: String?, dataFromMessage: Map<String, String>?) {
        val type: String? = dataFromMessage?.get("type")
        // Only the text "true", in any letter case, enables flash; a missing or different value
        // gives false.
        val isFlash: Boolean = dataFromMessage?.get("flash")?.toBoolean() ?: false
        val url: String = dataFromMessage?.get("url") ?: ""
        val showOnActive: String = dataFromMessage?.get("show_on_active") ?: ""

        // The flash test comes first, so flash "true" with url and title "Sale" is broadcast even
        // when type is "stations".
        if (isFlash && url.isNotEmpty() && !TextUtils.isEmpty(title)) { //Wiadomosc z linkiem
            sendBroadcastWithNotificationWithoutUI(dataFromMessage)
        } else if ("stations" == type && TextUtils.isEmpty(title)) {
            sendBroadcastWithNotificationWithoutUI(dataFromMessage)
        } else {
            // Messages that fit neither broadcast rule and lack a title or a show_on_active value
            // of "true" produce no output.
            if (!TextUtils.isEmpty(title) && showOnActive.toBoolean()) {
                showNotification(title, body, sound, dataFromMessage)
            }
        }
    }

    private fun sendBroadcastWithNotificationWithoutUI(dataFromMessage: Map<String, String>?) {
        sendBroadcastWithNotification("notification_without_ui", dataFromMessage)
    }

    private fun sendBroadcastWithNotification(action: String, dataFromMessage: Map<String, String>?) {
        broadcaster?.apply {
            val actIntent = Intent(action)
            dataToIntentExtra(dataFromMessage, actIntent)
            sendBroadcast(actIntent)
        }
    }

    private fun showNotification(title: String?, body: String?, sound: String?, dataFromMessage: Map<String, String>?) {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("miscellaneous", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val intent = Intent(applicationContext, AuthActivity::class.java)
        dataToIntentExtra(dataFromMessage, intent)

        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes each notification overwrite the extras
            // of the previous pending intent.
            PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(this, "miscellaneous")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        // The constant ID makes each notification replace the one shown before instead of adding
        // another.
        notificationManager.notify(10001, builder.build())
    }

    private fun dataToIntentExtra(data: Map<String, String>?, intent: Intent) {
        // Absent keys become null extras, so any of the four can be null for the receiver.
        intent.putExtra("type", data?.get("type"))
        intent.putExtra("id", data?.get("id"))
        intent.putExtra("url", data?.get("url"))
        intent.putExtra("flash", data?.get("flash"))
    }

}
