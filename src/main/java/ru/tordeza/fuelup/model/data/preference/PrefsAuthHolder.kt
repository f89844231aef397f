/*
 * Keeps the access token, refresh token and phone as strings in the default shared preferences and
 * reads or writes the stored value on every property access. Absent keys read as empty strings.
 * isAuthorized depends only on the access token, so a stored refresh token alone does not count as
 * authorized.
 */
package ru.tordeza.fuelup.model.data.preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.tordeza.fuelup.core.extension.putString
import ru.tordeza.fuelup.model.entity.AuthHolder

/**
 * The session counts as authorized while an access token is stored; logging out stores "".
 */
class PrefsAuthHolder(private val context: Context) : AuthHolder {

    companion object {
        private const val ACCESS_TOKEN = "access_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val PHONE = "phone"
    }

    /**
     * The preferences are looked up again on each access rather than held, and every property goes
     * through this same default preference file.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    override var accessToken: String
        get() = prefs.getString(ACCESS_TOKEN, "") ?: ""
        set(value) {
            prefs.putString(ACCESS_TOKEN, value)
        }

    override var refreshToken: String
        get() = prefs.getString(REFRESH_TOKEN, "") ?: ""
        set(value) {
            prefs.putString(REFRESH_TOKEN, value)
        }

    override var phone: String
        get() = prefs.getString(PHONE, "") ?: ""
        set(value) {
            prefs.putString(PHONE, value)
        }

    override val isAuthorized: Boolean
        get() = accessToken.isNotEmpty()
}
