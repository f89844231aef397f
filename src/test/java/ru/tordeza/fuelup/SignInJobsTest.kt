/*
 * Robolectric UI tests of the way into the app: the update sheets driven by the remote config, the
 * onboarding slides, phone and SMS code, the legal pages, bank-ID sign-in, network errors and an
 * expired session. The tests drive the screens by their texts and views and read the shown
 * fragments and outgoing intents. playServicesPresent installs Play Store and Play services
 * packages on the simulated device, signed with a certificate read from the client library, which
 * makes the app take its config from Firebase. dialogTexts, tapInDialog and clickLink reach text
 * inside dialogs and link spans.
 */
package ru.tordeza.fuelup

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.tordeza.fuelup.ui.auth.fragment.AuthWebPageFragment
import ru.tordeza.fuelup.ui.auth.fragment.InputCodeFragment
import ru.tordeza.fuelup.ui.auth.fragment.InputPhoneFragment
import ru.tordeza.fuelup.ui.auth.fragment.NetworkErrorFragment
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingFragment
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingGreetingFragment
import ru.tordeza.fuelup.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : AppHost() {

    // ---- version gate ----

    @Test
    fun updateRequiredSheetOpensTheStore() {
        // With minimal equal to actual (270), the update is required, and the sheet blocks
        // onboarding.
        remoteConfig(minimal = 270, actual = 270)
        launch()
        assertTrue(runUntil { "Для продолжения работы необходимо обновить приложение" in dialogTexts() })
        tapInDialog("Обновить")
        // single() fails unless exactly one intent was sent; it must open the store page of this
        // package.
        assertEquals("market://details?id=ru.tordeza.fuelup", sentOut.single().dataString)
        assertFalse(OnboardingGreetingFragment::class.java in shown)
    }

    /** With Play services the config comes from Firebase; without them (this host), from AGConnect. */
    @Test
    fun updateAvailableSheetIsShownOncePerVersion() {
        playServicesPresent()
        // A minimal of 250 below an actual of 270 means an optional update, so the sheet can be
        // put off with "Не сейчас".
        remoteConfig(minimal = 250, actual = 270)
        launch()
        assertTrue(runUntil { "Доступна новая версия приложения" in dialogTexts() })
        tapInDialog("Не сейчас")
        waitFor(OnboardingGreetingFragment::class.java)

        // This clears the latest dialog, so the assertNull below proves the second start showed no
        // dialog at all.
        ShadowDialog.reset()
        launch()
        waitFor(OnboardingGreetingFragment::class.java)
        assertNull(ShadowDialog.getLatestDialog())
    }

    // ---- onboarding ----

    @Test
    fun onboardingSlidesWithNextAndBackLeadToPhone() {
        launch()
        tap("Далее")
        check(runUntil { OnboardingFragment::class.java in shown })
        assertTrue("Заправка без очереди" in texts(current))
        tap("Далее")
        assertTrue("Выбор колонки и топлива" in texts(current))
        // Back moves one slide back rather than leaving onboarding.
        current.onBackPressed()
        runFor(200)
        assertTrue("Заправка без очереди" in texts(current))
        tap("Далее")
        // Two taps move from slide one, past slide two, to slide three.
        tap("Далее")
        assertTrue("Бонусы и скидки" in texts(current))
        tap("Далее")
        waitFor(InputPhoneFragment::class.java)
    }

    @Test
    fun skipOnASlideGoesToPhone() {
        launch()
        tap("Далее")
        check(runUntil { OnboardingFragment::class.java in shown })
        tap("Пропустить")
        waitFor(InputPhoneFragment::class.java)
    }

    // ---- phone and code ----

    @Test
    fun shortPhoneKeepsNextDisabled() {
        launch()
        tap("Пропустить")
        // Six digits keep Next disabled; the full ten enable it.
        type(R.id.phoneInput, "916123")
        assertFalse(view<View>(R.id.buttonNextAuth).isEnabled)
        type(R.id.phoneInput, "9161234567")
        assertTrue(view<View>(R.id.buttonNextAuth).isEnabled)
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndStays() {
        launch()
        tap("Пропустить")
        type(R.id.phoneInput, "9162223344")
        tap("Далее")
        waitFor(InputCodeFragment::class.java)
        check(runUntil { server.lastSmsCode("79162223344") != null })
        // The code must differ from the one sent: if the server sent "1111", "2222" is entered,
        // and otherwise "1111".
        val wrong = if (server.lastSmsCode("79162223344") == "1111") "2222" else "1111"
        type(R.id.codeInput, wrong)
        tap("Далее")
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Неверный код" })
        assertEquals(InputCodeFragment::class.java, shown.last())
        type(R.id.codeInput, server.lastSmsCode("79162223344")!!)
        tap("Далее")
        assertTrue(runUntil { current is MainActivity })
    }

    @Test
    fun codeCanBeSentAgainWhenTheTimerEnds() {
        launch()
        tap("Пропустить")
        type(R.id.phoneInput, "9163334455")
        tap("Далее")
        waitFor(InputCodeFragment::class.java)
        // The countdown starts at 00:60; idling the main looper for 61 s runs it past its end.
        assertTrue(runUntil { "Отправить код повторно можно через 00:60" in texts(current) })
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        val resend = view<TextView>(R.id.resendCodeHint)
        assertTrue(seen(resend))
        clickLink(resend, "Отправить код ещё раз")
        assertTrue(runUntil { seen(view(R.id.timerView)) })
        assertFalse(seen(resend))
    }

    // ---- legal pages ----

    @Test
    fun legalPagesBeforeLoginHaveTheirTitles() {
        launch()
        tap("Пропустить")
        waitFor(InputPhoneFragment::class.java)
        // Each link text opens a web page whose toolbar title is the paired text; back returns to
        // phone entry before the next link.
        for ((link, title) in listOf(
            "Пользовательское соглашение" to "Оферта",
            "Политику обработки персональных данных" to "Политика обработки персональных данных",
            "Согласие на обработку персональных данных" to "Согласие на обработку персональных данных",
        )) {
            clickLink(view(R.id.policies_text), link)
            waitFor(AuthWebPageFragment::class.java)
            assertEquals(title, view<TextView>(R.id.toolbarTitle).text.toString())
            check(showsImage(view(R.id.toolbarBtnBack))) { "the back button shows nothing" }
            view<View>(R.id.toolbarBtnBack).performClick()
            waitFor(InputPhoneFragment::class.java)
        }
    }

    // ---- bank ID ----

    @Test
    fun bankIdLoginOpensMain() {
        launch()
        tap("Пропустить")
        waitFor(InputPhoneFragment::class.java)
        view<View>(R.id.buttonSber).performClick()
        assertTrue(texts(current).toString(), runUntil { current is MainActivity })
    }

    // ---- network error ----

    @Test
    fun retryAfterNetworkErrorOpensMain() {
        signIn("9164445566")
        val main = current
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        // Port 0 picks a free port, which is closed at once, so the base URL points where nothing
        // listens.
        prefs.edit().putString("api_base_url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v2/").commit()
        launch()
        waitFor(NetworkErrorFragment::class.java)
        tap("Повторить")
        runFor(1000)
        // A retry with the same unreachable URL leaves the network error screen in place.
        assertEquals(NetworkErrorFragment::class.java, shown.last())
        prefs.edit().putString("api_base_url", server.baseUrl()).commit()
        tap("Повторить")
        // The check `current !== main` ensures a new main activity was opened, not the one left
        // from the sign-in.
        assertTrue(runUntil { current is MainActivity && current !== main })
    }

    @Test
    fun expiredSessionAtStartReturnsToPhoneLogin() {
        signIn("9165556677")
        // With the refresh tokens expired on the server, the stored session cannot be renewed at
        // start.
        server.expireRefreshTokens()
        launch()
        waitFor(InputPhoneFragment::class.java)
    }

    // ---- helpers ----

    /** Play services on the simulated device: the Play Store and Play services packages, signed as the client library expects. */
    private fun playServicesPresent() {
        // Reflection reads the array zza of zzm and, through zzf of zzj, the bytes of its first
        // entry, which serve as the packages' signature.
        val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val cert = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(known[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                longVersionCode = 240_000_000
                signatures = arrayOf(Signature(cert))
                // Both packages are enabled system apps.
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_SYSTEM }
            })
        }
    }

    /**
     * With no dialog, or one no longer showing, this gives an empty list, so `in` checks simply
     * come out false.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

    private fun tapInDialog(text: String) {
        check(runUntil { text in dialogTexts() }) { "no '$text' in a dialog" }
        // The !! fails the test if no view in the dialog carries that text.
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        runFor(200)
    }

    /** Taps the link [link] inside the text of [view]. */
    private fun clickLink(view: TextView, link: String) {
        // The cast fails if the view's text has no spans.
        val text = view.text as Spanned
        val at = text.toString().indexOf(link)
        // first() throws if no ClickableSpan covers the link's text.
        text.getSpans(at, at + link.length, ClickableSpan::class.java).first().onClick(view)
        runFor(200)
    }
}
