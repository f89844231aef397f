/*
 * Persists local user settings in the default shared preferences, one key per property, and reads
 * or writes the stored value on each access. Single values go through the putBoolean, putInt and
 * putString helpers. lastRefillData, pinCode and activePaymentDetails go through the write block
 * instead, and lastRefillData stores its method and quantity under two keys within one block.
 */
package ru.tordeza.fuelup.model.data.preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import ru.tordeza.fuelup.core.extension.putBoolean
import ru.tordeza.fuelup.core.extension.putInt
import ru.tordeza.fuelup.core.extension.putString
import ru.tordeza.fuelup.core.extension.write
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails
import ru.tordeza.fuelup.model.entity.settings.LastRefillData
import ru.tordeza.fuelup.model.entity.settings.LocalProfile

/**
 * A null PIN or active payment removes its key; the payment details are stored as JSON.
 */
class PrefsLocalProfile(private val context: Context) : LocalProfile {

    companion object {
        private const val FILL_TANK = "fill_tank"
        private const val TANK_VALUE = "tank_value"
        private const val FUEL_RUBLES_DEFAULT = "fuel_rubles_default"
        private const val LAST_REFILL_METHOD = "last_refill_method"
        private const val LAST_REFILL_QUANTITY = "last_refill_quantity"
        private const val PIN_CODE = "pin_code"
        private const val NEED_SEND_INVOICE = "need_send_invoice"
        private const val ACTIVE_PAYMENT_DETAILS = "active_payment_details"
        private const val EMAIL = "email"
        private const val EMAIL_CONFIRMED = "email_confirmed"
        private const val NEED_ONBOARDING = "need_onboarding"
        private const val BIOMETRICS_DEFAULT = "biometrics_default"
        private const val BIOMETRICS_ENABLED = "biometrics_enabled"
        private const val SBER_LOYALTY_SHOWN = "sber_loyalty_shown"
        private const val LOGGED_IN_WITH_SBER = "logged_in_with_sber"
    }

    /**
     * The preferences are looked up again on each access, so every property reads and writes the
     * same default preference file.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    override var fillTank: Boolean
        get() = prefs.getBoolean(FILL_TANK, false)
        set(value) {
            prefs.putBoolean(FILL_TANK, value)
        }

    override var tankValue: Int
        get() = prefs.getInt(TANK_VALUE, 0)
        set(value) {
            prefs.putInt(TANK_VALUE, value)
        }

    override var fuelRublesDefault: Int
        get() = prefs.getInt(FUEL_RUBLES_DEFAULT, 0)
        set(value) {
            prefs.putInt(FUEL_RUBLES_DEFAULT, value)
        }

    /**
     * Without a saved refill the getter builds LastRefillData(-1, 0f). The method falls back to -1
     * and the quantity to 0f, independently of each other.
     */
    override var lastRefillData: LastRefillData
        get() = LastRefillData(
            prefs.getInt(LAST_REFILL_METHOD, -1),
            prefs.getFloat(LAST_REFILL_QUANTITY, 0f)
        )
        set(value) {
            prefs.write {
                putInt(LAST_REFILL_METHOD, value.method)
                // The quantity is stored with putFloat and read with getFloat. If the key ever
                // holds a value of another type, getFloat throws ClassCastException.
                putFloat(LAST_REFILL_QUANTITY, value.quantity)
            }
        }

    override var pinCode: String?
        get() = prefs.getString(PIN_CODE, null)
        set(value) {
            prefs.write { putString(PIN_CODE, value) }
        }

    override var needSendInvoice: Boolean
        get() = prefs.getBoolean(NEED_SEND_INVOICE, false)
        set(value) {
            prefs.putBoolean(NEED_SEND_INVOICE, value)
        }

    override var activePaymentDetails: ActivePaymentDetails?
        get() = prefs.getString(ACTIVE_PAYMENT_DETAILS, null)?.let {
            Gson().fromJson(it, ActivePaymentDetails::class.java)
        }
        set(value) {
            prefs.write { putString(ACTIVE_PAYMENT_DETAILS, value?.let { Gson().toJson(it) }) }
        }

    override var email: String
        get() = prefs.getString(EMAIL, "") ?: ""
        set(value) {
            prefs.putString(EMAIL, value)
        }

    override var emailConfirmed: Boolean
        get() = prefs.getBoolean(EMAIL_CONFIRMED, false)
        set(value) {
            prefs.putBoolean(EMAIL_CONFIRMED, value)
        }

    /**
     * The default is true, unlike every other flag here, so needOnboarding reads true until
     * something stores false.
     */
    override var needOnboarding: Boolean
        get() = prefs.getBoolean(NEED_ONBOARDING, true)
        set(value) {
            prefs.putBoolean(NEED_ONBOARDING, value)
        }

    override var isBiometricsDefault: Boolean
        get() = prefs.getBoolean(BIOMETRICS_DEFAULT, false)
        set(value) {
            prefs.putBoolean(BIOMETRICS_DEFAULT, value)
        }

    override var isBiometricsEnabled: Boolean
        get() = prefs.getBoolean(BIOMETRICS_ENABLED, false)
        set(value) {
            prefs.putBoolean(BIOMETRICS_ENABLED, value)
        }

    override var sberLoyaltyShown: Boolean
        get() = prefs.getBoolean(SBER_LOYALTY_SHOWN, false)
        set(value) {
            prefs.putBoolean(SBER_LOYALTY_SHOWN, value)
        }

    override var isLoggedInWithSber: Boolean
        get() = prefs.getBoolean(LOGGED_IN_WITH_SBER, false)
        set(value) {
            prefs.putBoolean(LOGGED_IN_WITH_SBER, value)
        }
}
