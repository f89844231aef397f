// Stand-in for the bank-ID sign-in SDK (sid.sdk): the stands the app selects.
package sid.sdk.global.models

enum class StandName {
    CLOUD_PSI,
    PROM
}
