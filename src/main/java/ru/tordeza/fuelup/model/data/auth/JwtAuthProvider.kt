/*
 * Runs the phone-code sign-in and token refresh over FuelUpApi, keeping the phone number and both
 * tokens in the shared AuthHolder. sendCode first fetches an authorization token, sends the code
 * with it, and stores the phone only after the send completes. login and resendMessage then read
 * that stored phone, so a successful sendCode must come before them. Each chain subscribes on the
 * io scheduler and delivers completion or error on the Android main thread.
 */
package ru.tordeza.fuelup.model.data.auth

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.AuthLoginBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthRefreshTokenBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthSendCodeBody
import ru.tordeza.fuelup.model.data.api.models.response.AuthRefreshTokenModel
import ru.tordeza.fuelup.model.entity.AuthHolder

class JwtAuthProvider(
    private val holder: AuthHolder,
    private val api: FuelUpApi
) : AuthProvider {

    /**
     * Sends the stored refresh token and, on success, overwrites both access and refresh tokens
     * with the response; a failed request leaves the holder untouched.
     */
    override fun refreshTokens(): Completable {
        val body = AuthRefreshTokenBody(
            refreshToken = holder.refreshToken
        )
        return api.refreshToken(body)
            .flatMapCompletable { json -> processTokens(json) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendCode(phone: String): Completable {
        return api.getTokenForAuthorization()
            .flatMapCompletable { response ->
                api.sendCode(
                    AuthSendCodeBody(phone = phone, token = response.token)
                )
                    .doOnComplete {
                        // Saving the phone only after the send completes means a failed send never
                        // replaces the number that login and resendMessage will use.
                        holder.phone = phone
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .andThen(Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pairs the code with the phone saved by the last successful sendCode and stores the returned
     * tokens.
     */
    override fun login(code: String): Completable {
        return api.login(
            AuthLoginBody(
                phone = holder.phone,
                code = code
            )
        )
            .flatMapCompletable { json ->
                processTokens(json)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resendMessage(): Completable {
        return sendCode(holder.phone)
    }

    /**
     * Runs as the flatMapCompletable mapper, so both tokens are written before completion reaches
     * the subscriber.
     */
    private fun processTokens(response: AuthRefreshTokenModel): Completable {
        holder.accessToken = response.accessToken
        holder.refreshToken = response.refreshToken
        return Completable.complete()
    }
}
