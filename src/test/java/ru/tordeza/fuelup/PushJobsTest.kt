/*
 * Robolectric tests of push handling: each test signs a user in against the test server, hands the
 * app's messaging service a RemoteMessage built from a Bundle, and then checks the notifications
 * that are posted, the intent a tap sends and the fragment that opens. The token test is
 * different: it clears JobIntentService's static enqueuer map, checks that a job is scheduled,
 * then calls onHandleWork by reflection and waits until the server holds the token.
 */
package ru.tordeza.fuelup

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Bundle
import androidx.core.app.JobIntentService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tordeza.fuelup.core.fcm.FcmJobIntentService
import ru.tordeza.fuelup.core.fcm.FuelUpFirebaseMessagingService
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.common.BaseWebPageFragment
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.refuelingfinished.RefuelingFinishedFragment

@RunWith(RobolectricTestRunner::class)
class PushJobsTest : AppHost() {
    private val phone = "9163334455"

    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    /**
     * Each push gets a freshly built and created service, so no service state carries over between
     * calls of receive.
     */
    private fun messagingService() =
        Robolectric.buildService(FuelUpFirebaseMessagingService::class.java).create().get()

    /** A push as Firebase hands it over: data keys, and a notification part when [title] is given. */
    private fun receive(vararg data: Pair<String, String>, title: String? = null) {
        val bundle = Bundle()
        data.forEach { (k, v) -> bundle.putString(k, v) }
        if (title != null) {
            // With the "gcm.n.e" flag set to "1", RemoteMessage exposes a notification part, whose
            // title and body come from the gcm.n keys.
            bundle.putString("gcm.n.e", "1")
            bundle.putString("gcm.n.title", title)
            bundle.putString("gcm.n.body", "Текст")
        }
        messagingService().onMessageReceived(RemoteMessage(bundle))
        // Gives the main looper time to post the notification or navigate before the caller
        // checks.
        runFor(300)
    }

    /** Taps the posted notification: the system starts its intent, which the host follows. */
    private fun tapNotification(): Intent {
        // single() fails the test unless exactly one notification is active, so each caller
        // expects exactly one posted notification.
        val pending = notifications.activeNotifications.single().notification.contentIntent
        pending.send()
        runFor(300)
        // The saved intent is the one the PendingIntent wraps, returned so a test can check which
        // component the tap targets.
        return shadowOf(pending).savedIntent
    }

    private inline fun <reified T : Fragment> fragment(): T =
        (current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().last()

    @Test
    fun newTokenIsSentToServer() {
        // JobIntentService keeps its scheduler per service class in a static; a fresh process has none.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        signIn(phone)
        val jobs = app.getSystemService(JobScheduler::class.java)
        // Clears jobs that may have been scheduled during sign-in, so the job found under id 1000
        // below is the one onNewToken schedules.
        jobs.cancelAll()
        messagingService().onNewToken("fcm-token-1")
        assertEquals(FcmJobIntentService::class.java.name, jobs.getPendingJob(1000)!!.service.className)
        // The scheduler here keeps no work items, so the service is handed the work that onNewToken enqueues.
        val service = Robolectric.buildService(FcmJobIntentService::class.java).create().get()
        FcmJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent().putExtra("token", "fcm-token-1"))
        // The token reaches the server asynchronously, so the test polls; the server keys users by
        // the phone with a leading 7.
        assertTrue(runUntil { server.pushToken("7$phone") == "fcm-token-1" })
    }

    @Test
    fun finishedOrderNotificationOpensFinishedScreen() {
        signIn(phone)
        val id = server.addFinishedOrder("7$phone", "st-001", 1, 1, 20.0, 0)
        receive("type" to "order_finished", "id" to id, "show_on_active" to "true", title = "Заправка завершена")
        assertNotNull(notifications.getNotificationChannel("miscellaneous"))
        val tapped = tapNotification()
        // The tap goes to AuthActivity, which then routes to the finished screen with the order id
        // from the push.
        assertEquals(AuthActivity::class.java.name, tapped.component!!.className)
        waitFor(RefuelingFinishedFragment::class.java)
        assertEquals(id, fragment<RefuelingFinishedFragment>().requireArguments().getString("order_params_id"))
    }

    @Test
    fun chequeNotificationOpensReceiptPage() {
        signIn(phone)
        val id = server.addFinishedOrder("7$phone", "st-001", 1, 1, 20.0, 0)
        val url = server.baseUrl() + "receipts/" + id
        receive("type" to "order_cheque", "url" to url, "show_on_active" to "true", title = "Чек")
        tapNotification()
        waitFor(BaseWebPageFragment::class.java)
        assertEquals(url, fragment<BaseWebPageFragment>().requireArguments().getString("url"))
    }

    @Test
    fun flashNewsOnMapOpensPageWithoutNotification() {
        signIn(phone)
        val url = server.baseUrl() + "pages/news/1"
        receive("type" to "news", "flash" to "true", "url" to url, title = "Новость")
        waitFor(BaseWebPageFragment::class.java)
        assertEquals(url, fragment<BaseWebPageFragment>().requireArguments().getString("url"))
        // A flash news push opens its page at once and posts no notification.
        assertTrue(notifications.activeNotifications.isEmpty())
    }

    @Test
    fun stationsMessageReloadsMap() {
        signIn(phone)
        // Lets the map finish its first station load, so that request is already in the baseline
        // count.
        runFor(2000)
        val before = server.hits("POST stations/list")
        receive("type" to "stations")
        assertTrue(runUntil { server.hits("POST stations/list") > before })
        assertTrue(notifications.activeNotifications.isEmpty())
    }

    @Test
    fun messageLackingFieldsOpensNothing() {
        signIn(phone)
        // Without "show_on_active", no notification is posted.
        receive("type" to "order_finished", "id" to "1", title = "Заправка завершена")
        assertTrue(notifications.activeNotifications.isEmpty())
        // Without an id, a notification is posted, but tapping it only opens the map a second
        // time.
        receive("type" to "order_finished", "show_on_active" to "true", title = "Заправка завершена")
        tapNotification()
        assertTrue(runUntil { shown.count { it == MapScreenFragment::class.java } == 2 })
        // Waits so that any late navigation to the finished screen would have happened before the
        // check.
        runFor(1000)
        assertFalse(shown.contains(RefuelingFinishedFragment::class.java))
    }
}
