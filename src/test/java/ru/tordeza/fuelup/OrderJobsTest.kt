package ru.tordeza.fuelup

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.alneria.sdk.coordinates.GeoPoint
import spay.sdk.SPaySdkApp
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.orderparams.fragment.OrderParamsFragment
import ru.tordeza.fuelup.ui.refuelingfinished.RefuelingFinishedFragment
import ru.tordeza.fuelup.ui.refuelingprocess.RefuelingProcessFragment
import kotlin.random.Random

/** The way to the order screen (map, station card) and taps into dialogs, for the order and refuelling tests. */
open class OrderHost : AppHost() {
    companion object {
        const val FLEET_PHONE = "9990001122"
        val TVERSKAYA = 55.7665 to 37.6030
        val SADOVAYA = 55.7622 to 37.5878
    }

    /** A phone no other test uses, so the server holds no orders of it. */
    fun newPhone() = "997" + Random.nextInt(1_000_000, 9_999_999)

    /** Binds a card to [phone] in the stand-in server's data (adding a card through the app is another job). */
    fun addCard(phone: String, pan: String = "4000000000000036") {
        val user = server.javaClass.getDeclaredMethod("user", String::class.java).apply { isAccessible = true }
            .invoke(server, "7$phone")
        val card = Class.forName("stubserver.StubServer\$Card").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        mapOf("id" to "card-$phone", "pan" to pan, "maskedPan" to pan.take(6) + "**" + pan.takeLast(4), "expiry" to "12/30")
            .forEach { (k, v) -> card.javaClass.getDeclaredField(k).apply { isAccessible = true }.set(card, v) }
        @Suppress("UNCHECKED_CAST")
        (user.javaClass.getDeclaredField("cards").apply { isAccessible = true }.get(user) as MutableList<Any>).add(card)
    }

    /** The shown windows: dialogs (newest first), then the activity. */
    fun windows(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() +
            current.window.decorView

    private fun <T : View> findIn(v: View, match: (View) -> Boolean): View? {
        if (!seen(v)) return null
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findIn<T>(v.getChildAt(i), match)?.let { return it }
        return null
    }

    fun findText(text: String): View? =
        windows().firstNotNullOfOrNull { w -> findIn<View>(w) { it is TextView && it.text.toString() == text } }

    fun shows(text: String) = findText(text) != null

    fun allTexts(): List<String> = windows().flatMap { texts(it) }

    private fun clickable(v: View): View? {
        var x: View? = v
        while (x != null && !x.isClickable) x = x.parent as? View
        return x
    }

    /** Taps what shows [text] in any window (a dialog first); a tap on a label lands on the clickable row around it. */
    fun press(text: String) {
        check(runUntil { findText(text)?.let { clickable(it)?.isEnabled } == true }) { "no enabled '$text' in ${allTexts()}" }
        clickable(findText(text)!!)!!.performClick()
        runFor(200)
    }

    fun enabled(text: String) = findText(text)?.let { clickable(it)?.isEnabled } == true

    /** Types into the field [id] of the newest window that has it. */
    fun typeIn(id: Int, text: String) {
        check(runUntil { windows().any { it.findViewById<View>(id)?.let(::seen) == true } }) { "no field $id in ${allTexts()}" }
        val field = windows().first { it.findViewById<View>(id)?.let(::seen) == true }.findViewById<EditText>(id)
        field.requestFocus()
        field.setText("")
        field.append(text)
        runFor(200)
    }

    fun waitText(text: String, millis: Long = 10_000) =
        check(runUntil(millis) { shows(text) }) { "'$text' not shown: ${allTexts()}" }

    /** Moves the map to the station at [at] (zoom 15, where markers are not clustered), taps its marker and "Заправиться" on its card. */
    fun openStation(at: Pair<Double, Double>) {
        waitFor(MapScreenFragment::class.java)
        check(runUntil { findIn<MapView>(current.window.decorView) { it is MapView } != null })
        runFor(1000)
        val mapView = findIn<MapView>(current.window.decorView) { it is MapView } as MapView
        mapView.getMapAsync { it.camera.move(CameraPosition(GeoPoint(at.first, at.second), Zoom(15f))) }
        runFor(1500)
        val x = mapView.width / 2f
        val y = mapView.height / 2f
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The card shows what lies above its button; a tap on the station's name opens it whole.
        check(runUntil { seen(view(R.id.stationNameTv)) }) { "no station card: ${allTexts()}" }
        view<View>(R.id.stationNameTv).performClick()
        press("Заправиться")
        waitFor(OrderParamsFragment::class.java)
    }

    /** Signs [phone] in and opens the order screen of station Тверская with pump 1 and АИ-92 chosen. */
    fun openOrder(phone: String, step: Long = 500) {
        server.setStepMillis(step)
        signIn(phone)
        openStation(TVERSKAYA)
        press("1")
        press("АИ-92")
    }

    /** Enters [amount] roubles in the amount sheet; the price and the payment method appear. */
    fun enterRoubles(amount: String) {
        press("0 ₽")
        typeIn(R.id.editTextAmount, amount)
        press("Готово")
        waitText("Способ оплаты")
    }

    /** A new user with a card orders 1000 ₽ of АИ-92 at Тверская, pump 1; the refuelling screen opens. */
    fun orderWithCard(step: Long): String {
        val phone = newPhone()
        addCard(phone)
        openOrder(phone, step)
        enterRoubles("1000")
        waitText("•••• 0036")
        press("Начать заправку")
        return phone
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OrderJobsTest : OrderHost() {

    @Test
    fun orderFuelAtPumpAndPay() {
        orderWithCard(500)
        waitFor(RefuelingProcessFragment::class.java)
        assertTrue(shows("1000 ₽"))
        // The order runs to its end, so that no polling outlives the test.
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
    }

    @Test
    fun nearTheStationTheOrderStartsPayment() {
        grantLocation()
        orderWithCard(500)
        fixAt(55.7666, 37.6030)
        waitFor(RefuelingProcessFragment::class.java)
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
    }

    @Test
    fun farFromTheStationTheAppAsksWhetherToStart() {
        grantLocation()
        // The phone knows where it is, over 1 km from any station, before the order screen opens: the cached fix is
        // checked at once.
        fixAt(55.7500, 37.6200)
        orderWithCard(500)
        waitText("Вы находитесь не на АЗС FuelUp Тверская по адресу ул. Тверская, 18, Москва. Вы уверены, что хотите начать заправку?")
        assertFalse(RefuelingProcessFragment::class.java in shown)
    }

    @Test
    fun amountUnderMinimumIsRefusedAndTheSheetCloses() {
        openOrder(newPhone())
        press("0 ₽")
        waitText("Минимальная сумма 108.4 ₽")
        // A separator left alone when the digit before it is deleted counts as no amount.
        typeIn(R.id.editTextAmount, "1.")
        windows().first { it.findViewById<View>(R.id.editTextAmount) != null }.findViewById<EditText>(R.id.editTextAmount).text.delete(0, 1)
        assertFalse(enabled("Готово"))
        typeIn(R.id.editTextAmount, "108")
        assertFalse(enabled("Готово"))
        typeIn(R.id.editTextAmount, "109")
        assertTrue(enabled("Готово"))
        ShadowDialog.getLatestDialog().cancel()
        runFor(500)
        assertFalse(shows("Готово"))
        assertTrue(shows("0 ₽"))
    }

    @Test
    fun litresAreEntered() {
        openOrder(newPhone())
        press("Литры")
        press("0 л")
        typeIn(R.id.editTextAmount, "1")
        assertFalse(enabled("Готово"))
        typeIn(R.id.editTextAmount, "20")
        press("Готово")
        waitText("1084 ₽")
    }

    @Test
    fun fullTankVolumeIsSaved() {
        openOrder(newPhone())
        press("Полный бак")
        typeIn(R.id.valueCapacityEditText, "45")
        press("Сохранить")
        waitText("45 л")
        assertTrue(shows("2439 ₽"))
    }

    @Test
    fun paymentMethodIsPicked() {
        openOrder(FLEET_PHONE)
        enterRoubles("1000")
        assertTrue(shows("ТаксиПарк Центр"))
        press("ТаксиПарк Центр")
        press("ГрузЛогистик")
        // That account pays diesel only.
        waitText("Этот вид топлива недоступен для выбранного способа оплаты")
        press("OK")
        press("3")
        press("ДТ")
        press("Литры")
        press("0 л")
        typeIn(R.id.editTextAmount, "30")
        press("Готово")
        waitText("ГрузЛогистик")
        assertTrue(enabled("Начать заправку"))
    }

    @Test
    fun balanceIsChecked() {
        openOrder(FLEET_PHONE)
        enterRoubles("16000")
        press("Начать заправку")
        waitText("На балансе недостаточно средств. Доступно 15000.0 ₽. Продолжить?")
        press("Нет")
        assertFalse(shows("Да"))
        assertFalse(shows("Проверяем наличие средств"))
    }

    @Test
    fun orderIsCancelledBeforeFuelling() {
        orderWithCard(3000)
        // The order exists on the server once its funds are checked.
        waitText("Проверяем наличие средств")
        press("Отмена")
        press("Да")
        waitText("Заказ отменён")
        press("Завершить")
        waitFor(MapScreenFragment::class.java)
    }

    /** Bank pay (SberPay) allowed by the server, the test standing in for the bank app with [result]. */
    private fun withBankPay(result: PaymentResult, body: () -> Unit) {
        val cat = server.javaClass.getDeclaredField("cat").apply { isAccessible = true }.get(server) as com.google.gson.JsonObject
        cat.addProperty("sberPayAllowed", true)
        SPaySdkApp.instance.paymentResultForTest = result
        try {
            body()
        } finally {
            SPaySdkApp.instance.paymentResultForTest = null
            cat.addProperty("sberPayAllowed", false)
        }
    }

    private fun orderWithBankPay() {
        openOrder(newPhone())
        enterRoubles("1000")
        press("Добавьте способ оплаты или оплатите через SberPay")
        press("SberPay")
        waitText("SberPay")
        press("Начать заправку")
    }

    @Test
    fun bankPayPaysTheOrder() = withBankPay(PaymentResult.Success) {
        orderWithBankPay()
        waitFor(RefuelingProcessFragment::class.java, 20_000)
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
    }

    @Test
    fun unpaidBankPayFailsTheOrder() = withBankPay(PaymentResult.Error(MerchantError("Недостаточно средств"))) {
        orderWithBankPay()
        waitText("Оплата не прошла: Недостаточно средств")
        press("Завершить")
        waitFor(MapScreenFragment::class.java)
    }

    @Test
    fun postpaidFuellingIsPaidAfterwards() {
        val phone = newPhone()
        addCard(phone)
        server.setStepMillis(1000)
        signIn(phone)
        openStation(SADOVAYA)
        server.startPumpFueling("st-003", 1, 2, 10.0)
        press("1")
        waitText("Идёт заправка")
        assertFalse(enabled("Оплатить заказ"))
        waitText("10.0")
        press("Оплатить заказ")
        waitFor(RefuelingProcessFragment::class.java)
        waitFor(RefuelingFinishedFragment::class.java, 20_000)
        assertTrue(shows("АИ-95 AI-95 / 10 л / 598 ₽"))
    }
}
