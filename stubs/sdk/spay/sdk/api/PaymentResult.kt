// Stand-in for the payment SDK (spay.sdk): answer of SPaySdkApp.payWithBankInvoiceId.
package spay.sdk.api

sealed class PaymentResult {
    object Success : PaymentResult()

    class Error(val merchantError: MerchantError?) : PaymentResult()

    object Cancel : PaymentResult()

    object Processing : PaymentResult()
}

class MerchantError(val description: String?)
