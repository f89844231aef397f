// Stand-in for the payment SDK (spay.sdk): SPaySdkApp, the members the app calls. No bank app here: it answers NotReady and unpaid, unless a test stands in for the bank app.
package spay.sdk

import android.app.Application
import android.content.Context
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult

class SPaySdkApp private constructor() {

    /** Set only by tests, which then stand in for the bank app: the SDK is ready and payWithBankInvoiceId answers with this result. */
    var paymentResultForTest: PaymentResult? = null

    fun initialize(application: Application, config: SPaySdkInitConfig) {
        config.initializationResult()
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(if (paymentResultForTest != null) SdkReadyCheckResult.Ready else SdkReadyCheckResult.NotReady())
    }

    fun payWithBankInvoiceId(
        context: Context,
        apiKey: String,
        merchantLogin: String,
        bankInvoiceId: String,
        orderNumber: String,
        appPackage: String,
        language: String,
        callback: (PaymentResult) -> Unit
    ) {
        callback(paymentResultForTest ?: PaymentResult.Error(MerchantError("Приложение банка недоступно")))
    }

    companion object {
        @get:JvmName("instance")
        val instance: SPaySdkApp = SPaySdkApp()

        fun getInstance(): SPaySdkApp = instance
    }
}
