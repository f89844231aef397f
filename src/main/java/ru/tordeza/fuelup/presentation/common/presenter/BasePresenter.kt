/*
 * Gives presenters a Koin-injected router, analytics tracker and resource manager, keeps every
 * subscription passed in until onDestroy disposes them together, and turns errors into a system
 * message.
 */
package ru.tordeza.fuelup.presentation.common.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.ErrorWithServerMessage

/**
 * Subscriptions handed to unsubscribeOnDestroy are disposed together in onDestroy.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>(), KoinComponent {

    /**
     * Resolved lazily from Koin, under the "MainRouter" qualifier, on first use.
     */
    val router: MainRouter by inject(named("MainRouter"))
    val analyticsTracker: IAnalyticsTracker by inject()
    val resourceManager: ResourceManager by inject()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Used only for lookup by tag; disposal always goes through the composite, and the map is
     * cleared in onDestroy.
     */
    private val taggedDisposables = HashMap<String, Disposable>()

    fun unsubscribeOnDestroy(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * The tag keeps the subscription reachable through getDisposable; a new one replaces it.
     */
    fun unsubscribeOnDestroy(disposable: Disposable, tag: String): Disposable {
        taggedDisposables[tag] = disposable
        return unsubscribeOnDestroy(disposable)
    }

    /**
     * Both this extension and the one-argument method take a Disposable, so they need separate JVM
     * names to avoid a signature clash.
     */
    @JvmName("unsubscribeThisOnDestroy")
    fun Disposable.unsubscribeOnDestroy(): Disposable = unsubscribeOnDestroy(this)

    fun getDisposable(tag: String): Disposable? = taggedDisposables[tag]

    /**
     * A server message is shown as it came; any other error gets the generic text.
     */
    fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        val message = if (throwable is ErrorWithServerMessage) {
            throwable.message
        } else {
            resourceManager.getString(R.string.api_error_try_again_later)
        }
        router.showSystemMessage(message)
    }

    open fun openBrowser(url: String) {
        router.navigateTo(Screens.Common.actionOpenLink(url, null))
    }

    open fun onBackPressed() {
        router.exit()
    }

    override fun onDestroy() {
        // A disposed composite disposes anything added later at once, so a late subscription
        // cannot outlive the presenter.
        compositeDisposable.dispose()
        taggedDisposables.clear()
        super.onDestroy()
    }
}
