/*
 * Declares read-write profile settings an implementation must hold: tank and refill defaults, PIN,
 * email, onboarding, biometrics and sign-in flags.
 */
package ru.tordeza.fuelup.model.entity.settings

interface LocalProfile {
    var fillTank: Boolean
    var tankValue: Int
    var fuelRublesDefault: Int
    var lastRefillData: LastRefillData
    var pinCode: String?
    var needSendInvoice: Boolean
    /**
     * Nullable, unlike lastRefillData, so no active payment may be set.
     */
    var activePaymentDetails: ActivePaymentDetails?
    var email: String
    var emailConfirmed: Boolean
    var needOnboarding: Boolean
    var isBiometricsDefault: Boolean
    var isBiometricsEnabled: Boolean
    var sberLoyaltyShown: Boolean
    var isLoggedInWithSber: Boolean
}
