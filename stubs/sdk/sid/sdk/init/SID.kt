// Stand-in for the bank-ID sign-in SDK (sid.sdk): SID, the members the app calls. It answers through the redirect uri.
package sid.sdk.init

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.models.StandName
import java.util.UUID

object SID {

    object Initializer {
        fun initialize(application: Application) {
        }
    }

    object Settings {
        internal var clientId: String = ""

        fun setMainSettings(appClientID: String, stand: StandName) {
            clientId = appClientID
        }
    }

    object Login {
        fun createLoginUri(scope: String, state: String, nonce: String, redirect: String): Uri =
            Uri.Builder()
                .scheme("sid")
                .authority("login")
                .appendQueryParameter("client_id", Settings.clientId)
                .appendQueryParameter("scope", scope)
                .appendQueryParameter("state", state)
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("redirect_uri", redirect)
                .build()

        /**
         * This stub opens no sign-in screen: it starts the redirect uri at once with a random
         * code, unlike the real SDK, where the user signs in first.
         */
        fun loginWithID(activity: Activity, loginUri: Uri) {
            val redirect = Uri.parse(loginUri.getQueryParameter("redirect_uri") ?: return).buildUpon()
                .appendQueryParameter("code", UUID.randomUUID().toString())
                .appendQueryParameter("state", loginUri.getQueryParameter("state"))
                .build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, redirect).setPackage(activity.packageName))
        }

        fun getIDAuthResult(intent: Intent): SIDResultModel? {
            val data = intent.data ?: return null
            val code = data.getQueryParameter("code")
            return SIDResultModel(isSuccess = code != null, authCode = code, state = data.getQueryParameter("state"))
        }
    }
}
