/*
 * Drives the signed-in app through the side menu's order history, help, about screens and a pushed
 * promo, checking what a person would see and which intents leave the app. A typical test seeds
 * the local server with orders or settings, then calls signIn and openDrawer. It taps rows by
 * their visible text through tapRow, which also searches the dialog on top. Screen changes are
 * awaited through waitFor, which watches the list of resumed fragments, and outgoing intents are
 * read from sentOut. Two tests put their own HttpServer in the path: one records request headers,
 * and one delays a single endpoint.
 */
package ru.tordeza.fuelup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingFragment
import ru.tordeza.fuelup.ui.common.BaseWebPageFragment
import ru.tordeza.fuelup.ui.info.fragment.AboutFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFaqFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFragment
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentDetailsFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentHistoryFragment

@RunWith(RobolectricTestRunner::class)
class HistoryAndHelpJobsTest : AppHost() {

    /** Taps the menu button; the drawer slides in as frames are drawn. */
    private fun openDrawer() {
        // The button must show a drawable before it is clicked; runUntil polls for at most its 30
        // second default.
        check(runUntil { showsImage(view(R.id.btnHome)) }) { "the menu button shows nothing" }
        view<View>(R.id.btnHome).performClick()
        val drawer = view<DrawerLayout>(R.id.drawerLayout)
        // The drawer must already be laid out, because createBitmap rejects a zero width or
        // height.
        val frame = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        // Each loop draws one frame so the slide animation moves on; isDrawerOpen turns true only
        // once the drawer has fully arrived.
        check(runUntil { current.window.decorView.draw(frame); drawer.isDrawerOpen(GravityCompat.START) }) { "drawer not opened" }
    }

    /** Taps the row that shows [text] (on the screen or in the dialog on top), as a finger on the text reaches its row. */
    private fun tapRow(text: String) {
        // A showing dialog is searched first, so a row in it wins over the same text on the screen
        // behind it.
        fun lookup() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { viewWithText(it, text) }
            ?: viewWithText(text)
        check(runUntil { lookup() != null }) { "no '$text' in ${texts(current)}" }
        var v: View = lookup()!!
        // Walks up from the matched text to its first clickable ancestor; for example, a TextView
        // inside a clickable row layout clicks that row.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Gives the click's work 300 ms on the looper before the next step.
        runFor(300)
    }

    private fun signInAndOpen(phone: String, item: String) {
        signIn(phone)
        openDrawer()
        tapRow(item)
    }

    /**
     * A getter, so each use looks the list up again in whichever activity is current.
     */
    private val history get() = view<RecyclerView>(R.id.recyclerPayHistory)

    /** "Декабрь 2026": the month [monthsBack] months before this one, as the history's headers name it. */
    private fun monthTitle(monthsBack: Long): String =
        SimpleDateFormat("LLLL yyyy", Locale("ru", "RU")).format(Date.from(LocalDate.now().minusMonths(monthsBack).withDayOfMonth(15)
            .atStartOfDay(ZoneId.systemDefault()).toInstant())).replaceFirstChar { it.titlecase(Locale("ru", "RU")) }

    @Test
    fun historyGroupsByMonthPagesOnScrollAndEnds() {
        val phone = "9160001101"
        val today = LocalDate.now()
        // Days from the 15th of the month monthsBack back to today; if today is the 10th and last
        // month had 28 days, midMonth(1) is 13 + 10 = 23. The 15th keeps each order inside its
        // month whatever today's date is.
        fun midMonth(monthsBack: Long) = ChronoUnit.DAYS.between(today.minusMonths(monthsBack).withDayOfMonth(15), today).toInt()
        // This month 10 and 11 litres, last month 12, 13 and 14, the month before 15 and 16 (all AI-92 at 54.20 ₽).
        for ((litres, daysAgo) in listOf(16 to midMonth(2), 15 to midMonth(2), 14 to midMonth(1), 13 to midMonth(1), 12 to midMonth(1), 11 to 0, 10 to 0))
            // Orders are added oldest first, under the phone with its leading 7.
            server.addFinishedOrder("7$phone", "st-001", 1, 1, litres.toDouble(), daysAgo)
        signInAndOpen(phone, "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        // At least five order rows must be in the adapter before the first page is read.
        check(runUntil { rowsShown() >= 5 })
        // Five a page (the second follows at once when the first leaves room); each month opens with a header holding its totals.
        val firstPage = texts(current)
        // Index 0 is skipped. This month's header holds 10 + 11 = 21 litres and 21 × 54.20 =
        // 1138.2 ₽.
        assertEquals(firstPage.toString(), listOf(monthTitle(0), "1138.2 ₽", " / ", "21 л"), firstPage.subList(1, 5))
        // The 10 litre row costs 10 × 54.20 = 542 ₽.
        assertTrue(firstPage.toString(), firstPage.contains("АИ-92 AI-92 / 10 л / 542 ₽"))

        // Reaching the end of the list should make the history ask for its next page.
        history.scrollToPosition(history.adapter!!.itemCount - 1)
        // All seven seeded orders are now present.
        check(runUntil { rowsShown() == 7 })
        runFor(1000)
        // Scrolls so that the oldest month's header is laid out on the screen.
        history.scrollToPosition(7)
        check(runUntil { viewWithText(monthTitle(2)) != null }) { texts(current).toString() }
        // The second page (two orders) was the last: no loading row is left at the end.
        val adapter = history.adapter!!
        // Seven order rows plus three month headers give 10 items.
        assertEquals(10, adapter.itemCount)
        // View type 2 is the loading row; after the last page, none may remain.
        assertFalse((0 until adapter.itemCount).any { adapter.getItemViewType(it) == 2 })
    }

    private fun rowsShown(): Int {
        val adapter = history.adapter!!
        // Only view type 0, the order rows, is counted; headers and the loading row are left out.
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 0 }
    }

    @Test
    fun newUserSeesEmptyHistory() {
        signInAndOpen("9160001102", "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        // A user with no orders gets the empty history text instead of rows.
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
        // Allows 15 seconds for the failed request, the token renewal and the retry.
        check(runUntil(15_000) { rowsShown() == 1 }) { "history not loaded: ${texts(current)}" }
    }

    @Test
    fun receiptOpensFromHistoryRefreshesAndShares() {
        val phone = "9160001103"
        // The returned order id is part of the receipt address the page must load.
        val id = server.addFinishedOrder("7$phone", "st-002", 2, 2, 20.0, 1)
        signInAndOpen(phone, "История заказов")
        waitFor(PaymentHistoryFragment::class.java)
        // findViewById on the list returns the icon of the first row that has one, which is the
        // only order here.
        check(runUntil { history.findViewById<View>(R.id.checkImageView)?.let(::showsImage) == true }) { "the receipt icon shows nothing" }
        history.findViewById<View>(R.id.checkImageView).performClick()
        waitFor(PaymentDetailsFragment::class.java)
        val page = view<WebView>(R.id.webviewPaymentDetails)
        check(runUntil { shadowOf(page).lastLoadedUrl != null })
        assertEquals(server.baseUrl() + "receipts/" + id, shadowOf(page).lastLoadedUrl)

        // The page finishes loading; later it has gone to another address (a link in the receipt).
        shadowOf(page).performSuccessfulPageLoadClientCallbacks()
        // Moving the page elsewhere lets the refresh prove that it reloads the receipt, not
        // whatever page is current.
        page.loadUrl("about:blank")
        val swipe = view<SwipeRefreshLayout>(R.id.swipeRefreshPaymentDetails)
        // A pull on the page: the refresh listener reloads it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runFor(200)
        assertEquals(server.baseUrl() + "receipts/" + id, shadowOf(page).lastLoadedUrl)
        // The reload must also switch the refresh indicator off.
        assertFalse(swipe.isRefreshing)

        check(showsImage(view(R.id.toolbarRightBtn))) { "the share button shows nothing" }
        view<View>(R.id.toolbarRightBtn).performClick()
        // The share intent does not resolve to this app, so step() adds it to sentOut instead of
        // opening it.
        check(runUntil { sentOut.any { it.action == Intent.ACTION_SEND } })
        // The shared text is the receipt address itself.
        assertEquals(server.baseUrl() + "receipts/" + id, sentOut.last { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun helpReportsByChatOrMailAndShowsFaq() {
        signInAndOpen("9160001104", "Помощь")
        waitFor(HelpFragment::class.java)
        tapRow("Сообщить о проблеме")
        // The chat option must send out a VIEW intent whose data names the help bot.
        tapRow("Написать в чат")
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains("SampleHelp_bot") } })

        tapRow("Сообщить о проблеме")
        tapRow("Написать на почту")
        // The mail option asks for confirmation before the SENDTO intent goes out.
        tapRow("OK")
        check(runUntil { sentOut.any { it.action == Intent.ACTION_SENDTO } })
        // A mailto address with a subject parameter is expected.
        assertTrue(sentOut.last().dataString!!.startsWith("mailto:support@company.example?subject="))

        tapRow("Частые вопросы")
        waitFor(HelpFaqFragment::class.java)
        check(runUntil { viewWithText("Как оплатить заправку?") != null }) { texts(current).toString() }
        assertTrue(texts(current).contains("Да, пока не началась заправка."))
        // The FAQ's Telegram button asks first, then opens the support bot.
        sentOut.clear()
        check(showsImage(view(R.id.toolbarRightBtn))) { "the chat button shows nothing" }
        view<View>(R.id.toolbarRightBtn).performClick()
        tapRow("Перейти")
        check(runUntil { sentOut.any { it.dataString == "tg://resolve?domain=SampleHelp_bot" } })
    }

    @Test
    fun helpOpensRulesPrivacyAndTutorialThatReturns() {
        signInAndOpen("9160001105", "Помощь")
        waitFor(HelpFragment::class.java)
        tapRow("Правила заправки")
        // The rules row opens an external address rather than an in-app page.
        check(runUntil { sentOut.any { it.dataString == "https://company.example/sug-rules" } })

        tapRow("Пользовательское соглашение")
        waitFor(BaseWebPageFragment::class.java)
        assertTrue(texts(current).contains("Политика конфиденциальности"))
        // Back from the web page must land on the help screen again.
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
        // Robolectric records the last request that the activity made.
        val request = shadowOf(current).lastRequestedPermission
        // Granting in the shadow as well keeps later permission checks in line with the answer.
        if (granted) shadowOf(app as Application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivers the answer through the activity's own result dispatch under the permission
        // request key. The extras carry the names and one result per name, the same result for
        // each.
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
        // Exactly one permission, CALL_PHONE, was asked for.
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(current).lastRequestedPermission.requestedPermissions.toList())
        answerPermissionRequest(granted = false)
        // After a refusal, no dial intent may have left the app.
        assertFalse(sentOut.any { it.action == Intent.ACTION_DIAL })

        tapRow("Позвонить на другой номер")
        answerPermissionRequest(granted = true)
        check(runUntil { sentOut.any { it.action == Intent.ACTION_DIAL } }) { "no dial after the grant" }

        // The 900 row asks for the permission too, and after the grant dials 900.
        shadowOf(app as Application).denyPermissions(Manifest.permission.CALL_PHONE)
        tapRow("Позвонить на 900")
        answerPermissionRequest(granted = true)
        // The newest dial intent must carry tel:900.
        assertEquals("tel:900", sentOut.last { it.action == Intent.ACTION_DIAL }.dataString)
    }

    @Test
    fun aboutShowsVersionAndItsTwoPages() {
        signInAndOpen("9160001107", "О приложении")
        waitFor(AboutFragment::class.java)
        // The about screen must show this exact version text.
        assertTrue(texts(current).contains("Версия 3.5.3"))
        tapRow("Оферта")
        waitFor(BaseWebPageFragment::class.java)
        // The offer row must load its fixed address in the page's WebView.
        check(runUntil { shadowOf(view<WebView>(R.id.pageContainer)).lastLoadedUrl == "https://fuelapp.example/offerta" })
        current.onBackPressed()
        waitFor(AboutFragment::class.java)
        tapRow("Политика конфиденциальности")
        waitFor(BaseWebPageFragment::class.java)
        check(runUntil { shadowOf(view<WebView>(R.id.pageContainer)).lastLoadedUrl == "https://fuelapp.example/privacypolicy" })
    }

    @Test
    fun pushedPromoOpensItsPageWithTheUsersToken() {
        signIn("9160001108")
        val url = server.baseUrl() + "pages/news/n-2"
        // The person taps the push notification: it starts the app with the message's data.
        app.startActivity(Intent(app, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("type", "promo").putExtra("url", url))
        // 20 seconds, since the push path starts again from AuthActivity before the page appears.
        waitFor(BaseWebPageFragment::class.java, 20_000)
        val page = view<WebView>(R.id.pageContainer)
        check(runUntil { shadowOf(page).lastLoadedUrl != null })
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        // The page's requests go out with the user's token.
        val headers = mutableListOf<String?>()
        // Port 0 picks a free port. The handler answers 204 with no body, which is the -1, and
        // records the request's X-AuthToken header.
        val probe = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); headers += it.requestHeaders.getFirst("X-AuthToken"); it.close() }
            start()
        }
        try {
            // Calls the client as the WebView would for a page resource. The assertion below
            // relies on the client fetching the address itself, which is how the probe sees the
            // header.
            shadowOf(page).webViewClient.shouldInterceptRequest(page, "http://127.0.0.1:${probe.address.port}/promo.css")
        } finally {
            probe.stop(0)
        }
        // Exactly one request arrived, and it carried the token that the app's AuthHolder holds.
        assertEquals(listOf(GlobalContext.get().get<AuthHolder>().accessToken), headers)
        assertTrue(headers.single()!!.isNotEmpty())
        // A link marked for the browser opens there, and the page does not load it as well.
        assertNotNull(shadowOf(page).webViewClient.shouldInterceptRequest(page, "$url?target=_blank"))
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW && it.dataString == "$url?target=_blank" } })
        // A close button takes the person back to the map.
        check(showsImage(view(R.id.btnClose))) { "the close button shows nothing" }
        view<View>(R.id.btnClose).performClick()
        // Closing the promo page returns to the map.
        waitFor(MapScreenFragment::class.java)
    }

    /** Stands between the app and the server, holding back the answer to [slowPath] by [delayMs] (a slow network). */
    private fun slowNetwork(slowPath: String, delayMs: Long): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A thread pool, so a held-back answer does not hold up the other requests passing
        // through.
        executor = Executors.newCachedThreadPool()
        createContext("/") { ex ->
            val conn = URL(server.baseUrl().removeSuffix("/v2/") + ex.requestURI).openConnection() as HttpURLConnection
            conn.requestMethod = ex.requestMethod
            // Redirects go back to the app unchanged instead of being followed here.
            conn.instanceFollowRedirects = false
            // HttpServer normalises header names to one leading capital, hence "Content-length".
            // Host and the length are left for the outgoing connection to set.
            ex.requestHeaders.forEach { (k, v) -> if (k !in listOf("Host", "Content-length")) conn.setRequestProperty(k, v.first()) }
            val body = ex.requestBody.readBytes()
            if (body.isNotEmpty()) { conn.doOutput = true; conn.outputStream.use { it.write(body) } }
            val code = conn.responseCode
            // Error statuses have their body in errorStream; a missing stream becomes an empty
            // body.
            val answer = (if (code < 400) conn.inputStream else conn.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            // The server has already answered; only the delivery of a matching path is delayed.
            if (ex.requestURI.path.endsWith(slowPath)) Thread.sleep(delayMs)
            // The null key is the status line. The length headers are dropped because
            // sendResponseHeaders sets its own.
            conn.headerFields.forEach { (k, v) -> if (k != null && k !in listOf("Transfer-encoding", "Content-length")) ex.responseHeaders[k] = v }
            // -1 tells HttpServer that there is no body; otherwise the exact byte count is sent.
            ex.sendResponseHeaders(code, if (answer.isEmpty()) -1 else answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    @Test
    fun newsPanelOpensTheNewsPage() {
        // The news and the add-card banner share the map's panel, and the answer that comes last is shown: here the news.
        val network = slowNetwork("news/list", 1500)
        // Overrides the address that pointAppAtServer stored, so every app request passes through
        // the delaying server.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("api_base_url", "http://127.0.0.1:${network.address.port}/v2/").commit()
        try {
            // With the news answer held back 1.5 seconds, it arrives after the banner's, so the
            // panel ends up showing the news.
            signIn("9160001110")
            tapRow("Оплата топлива прямо из машины")
            waitFor(BaseWebPageFragment::class.java)
            val page = view<WebView>(R.id.pageContainer)
            check(runUntil { shadowOf(page).lastLoadedUrl != null })
            // The news row opens the first news item's page from the server.
            assertEquals(server.baseUrl() + "pages/news/n-1", shadowOf(page).lastLoadedUrl)
        } finally {
            // Stopped in finally so the delaying server does not outlive a failed test.
            network.stop(0)
        }
    }
}
