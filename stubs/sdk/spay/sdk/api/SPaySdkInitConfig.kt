// Stand-in for the payment SDK (spay.sdk): init config passed to SPaySdkApp.initialize.
package spay.sdk.api

class SPaySdkInitConfig(
    val isDebugMode: Boolean,
    val stage: SPayStage,
    val helperConfig: SPayHelperConfig,
    val initializationResult: () -> Unit
)
