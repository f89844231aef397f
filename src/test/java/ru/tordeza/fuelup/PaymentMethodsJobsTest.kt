package ru.tordeza.fuelup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.payment_methods.addcard.AddCardFragment
import ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment.BankCardFragment

/** Opens the map's drawer with its menu button and picks [item]; frames are drawn so the drawer slides open. */
fun AppHost.openDrawerItem(item: String) {
    check(runUntil { (current as FragmentActivity).supportFragmentManager.fragments.any { it is MapScreenFragment && it.isResumed } })
    check(runUntil { showsImage(view(R.id.btnHome)) }) { "the menu button shows nothing" }
    view<View>(R.id.btnHome).performClick()
    val drawer = view<DrawerLayout>(R.id.drawerLayout)
    val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    check(runUntil { current.window.decorView.draw(frame); drawer.isDrawerOpen(Gravity.START) }) { "drawer not opened" }
    tapRow(item)
}

/** The shown view with [text] in the dialog on top, else in the current activity. */
fun AppHost.shownText(text: String): View? {
    // A dialog of an activity under the current one is not seen.
    val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it.ownerActivity ?: current) == current }
    return dialog?.window?.decorView?.let { viewWithText(it, text) } ?: viewWithText(text)
}

/** Taps the clickable view (a button, a menu item, a list row) that shows [text], in a dialog or the screen. */
fun AppHost.tapRow(text: String) {
    check(runUntil { shownText(text) != null }) { "no '$text' in ${texts(current)}" }
    var v: View = shownText(text)!!
    while (!v.isClickable) v = v.parent as View
    v.performClick()
    runFor(300)
}

inline fun <reified T> AppHost.fragment(): T =
    (current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().last()

/** Opens the card page of a new binding from the payment methods: Add → bank card; returns its web view. */
fun AppHost.openCardPage(): WebView {
    waitFor(BankCardFragment::class.java)
    tapRow("Добавить карту")
    tapRow("Банковская карта")
    waitFor(AddCardFragment::class.java)
    val web = fragment<AddCardFragment>().requireView().findViewById<WebView>(R.id.webview)
    check(runUntil { shadowOf(web).lastLoadedUrl != null })
    return web
}

/** Sends the card form of the page in [web] to the server, as the bank page would; then the page's redirect goes to the web view's client. */
fun AppHost.submitCard(web: WebView, pan: String) {
    val form = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
    form.requestMethod = "POST"
    form.instanceFollowRedirects = false
    form.doOutput = true
    form.outputStream.use { it.write("pan=$pan&expiry=12/35&cvc=123&action=bind".toByteArray()) }
    val redirect = form.getHeaderField("Location")
    form.disconnect()
    @Suppress("DEPRECATION")
    assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
    runFor(500)
}

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsJobsTest : AppHost() {

    private val localProfile get() = GlobalContext.get().get<LocalProfile>()

    private fun openCardPage(phone: String): WebView {
        signIn(phone)
        openDrawerItem("Способы оплаты")
        return openCardPage()
    }

    @Test
    fun addBankCard() {
        val web = openCardPage("9160000021")
        submitCard(web, "4111111111111111")
        waitFor(BankCardFragment::class.java)
        check(runUntil { viewWithText("•••• 1111") != null }) { texts(current).toString() }
        assertEquals("411111**1111", localProfile.activePaymentDetails?.title)
    }

    @Test
    fun declinedCardStaysOnPageWithMessage() {
        val web = openCardPage("9160000022")
        submitCard(web, "4111111111110002")
        assertEquals("Не удалось добавить карту", ShadowToast.getTextOfLatestToast())
        assertEquals(AddCardFragment::class.java, shown.last())
        assertEquals(null, localProfile.activePaymentDetails)
    }

    /** Payment methods → Add → partner [name]: cards/pm_list, then cards/bind_partner; the list reloads with it. */
    private fun connectPartner(name: String) {
        tapRow("Добавить карту")
        tapRow(name)
        check(runUntil { ShadowToast.getTextOfLatestToast() == "Способ оплаты подключен" }) { "no toast: ${ShadowToast.getTextOfLatestToast()}" }
        check(runUntil { ShadowDialog.getShownDialogs().none { it.isShowing } && viewWithText(name) != null }) { texts(current).toString() }
    }

    /** Edit mode (the pencil), the row's remove button, "Да"; then "Готово" ends edit mode. */
    private fun removeRow(text: String) {
        check(showsImage(view(R.id.btnChange))) { "the edit button shows nothing" }
        view<View>(R.id.btnChange).performClick()
        var row: View = viewWithText(text)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        val remove = row.findViewById<View>(R.id.btnRemovePayment)
        check(runUntil { showsImage(remove) }) { "the remove button shows nothing" }
        remove.performClick()
        tapRow("Да")
        check(runUntil { viewWithText(text) == null }) { texts(current).toString() }
        tapRow("Готово")
    }

    @Test
    fun connectPartnerWallet() {
        signIn("9160000023")
        openDrawerItem("Способы оплаты")
        connectPartner("CityPay")
        tapRow("Добавить карту")
        tapRow("CityPay")
        check(runUntil { shownText("Кошелёк «CityPay» уже подключён") != null })
        tapRow("Закрыть")
        check(runUntil { ShadowDialog.getShownDialogs().none { it.isShowing } })
        assertEquals(listOf("CityPay", "1200 ₽", "Добавить карту"), texts(current))
    }

    @Test
    fun unconfirmedWalletIsNotMadeActive() {
        signIn("9160000024")
        openDrawerItem("Способы оплаты")
        connectPartner("Топливный кошелёк")
        tapRow("Топливный кошелёк")
        runFor(1000)
        assertEquals(null, localProfile.activePaymentDetails)
    }

    @Test
    fun manageSavedMethods() {
        val web = openCardPage("9160000020")
        submitCard(web, "4111111111111111")
        check(runUntil { viewWithText("•••• 1111") != null })
        connectPartner("CityPay")
        tapRow("CityPay")
        check(runUntil { localProfile.activePaymentDetails?.title == "CityPay" })
        runFor(1000) // the list reloads with the new active method
        removeRow("CityPay")
        assertEquals(null, localProfile.activePaymentDetails)
        removeRow("•••• 1111")
        assertEquals(listOf("Добавить карту"), texts(current))
    }
}
