// Stand-in for the payment SDK (spay.sdk): helper config (bank codes) inside SPaySdkInitConfig.
package spay.sdk.api

class SPayHelperConfig(
    val checkMarketAvailable: Boolean,
    val enabledBanks: List<String>
)
