/*
 * Wraps RxJava Observable, Single and Completable API calls so that a failure recognised as HTTP
 * 403 refreshes the tokens and then subscribes to the same source again, while every other failure
 * goes through createThrowable. Each public wrapper attaches a resume function with
 * onErrorResumeNext. That function chooses between authProvider.refreshTokens().andThen(source)
 * and an error source carrying the mapped throwable. The retried source is the unwrapped original,
 * so a second 403 after a refresh is not retried again and reaches the subscriber without mapping.
 */
package ru.tordeza.fuelup.core.api

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.ErrorWithCodeAndMessage
import ru.tordeza.fuelup.model.data.api.ExceptionStatusCode
import ru.tordeza.fuelup.model.data.auth.AuthProvider

open class BaseApiServer(
    val authProvider: AuthProvider,
    val resourceManager: ResourceManager,
    val analyticsTracker: IAnalyticsTracker
) {

    fun <T> authenticatedObservableApi(observable: Observable<T>): Observable<T> {
        return observable.onErrorResumeNext(refreshTokenAndRetryObservable(observable))
    }

    fun <T> authenticatedSingleApi(single: Single<T>): Single<T> {
        return single.onErrorResumeNext(refreshTokenAndRetrySingle(single))
    }

    fun authenticatedCompletableApi(completable: Completable): Completable {
        return completable.onErrorResumeNext(refreshTokenAndRetryCompletable(completable))
    }

    /**
     * The JvmName is needed because this extension and the member authenticatedSingleApi(Single)
     * would otherwise compile to the same JVM signature.
     */
    @JvmName("authenticatedSingleApiOf")
    fun <T> Single<T>.authenticatedSingleApi(): Single<T> = authenticatedSingleApi(this)

    @JvmName("authenticatedCompletableApiOf")
    fun Completable.authenticatedCompletableApi(): Completable = authenticatedCompletableApi(this)

    private fun <T> refreshTokenAndRetrySingle(toBeResumed: Single<T>): Function<Throwable, Single<T>> {
        return Function { throwable ->
            if (ExceptionStatusCode.isHttp403Exception(throwable)) {
                // andThen resubscribes to the original source only after the refresh completes; if
                // the refresh itself fails, that error goes downstream without passing through
                // createThrowable.
                return@Function authProvider.refreshTokens().andThen(toBeResumed)
            } else {
                return@Function handleErrorForSingle<T>(throwable)
            }
        }
    }

    private fun refreshTokenAndRetryCompletable(toBeResumed: Completable): Function<Throwable, CompletableSource> {
        return Function { throwable ->
            if (ExceptionStatusCode.isHttp403Exception(throwable)) {
                return@Function authProvider.refreshTokens().andThen(toBeResumed)
            } else {
                return@Function handleErrorForCompletable(throwable)
            }
        }
    }

    private fun <T> refreshTokenAndRetryObservable(toBeResumed: Observable<T>): Function<Throwable, Observable<T>> {
        return Function { throwable ->
            if (ExceptionStatusCode.isHttp403Exception(throwable)) {
                return@Function authProvider.refreshTokens().andThen(toBeResumed)
            } else {
                return@Function handleErrorForObservable<T>(throwable)
            }
        }
    }

    private fun <T> handleErrorForSingle(throwable: Throwable): Single<T> {
        return Single.error(createThrowable(throwable))
    }

    private fun handleErrorForCompletable(throwable: Throwable): CompletableSource {
        return Completable.error(createThrowable(throwable))
    }

    private fun <T> handleErrorForObservable(throwable: Throwable): Observable<T> {
        return Observable.error(createThrowable(throwable))
    }

    /**
     * Checks run in order 400, 202, 404, then the 5xx range, and the first match wins; 400 and 404
     * share the same need-update message, and anything unmatched, including a 403 that was not
     * retried, is returned unchanged.
     */
    private fun createThrowable(throwable: Throwable): Throwable {
        return when {
            ExceptionStatusCode.isHttp400Exception(throwable) ->
                ErrorWithCodeAndMessage(400, resourceManager.getString(R.string.api_error_need_update))
            ExceptionStatusCode.isHttp202Exception(throwable) ->
                ErrorWithCodeAndMessage(202, resourceManager.getString(R.string.loyalty_add_402_error))
            ExceptionStatusCode.isHttp404Exception(throwable) ->
                ErrorWithCodeAndMessage(404, resourceManager.getString(R.string.api_error_need_update))
            ExceptionStatusCode.isHttp500RangeException(throwable) -> {
                // Analytics is reported only for the 5xx branch, before the error is built.
                analyticsTracker.onInternetConnectionFailed()
                ErrorWithCodeAndMessage(500, resourceManager.getString(R.string.api_error_try_again_later))
            }
            else -> throwable
        }
    }
}
