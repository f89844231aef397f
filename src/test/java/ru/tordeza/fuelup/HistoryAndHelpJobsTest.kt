package ru.tordeza.fuelup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tordeza.fuelup.ui.common.BaseWebPageFragment
import ru.tordeza.fuelup.ui.info.fragment.AboutFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFaqFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFragment
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentDetailsFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentHistoryFragment

@RunWith(RobolectricTestRunner::class)
class HistoryAndHelpJobsTest : AppHost() {

    /** Taps the menu button; the drawer slides in as frames are drawn. */
    private fun openDrawer() {
        view<View>(R.id.btnHome).performClick()
        val drawer = view<DrawerLayout>(R.id.drawerLayout)
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        check(runUntil { current.window.decorView.draw(frame); drawer.isDrawerOpen(GravityCompat.START) }) { "drawer not opened" }
    }

    private fun find(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row that shows [text] (on the screen or in the dialog on top), as a finger on the text reaches its row. */
    private fun tapRow(text: String) {
        fun lookup() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, text) }
            ?: find(current.window.decorView, text)
        check(runUntil { lookup() != null }) { "no '$text' in ${texts(current)}" }
        var v: View = lookup()!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        runFor(300)
    }

    private fun dialogTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let(::walk)
        return out
    }

    private fun signInAndOpen(phone: String, item: String) {
        signIn(phone)
        openDrawer()
        tapRow(item)
    }

    private val history get() = view<RecyclerView>(R.id.recyclerPayHistory)

    @Test
    fun historyGroupsByMonthPagesOnScrollAndEnds() {
        val phone = "9160001101"
        // Seven finished orders, ten days apart: the first page of five spans two or three months.
        for (i in 0 until 7) server.addFinishedOrder("7$phone", "st-001", 1, 1, 10.0 + i, i * 10)
        signInAndOpen(phone, "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        check(runUntil { history.adapter!!.itemCount > 0 })
        val firstPage = texts(current)
        assertTrue(firstPage.toString(), firstPage.contains("АИ-92 AI-92 / 10 л / 542 ₽"))
        // Each month opens with a header holding its totals.
        assertTrue(firstPage.toString(), firstPage.any { it.matches(Regex("[А-Я][а-я]+ \\d{4}")) })

        history.scrollToPosition(history.adapter!!.itemCount - 1)
        check(runUntil { texts(current).contains("АИ-92 AI-92 / 16 л / 867.2 ₽") || viewWithText("АИ-92 AI-92 / 16 л / 867.2 ₽") != null || rowsShown() == 7 })
        runFor(1500)
        // Seven order rows, their month headers, and no loading footer: the second page (two orders) was the last.
        assertEquals(7, rowsShown())
        val adapter = history.adapter!!
        assertFalse((0 until adapter.itemCount).any { adapter.getItemViewType(it) == 2 })
    }

    private fun rowsShown(): Int {
        val adapter = history.adapter!!
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 0 }
    }

    @Test
    fun newUserSeesEmptyHistory() {
        signInAndOpen("9160001102", "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        check(runUntil { viewWithText("Вы ещё не заправлялись") != null }) { texts(current).toString() }
    }

    @Test
    fun historyLoadsAfterTheAccessTokenExpired() {
        val phone = "9160001109"
        server.addFinishedOrder("7$phone", "st-003", 1, 1, 30.0, 2)
        signIn(phone)
        openDrawer()
        // The server no longer knows the token: the request fails, and the app renews the token and asks again.
        server.expireAccessTokens()
        tapRow("История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        check(runUntil(15_000) { rowsShown() == 1 }) { "history not loaded: ${texts(current)}" }
    }

    @Test
    fun receiptOpensFromHistoryRefreshesAndShares() {
        val phone = "9160001103"
        val id = server.addFinishedOrder("7$phone", "st-002", 2, 2, 20.0, 1)
        signInAndOpen(phone, "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        check(runUntil { history.findViewById<View>(R.id.checkImageView)?.isShown == true })
        history.findViewById<View>(R.id.checkImageView).performClick()
        waitFor(PaymentDetailsFragment::class.java)
        val page = view<WebView>(R.id.webviewPaymentDetails)
        check(runUntil { shadowOf(page).lastLoadedUrl != null })
        assertEquals(server.baseUrl() + "receipts/" + id, shadowOf(page).lastLoadedUrl)

        // The page finishes loading; later it has gone to another address (a link in the receipt).
        shadowOf(page).performSuccessfulPageLoadClientCallbacks()
        page.loadUrl("about:blank")
        val swipe = view<SwipeRefreshLayout>(R.id.swipeRefreshPaymentDetails)
        // A pull on the page: the refresh listener reloads it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runFor(200)
        assertEquals(server.baseUrl() + "receipts/" + id, shadowOf(page).lastLoadedUrl)
        assertFalse(swipe.isRefreshing)

        view<View>(R.id.toolbarRightBtn).performClick()
        check(runUntil { sentOut.any { it.action == Intent.ACTION_SEND } })
        assertEquals(server.baseUrl() + "receipts/" + id, sentOut.last { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun helpReportsByChatOrMailAndShowsFaq() {
        signInAndOpen("9160001104", "Помощь")
        waitFor(HelpFragment::class.java)
        tapRow("Сообщить о проблеме")
        tapRow("Написать в чат")
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains("SampleHelp_bot") } })

        tapRow("Сообщить о проблеме")
        tapRow("Написать на почту")
        tapRow("OK")
        check(runUntil { sentOut.any { it.action == Intent.ACTION_SENDTO } })
        assertTrue(sentOut.last().dataString!!.startsWith("mailto:support@company.example?subject="))

        tapRow("Частые вопросы")
        waitFor(HelpFaqFragment::class.java)
        check(runUntil { viewWithText("Как оплатить заправку?") != null }) { texts(current).toString() }
        assertTrue(texts(current).contains("Да, пока не началась заправка."))
    }

    @Test
    fun helpOpensRulesPrivacyAndTutorialThatReturns() {
        signInAndOpen("9160001105", "Помощь")
        waitFor(HelpFragment::class.java)
        tapRow("Правила заправки")
        check(runUntil { sentOut.any { it.dataString == "https://company.example/sug-rules" } })

        tapRow("Пользовательское соглашение")
        waitFor(BaseWebPageFragment::class.java)
        assertTrue(texts(current).contains("Политика конфиденциальности"))
        current.onBackPressed()
        waitFor(HelpFragment::class.java)

        tapRow("Как заправиться")
        check(runUntil { OnboardingFragment::class.java in shown })
        // Three slides; "next" on the last one returns to help.
        repeat(3) { tap("Далее") }
        waitFor(HelpFragment::class.java)
    }

    /** The person answers the system's permission request, which the platform hands back to the activity. */
    private fun answerPermissionRequest(granted: Boolean) {
        val request = shadowOf(current).lastRequestedPermission
        if (granted) shadowOf(app as Application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(current).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result }))
        runFor(300)
    }

    @Test
    fun callDialogDialsOnlyAfterThePermissionIsGranted() {
        signInAndOpen("9160001106", "Помощь")
        waitFor(HelpFragment::class.java)
        tapRow("Связаться с поддержкой")
        tapRow("Позвонить в поддержку")
        // No CALL_PHONE yet: the app asks for it; the person refuses, nothing is dialled.
        tapRow("Позвонить на другой номер")
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(current).lastRequestedPermission.requestedPermissions.toList())
        answerPermissionRequest(granted = false)
        assertFalse(sentOut.any { it.action == Intent.ACTION_DIAL })

        tapRow("Позвонить на другой номер")
        answerPermissionRequest(granted = true)
        check(runUntil { sentOut.any { it.action == Intent.ACTION_DIAL } }) { "no dial after the grant" }
    }

    @Test
    fun aboutShowsVersionAndItsTwoPages() {
        signInAndOpen("9160001107", "О приложении")
        waitFor(AboutFragment::class.java)
        assertTrue(texts(current).contains("Версия 3.5.3"))
        tapRow("Оферта")
        waitFor(BaseWebPageFragment::class.java)
        check(runUntil { shadowOf(view<WebView>(R.id.pageContainer)).lastLoadedUrl == "https://fuelapp.example/offerta" })
        current.onBackPressed()
        waitFor(AboutFragment::class.java)
        tapRow("Политика конфиденциальности")
        waitFor(BaseWebPageFragment::class.java)
        check(runUntil { shadowOf(view<WebView>(R.id.pageContainer)).lastLoadedUrl == "https://fuelapp.example/privacypolicy" })
    }

    @Test
    fun newsPanelOpensThePageWithTheUsersToken() {
        signIn("9160001108")
        tapRow("Оплата топлива прямо из машины")
        waitFor(BaseWebPageFragment::class.java)
        val page = view<WebView>(R.id.pageContainer)
        check(runUntil { shadowOf(page).lastLoadedUrl != null })
        assertEquals(server.baseUrl() + "pages/news/n-1", shadowOf(page).lastLoadedUrl)
    }
}
