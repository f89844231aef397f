/*
 * Robolectric UI tests that follow a paid order from the refueling screen to its result, checking
 * the fragments shown and the texts on screen. api() lets a test act as the signed-in user from
 * outside the app's UI. It posts JSON with the token the app saved in the default preferences,
 * which is how one test cancels a running order. openOrderFinishedPush starts the app the way a
 * tap on the "order finished" push would. That lets the finished screen be reached for an order
 * made earlier or for an order id the server does not know.
 */
package ru.tordeza.fuelup

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.orderparams.fragment.OrderParamsFragment
import ru.tordeza.fuelup.ui.refuelingfinished.RefuelingFinishedFragment
import ru.tordeza.fuelup.ui.refuelingprocess.RefuelingProcessFragment

/**
 * Every test here runs on a 411×891 dp, xxhdpi screen configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RefuelingJobsTest : OrderHost() {

    /** The server's API as the signed-in user (another device of theirs). */
    private fun api(path: String, body: String): String {
        // This reads the same "access_token" preference key the signed-in app uses, so the server
        // sees these requests as coming from that user.
        val token = PreferenceManager.getDefaultSharedPreferences(app).getString("access_token", "")
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("X-AuthToken", token)
        c.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws on reading the body of an error status (400 and up), so a
        // refused request fails the test here.
        return c.inputStream.bufferedReader().readText()
    }

    /** Opens the app as a tap on the "order finished" push of order [id] does. */
    private fun openOrderFinishedPush(id: String) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        app.startActivity(
            Intent(app, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("type", "order_finished").putExtra("id", id)
        )
    }

    @Test
    fun refuelingIsFollowedToItsResult() {
        orderWithCard(1500)
        waitFor(RefuelingProcessFragment::class.java)
        waitText("Идёт отпуск топлива")
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
        // The receipt line gives fuel, litres and amount; 1000 ₽ for 18.62 l works out to about
        // 53.71 ₽ per litre.
        assertTrue(shows("АИ-92 AI-92 / 18.62 л / 1000 ₽"))
    }

    @Test
    fun refuelingKeepsItsOrderWhenTheScreenIsRestoredFromItsState() {
        orderWithCard(1500)
        waitFor(RefuelingProcessFragment::class.java)
        // The refueling screen is rebuilt from its saved state mid-refueling; the same receipt
        // must still appear afterwards.
        restoreFromSavedState()
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
        assertTrue(shows("АИ-92 AI-92 / 18.62 л / 1000 ₽"))
    }

    @Test
    fun reviewIsSent() {
        orderWithCard(300)
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
        view<RatingBar>(R.id.ratingBar).rating = 4f
        runFor(200)
        typeIn(R.id.reviewEditText, "Быстро и удобно")
        press("Оставить отзыв")
        waitText("Спасибо за отзыв!")
        waitFor(MapScreenFragment::class.java)
    }

    @Test
    fun canceledRefuelingStopsToTheMap() {
        orderWithCard(3000)
        waitFor(RefuelingProcessFragment::class.java)
        waitText("Колонка включена")
        // The regex takes the first "id" string value in the get_active reply; the !! fails the
        // test if there is no active order.
        val id = Regex("\"id\":\"([^\"]+)\"").find(api("orders/get_active", "{}"))!!.groupValues[1]
        api("orders/cancel", "{\"order_id\":\"$id\"}")
        waitText("Заказ отменён")
        press("Попробовать снова")
        waitFor(MapScreenFragment::class.java)
    }

    @Test
    fun finishedOrderFromPushShowsReceiptHelpAndNewOrder() {
        val phone = newPhone()
        signIn(phone)
        val id = server.addFinishedOrder("7$phone", "st-001", 2, 2, 20.0, 2)
        // 2 × 86 400 000 ms is two days back, in the same "HH:mm, dd/MM/yyyy" form that
        // dateTextView must show.
        val madeAt = SimpleDateFormat("HH:mm, dd/MM/yyyy").format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        openOrderFinishedPush(id)
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
        waitText("АИ-95 AI-95 / 20 л / 1196 ₽")
        // The receipt bears the date of the order, made two days ago.
        assertEquals(madeAt, view<TextView>(R.id.dateTextView).text.toString())
        // check throws IllegalStateException with this message if the receipt icon draws nothing.
        check(showsImage(view(R.id.checkImageView))) { "the receipt icon shows nothing" }
        view<View>(R.id.checkImageView).performClick()
        waitFor(ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentDetailsFragment::class.java)
        // Back must return from the payment details to the finished screen, not leave it.
        current.onBackPressed()
        waitFor(RefuelingFinishedFragment::class.java)
        press("Нужна помощь?")
        waitFor(ru.tordeza.fuelup.ui.info.fragment.HelpFaqFragment::class.java)
        waitText("Частые вопросы")
        current.onBackPressed()
        waitFor(RefuelingFinishedFragment::class.java)
        // "Готово" leads to a new order at the same station, so the order parameters screen must
        // name it.
        press("Готово")
        waitFor(OrderParamsFragment::class.java)
        waitText("FuelUp Тверская")
    }

    @Test
    fun unknownOrderFromPushLeavesForTheMap() {
        signIn(newPhone())
        openOrderFinishedPush("no-such-order")
        // For an unknown id, the finished screen must first appear within 20 s before the app
        // moves on to the map.
        check(runUntil(20_000) { RefuelingFinishedFragment::class.java in shown })
        waitFor(MapScreenFragment::class.java)
    }
}
