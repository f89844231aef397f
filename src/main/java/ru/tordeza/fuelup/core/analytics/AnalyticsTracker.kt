/*
 * Turns app events into analytics reports. Each public method picks a fixed event name, fills a
 * Bundle with parameters through the shared private logEvent helper, and sends it to the injected
 * FirebaseAnalytics instance. Many UI actions reuse the "select_content" event and are told apart
 * only by their content_type and item_id pairs. The methods keep no state between calls, so they
 * can be called in any order. Only logBannerClick also reports to AppMetrica, through its static
 * entry point.
 */
package ru.tordeza.fuelup.core.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica

/**
 * Реализация [IAnalyticsTracker], инкапсулирующая в себе весь шумный код
 * по формированию бандлов (Bundle) и вызовам firebaseAnalytics.logEvent()
 */
class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : IAnalyticsTracker {

    /* ------- E-COMMERCE ------- */

    override fun onAddToCart(fuelName: String, quantity: Float, cost: Float) {
        // The fuel name fills both item_id and item_name, and the category and currency are fixed,
        // so only the fuel, quantity and cost vary between reports.
        logEvent("add_to_cart") {
            putString("item_id", fuelName)
            putString("item_name", fuelName)
            putString("item_category", "Fuel")
            putString("currency", "RUB")
            // toInt truncates toward zero, so a quantity of 12.7 is sent as 12, while value keeps
            // the full cost.
            putInt("quantity", quantity.toInt())
            putFloat("value", cost)
        }
    }

    override fun onECommercePurchase(
        cost: Float,
        transactionId: String,
        location: String,
        isDiscount: Boolean
    ) {
        logEvent("purchase") {
            putString("currency", "RUB")
            putFloat("value", cost)
            putString("transaction_id", transactionId)
            putString("location", location)
            // The boolean becomes the text "Yes" or "No"; with the interface default of false, the
            // coupon is "No".
            putString("coupon", if (isDiscount) "Yes" else "No")
        }
    }

    override fun onFueledSuccess() {
        // The empty lambda yields an empty Bundle, so only the event name is reported; the same
        // holds for the other empty-lambda events below.
        logEvent("generate_lead") { }
    }

    /* ------- UI ------- */

    override fun trackStartNavigation(stationId: String) {
        // Navigation reports carry the station id as item_id, so these events can be grouped per
        // station.
        logEvent("select_content") {
            putString("content_type", "Navigation")
            putString("item_id", stationId)
        }
    }

    override fun onHelp() {
        logEvent("select_content") {
            putString("content_type", "Help")
            putString("item_id", "Help")
        }
    }

    override fun onInternetConnectionFailed() {
        logEvent("select_content") {
            putString("content_type", "Error")
            putString("item_id", "Internet")
        }
    }

    override fun trackCalculationMethod(calculationMethodPosition: Int) {
        // Positions 0, 1 and 2 map to fixed labels; any other position, such as 3 or -1, takes the
        // else branch instead of a label.
        val method = when (calculationMethodPosition) {
            0 -> "Rubles"
            1 -> "Liters"
            2 -> "Full"
            else -> ""
        }

        logEvent("select_content") {
            putString("content_type", "Method")
            putString("item_id", method)
        }
    }

    override fun onRegistered() {
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "Registered")
        }
    }

    override fun trackPaymentCardAdding() {
        // The Portal reports in this group differ only in item_id, so a new one needs an item_id
        // not yet used under Portal to be told apart in reports.
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "Method Card")
        }
    }

    override fun trackPaymentWalletAdding() {
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "Method Wallet")
        }
    }

    override fun trackFullTankEvent() {
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "Tank Info")
        }
    }

    override fun trackInvalidData() {
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "Invalid data")
        }
    }

     override fun trackFuelUpButtonOnStationDetailsClicked() {
        logEvent("select_content") {
            putString("content_type", "Portal")
            putString("item_id", "FuelUp button clicked")
        }
    }

    override fun trackLoggedIn() {
        logEvent("login") { }
    }

    override fun trackLoggedInWithSber() {
        logEvent("login_SberId") { }
    }

    override fun trackViewMap() {
        logEvent("view_map") { }
    }

    override fun trackCardAdded() {
        logEvent("add_card") { }
    }

    override fun trackOrderCreated(fuelType: String, cardType: String, payByBonusesSpasibo: Float) {
        logEvent("create_order") {
            putString("fuel_type", fuelType)
            putString("card_type", cardType)
            // The bonus amount is sent as a Float without rounding, unlike the quantity in
            // onAddToCart.
            putFloat("pay_bonus_spasibo", payByBonusesSpasibo)
        }
    }

    override fun trackOrderCompleted(
        fuelType: String,
        cardType: String,
        payByBonusesSpasibo: Float,
        earnedBonusesSpasibo: Float
    ) {
        logEvent("\u0441ompleted_order") {
            putString("fuel_type", fuelType)
            putString("card_type", cardType)
            // Bonuses paid and bonuses earned go under separate keys, so one event reports both
            // alongside the same fuel and card type.
            putFloat("pay_bonus_spasibo", payByBonusesSpasibo)
            putFloat("add_bonus_spasibo", earnedBonusesSpasibo)
        }
    }

    override fun trackHelpMenuClicked() {
        logEvent("menu_help") { }
    }

    override fun trackError(reason: String) {
        logEvent("error") {
            putString("reason", reason)
        }
    }

    override fun logBannerClick(bannerName: String) {
        // Логируем клик в Firebase Analytics
        logEvent("banner_click") {
            // The campaign value is fixed, so every banner click is reported under one campaign
            // and only banner_name varies.
            putString("campaign", "bizkartamob")
            // The AppMetrica call after this block sends only a fixed event name, so the banner
            // name reaches Firebase alone.
            putString("banner_name", bannerName)
        }

        // Логируем клик в AppMetrica
        AppMetrica.reportEvent("banner-biz-card")
    }

    /* ----- Private helper ---- */

    private fun logEvent(mainKey: String, bundleConstructor: Bundle.() -> Unit) {
        // apply runs the caller's lambda with the new Bundle as receiver and returns that Bundle,
        // so all put calls land in it before it is passed to Firebase.
        val bundle = Bundle().apply(bundleConstructor)
        firebaseAnalytics.logEvent(mainKey, bundle)
    }
}
