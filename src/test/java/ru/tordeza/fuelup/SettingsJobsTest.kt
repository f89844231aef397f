/*
 * Robolectric UI tests of the settings screen: email and receipts, the PIN set through the
 * biometrics switch, logout, bank-ID sign-in, and the PIN or biometric check at app start. Each
 * test signs in with its own phone number, so server records do not clash between tests.
 * openSettings and reopenSettings reach the settings through the map's drawer header and record
 * the main activity in `main`. settingsClosed later restores `current` to that activity, so it
 * must follow an openSettings or reopenSettings. The server's per-user fields are read by
 * reflection, and the local LocalProfile and AuthHolder are read through Koin. Together they let a
 * test check what was saved on both sides.
 */
package ru.tordeza.fuelup

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.auth.fragment.InputCodeFragment
import ru.tordeza.fuelup.ui.auth.fragment.InputPhoneFragment
import ru.tordeza.fuelup.ui.main.MainActivity
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.pin.PinFragment
import ru.tordeza.fuelup.ui.settings.SettingsActivity

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppHost() {

    /**
     * Both getters resolve from Koin's GlobalContext on every read, so they return whatever the
     * app currently has registered.
     */
    private val profile get() = GlobalContext.get().get<LocalProfile>()
    private val authHolder get() = GlobalContext.get().get<AuthHolder>()

    /** The stand-in server's record of the user with [phone] (ten digits). */
    private fun serverUser(phone: String): Any {
        // Reflection reads the server's private "users" map, keyed by "7" plus the ten digits. The
        // !! fails the test if that user was never registered.
        val users = server.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(server) as Map<*, *>
        return users["7$phone"]!!
    }

    /**
     * This reads the user record's private field [name] by reflection, such as "email" or
     * "sendCheque", and returns its value as it is.
     */
    private fun serverField(phone: String, name: String): Any? =
        serverUser(phone).javaClass.getDeclaredField(name).apply { isAccessible = true }.get(serverUser(phone))

    /** Signs in and opens the settings from the drawer header of the map screen. */
    private fun openSettings(phone: String) {
        signIn(phone)
        waitFor(MapScreenFragment::class.java)
        reopenSettings()
    }

    /** Opens the settings again from the main screen, which the settings screen returned to. */
    private fun reopenSettings() {
        // If settings is still the current activity, the test steps back to the recorded main
        // activity before taking it as `main` again.
        if (current is SettingsActivity) current = main
        main = current
        check(runUntil { showsImage(view(R.id.btnHome)) }) { "the menu button shows nothing" }
        view<View>(R.id.btnHome).performClick()
        // The drawer slides in as frames are drawn.
        val header = view<NavigationView>(R.id.navigationView).getHeaderView(0)
        // Drawing the decor view into a 1×1 bitmap runs one frame; the loop repeats it until
        // seen() accepts the header.
        check(runUntil { current.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); seen(header) })
        header.performClick()
        // On failure the message lists the texts of whatever activity is current, to show where
        // the flow stopped.
        check(runUntil { current is SettingsActivity }) { "settings not opened: ${texts(current)}" }
        runFor(300)
    }

    /**
     * This is set by reopenSettings; settingsClosed reads it, so calling settingsClosed before any
     * openSettings throws UninitializedPropertyAccessException.
     */
    private lateinit var main: Activity

    /** The settings screen closed, back to the main screen. */
    private fun settingsClosed() = runUntil { current.isFinishing }.also { current = main }

    private fun click(id: Int) {
        // An ImageView must actually draw an image; any other view only has to be seen before it
        // is clicked.
        check(view<View>(id).let { if (it is ImageView) showsImage(it) else seen(it) }) { "can't see $id: ${texts(current)}" }
        view<View>(id).performClick()
        runFor(300)
    }

    /**
     * Robolectric keeps the latest AlertDialog even after it is dismissed, so callers also check
     * isShowing.
     */
    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun dialogButton(which: Int) {
        // [which] is one of the DialogInterface.BUTTON_* constants; the dialog must be showing
        // before its button is pressed.
        check(runUntil { dialog()?.isShowing == true }) { "no dialog" }
        dialog()!!.getButton(which).performClick()
        runFor(300)
    }

    /**
     * Each character is tapped as a key by its text, so "1234" taps "1", "2", "3" and "4" in turn.
     */
    private fun enterPin(pin: String) = pin.forEach { tap(it.toString()) }

    private fun pinMessage() = view<TextView>(R.id.tvError).text.toString()

    /** Sets [pin] through the biometrics switch in the settings. */
    private fun setPin(pin: String) {
        // Turning the switch on opens the PIN screen, which takes the PIN once and then again to
        // confirm it.
        view<SwitchCompat>(R.id.biometricsSwitch).performClick()
        waitFor(PinFragment::class.java)
        enterPin(pin)
        enterPin(pin)
        // The change-PIN button becoming visible is taken as the sign that the PIN was stored.
        check(runUntil { seen(view(R.id.changePinCodeButton)) }) { "PIN not set: ${texts(current)}" }
    }

    @Test
    fun emailAndReceiptsSaved() {
        openSettings("9160000001")
        assertTrue(texts(current).contains("+ 7 (916) 000-00-01"))
        click(R.id.emailLayout)
        type(R.id.emailField, "ivan@mail.ru")
        click(R.id.sendBillToEmail)
        click(R.id.btnRight)
        check(runUntil { dialog()?.isShowing == true }) { "no dialog" }
        // Saving shows a dialog with the changes_saved message; only its positive button closes
        // the settings.
        assertEquals(app.getString(R.string.changes_saved), shadowOf(dialog()).message)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(settingsClosed())
        // Both the server record and the local profile must carry the new email, and the receipts
        // flag must be true.
        assertEquals("ivan@mail.ru", serverField("9160000001", "email"))
        assertEquals(true, serverField("9160000001", "sendCheque"))
        assertEquals("ivan@mail.ru", profile.email)
    }

    @Test
    fun emailWithoutAtRefusedAndBackAsksAboutUnsavedChanges() {
        openSettings("9160000002")
        click(R.id.emailLayout)
        type(R.id.emailField, "ivan.mail.ru")
        click(R.id.btnRight)
        assertEquals(app.getString(R.string.error_email_format), ShadowToast.getTextOfLatestToast())
        // An email without "@" is refused with a toast and never reaches the server, which still
        // holds an empty email.
        assertEquals("", serverField("9160000002", "email"))
        current.onBackPressed()
        runFor(300)
        // Leaving with unsaved edits asks for confirmation, and the screen stays open until the
        // positive button is pressed.
        assertEquals(app.getString(R.string.confirm_not_accepted_changes), shadowOf(dialog()).message)
        assertFalse(current.isFinishing)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(settingsClosed())
        assertEquals("", profile.email)
    }

    @Test
    fun clearedEmailIsSaved() {
        openSettings("9160000003")
        click(R.id.emailLayout)
        type(R.id.emailField, "ivan@mail.ru")
        click(R.id.btnRight)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        settingsClosed()
        assertEquals("ivan@mail.ru", serverField("9160000003", "email"))
        reopenSettings()
        click(R.id.emailLayout)
        // Clearing the field is a change that is saved too: the server email goes back to empty.
        type(R.id.emailField, "")
        click(R.id.btnRight)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("", serverField("9160000003", "email"))
    }

    @Test
    fun bankIdLoginFromSettings() {
        openSettings("9160000009")
        setPin("1234")
        view<View>(R.id.buttonLoginSber).performClick()
        assertTrue(runUntil { profile.isLoggedInWithSber && current is MainActivity })
        assertTrue(profile.isLoggedInWithSber)
        // After the bank-ID sign-in the PIN set just before is gone, and the phone comes from that
        // sign-in.
        assertEquals(null, profile.pinCode)
        assertEquals("79991234567", authHolder.phone)
    }

    @Test
    fun logoutClearsTokenAndPinAndOpensSignIn() {
        openSettings("9160000004")
        setPin("1234")
        // "Выйти" asks for confirmation; after it, the app must show phone entry with an empty
        // token and no PIN or biometrics.
        tap("Выйти")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(runUntil { current is AuthActivity && shown.lastOrNull() == InputPhoneFragment::class.java })
        assertEquals("", authHolder.accessToken)
        assertEquals(null, profile.pinCode)
        assertFalse(profile.isBiometricsEnabled)
    }

    @Test
    fun pinSetAfterRepeatedWrong() {
        openSettings("9160000005")
        view<SwitchCompat>(R.id.biometricsSwitch).performClick()
        waitFor(PinFragment::class.java)
        enterPin("1234")
        enterPin("1235")
        // A confirmation that differs from the first entry shows pin_codes_not_equal_error, and
        // the PIN is not stored.
        assertEquals(app.getString(R.string.pin_codes_not_equal_error), pinMessage())
        tap("1")
        enterPin("1234")
        assertTrue(runUntil { seen(view(R.id.changePinCodeButton)) })
        assertTrue(view<SwitchCompat>(R.id.biometricsSwitch).isChecked)
        assertEquals("1234", profile.pinCode)
    }

    @Test
    fun pinChangedThenRemoved() {
        openSettings("9160000006")
        setPin("1234")
        click(R.id.changePinCodeButton)
        waitFor(PinFragment::class.java)
        enterPin("1111")
        // Changing the PIN first asks for the current one; one wrong entry leaves the "2 tries
        // remain" message.
        assertEquals(app.getString(R.string.wrong_pin_code_2_tries_remain), pinMessage())
        enterPin("1234")
        enterPin("5678")
        enterPin("5678")
        assertTrue(runUntil { profile.pinCode == "5678" && seen(view(R.id.changePinCodeButton)) })
        view<SwitchCompat>(R.id.biometricsSwitch).performClick()
        waitFor(PinFragment::class.java)
        // Turning the switch off asks for the current PIN, then removes it and hides the change
        // button.
        enterPin("5678")
        assertTrue(runUntil { !seen(view(R.id.changePinCodeButton)) })
        assertFalse(view<SwitchCompat>(R.id.biometricsSwitch).isChecked)
        assertEquals(null, profile.pinCode)
    }

    @Test
    fun threeWrongPinsLogOut() {
        openSettings("9160000007")
        setPin("1234")
        click(R.id.changePinCodeButton)
        waitFor(PinFragment::class.java)
        enterPin("1111")
        enterPin("2222")
        // After two wrong entries one try is left; the third wrong entry signs the user out.
        assertEquals(app.getString(R.string.wrong_pin_code_last_try_remain), pinMessage())
        enterPin("3333")
        assertTrue(runUntil { current is AuthActivity && shown.lastOrNull() == InputPhoneFragment::class.java })
        assertEquals("", authHolder.accessToken)
        assertEquals(null, profile.pinCode)
    }

    @Test
    fun startAsksForPinBeforeMain() {
        openSettings("9160000008")
        setPin("1234")
        launch()
        waitFor(PinFragment::class.java)
        enterPin("1234")
        assertTrue(runUntil { current is MainActivity })
    }

    @Test
    fun aRequiredUpdateStaysAfterTheRightPinAtStart() {
        openSettings("9160000012")
        setPin("1234")
        // With minimal equal to actual (270), an update is required, and the right PIN must not
        // lead into the main screen.
        remoteConfig(minimal = 270, actual = 270)
        launch()
        waitFor(PinFragment::class.java)
        enterPin("1234")
        runFor(2000)
        assertFalse(current is MainActivity)
    }

    @Test
    fun threeWrongPinsAtStartLogOut() {
        openSettings("9160000011")
        setPin("1234")
        val settings = current
        settings.onBackPressed()
        assertTrue(settingsClosed())
        // As the platform does with a finished activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings)
        launch()
        waitFor(PinFragment::class.java)
        enterPin("1111")
        enterPin("2222")
        enterPin("3333")
        waitFor(InputPhoneFragment::class.java)
        assertEquals("", authHolder.accessToken)
        // After the sign-out caused by wrong PINs, signing in again with the server's latest SMS
        // code must open the main screen.
        type(R.id.phoneInput, "9160000011")
        tap("Далее")
        waitFor(InputCodeFragment::class.java)
        type(R.id.codeInput, server.lastSmsCode("79160000011")!!)
        tap("Далее")
        assertTrue(runUntil { current is MainActivity })
        waitFor(MapScreenFragment::class.java)
        reopenSettings()
        runFor(1000)
        // The reopened settings must still be open after a second, not closed at once.
        assertTrue(current is SettingsActivity && !current.isFinishing)
    }

    @Test
    fun startUnlocksWithBiometrics() {
        openSettings("9160000010")
        setPin("1234")
        // The biometric manager is made to report strong biometrics as available, so the PIN
        // screen can offer the fingerprint prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        launch()
        waitFor(PinFragment::class.java)
        // On the first start the prompt is opened by the fingerprint button.
        click(R.id.btnFingerprint)
        assertTrue(runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(runUntil { current is MainActivity })
        launch()
        waitFor(PinFragment::class.java)
        // On the next start the prompt must appear without any tap.
        assertTrue(runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(runUntil { current is MainActivity })
    }
}
