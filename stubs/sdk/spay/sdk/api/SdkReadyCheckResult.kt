// Stand-in for the payment SDK (spay.sdk): answer of SPaySdkApp.isReadyForSPaySdk.
package spay.sdk.api

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()

    class NotReady : SdkReadyCheckResult()
}
