// Stand-in for the bank-ID sign-in SDK (sid.sdk): sign-in result read by the app.
package sid.sdk.auth.model

data class SIDResultModel(
    val isSuccess: Boolean?,
    val authCode: String?,
    val state: String?
)
