/*
 * Declares the analytics events the app can report, so callers depend on this contract rather than
 * on the Firebase and AppMetrica calls inside AnalyticsTracker. Each method takes only the values
 * of one event, while event names and parameter keys are chosen by the implementation.
 */
package ru.tordeza.fuelup.core.analytics

interface IAnalyticsTracker {
    fun onAddToCart(fuelName: String, quantity: Float, cost: Float)
    /**
     * isDiscount defaults to false, so callers may omit it for purchases without a discount.
     */
    fun onECommercePurchase(cost: Float, transactionId: String, location: String, isDiscount: Boolean = false)
    fun onFueledSuccess()
    fun trackStartNavigation(stationId: String)
    fun onHelp()
    fun onInternetConnectionFailed()
    fun trackCalculationMethod(calculationMethodPosition: Int)
    fun onRegistered()
    fun trackPaymentCardAdding()
    fun trackPaymentWalletAdding()
    fun trackFullTankEvent()
    fun trackInvalidData()
    fun trackFuelUpButtonOnStationDetailsClicked()
    fun trackLoggedIn()
    fun trackLoggedInWithSber()
    fun trackViewMap()
    fun trackCardAdded()
    fun trackOrderCreated(fuelType: String, cardType: String, payByBonusesSpasibo: Float)
    fun trackOrderCompleted(fuelType: String, cardType: String, payByBonusesSpasibo: Float, earnedBonusesSpasibo: Float)
    fun trackHelpMenuClicked()
    fun trackError(reason: String)
    fun logBannerClick(bannerName: String)
}
