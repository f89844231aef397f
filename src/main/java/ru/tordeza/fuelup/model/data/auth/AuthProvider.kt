/*
 * Contract for token refresh, sending a phone login code, login and code resend.
 */
package ru.tordeza.fuelup.model.data.auth

import io.reactivex.Completable

interface AuthProvider {
    fun refreshTokens(): Completable
    fun sendCode(phone: String): Completable
    fun login(code: String): Completable
    fun resendMessage(): Completable
}
