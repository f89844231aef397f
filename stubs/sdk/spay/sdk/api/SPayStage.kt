// Stand-in for the payment SDK (spay.sdk): the stages the app selects.
package spay.sdk.api

enum class SPayStage {
    SandBoxWithoutBankApp,
    Prod
}
