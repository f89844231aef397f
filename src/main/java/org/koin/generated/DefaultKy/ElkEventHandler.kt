/*
 * Handles one ELK event by dispatching on its type to the view model and its collaborators.
 * Loading starts showing the screen only while the enabled flag is off, pausing sends click
 * analytics and reloads screens, init sends a show event once, and reload replaces any running
 * reload job. A click runs through a priority chain of link, request, deeplink, cta and callback,
 * and the first usable target is opened or forwarded; branches that act record widget tracking and
 * click analytics before returning. Several steps cast interfaces to concrete classes, so those
 * casts need the view model wired with these implementations.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.ui.models.root.ELKData

/**
 * Обработчик событий ELK
 */
class ElkEventHandler(
    private val event: ElkEvent,
    private val viewModel: ElkViewModel
) {

    /**
     * Обрабатывает событие ELK
     */
    suspend operator fun invoke() {
        when (event) {
            is ElkEvent.LoadElkEvent -> {
                val data = event.data
                // The enabled flag is set before launching, so repeated load events do not start a
                // second handleShow until something clears it; the launch also lets invoke return
                // without waiting for the show.
                if (!viewModel.enabled) {
                    viewModel.enabled = true
                    viewModel.viewModelScope.launch { viewModel.handleShow(data) }
                }
            }

            is ElkEvent.ClickElkEvent -> {
                val data = event.data
                val action = event.action
                handleWidgetClick(data, action, event.activity)
            }

            is ElkEvent.IdleElkEvent -> Unit
            is ElkEvent.PauseElkEvent -> onElkPause(event.data)
            is ElkEvent.PdfLoadAction -> Unit
            is ElkEvent.NoOpElkEvent -> Unit
            is ElkEvent.InitElkEvent -> onElkInit()
            is ElkEvent.ReloadElkEvent -> onElkReload(data = event.data, time = event.time)
        }
    }

    private fun onElkPause(data: ELKData) {
        val elkMetaSink = viewModel.elkMetaSink
        if (data is ElkData) {
            val analytics = elkMetaSink.analytics
            // Аналитика клика в зависимости от типа корневого экрана
            when (data.rootType.ordinal) {
                0 -> {
                    // The error type comes from the current state store snapshot and may be null,
                    // in which case the event carries a null name.
                    val errorType: SIDErrorTypes? =
                        (analytics.stateStore as ElkStateStore).currentState().error.elkErrorType
                    val appInfo = analytics.appInfo as AppInfoStore
                    analytics.sender.send(
                        ErrorClickAnalyticsEvent(
                            "Click",
                            errorType?.named,
                            appInfo.clientId,
                            (analytics.authState as AuthStateManager).authId,
                            AnalyticsInfo.deviceId(),
                            appInfo.userId()
                        )
                    )
                }

                1 -> {
                    val appInfo = analytics.appInfo as AppInfoStore
                    analytics.sender.send(
                        ClickAnalyticsEvent(
                            "Click",
                            appInfo.clientId,
                            (analytics.authState as AuthStateManager).authId,
                            AnalyticsInfo.deviceId(),
                            appInfo.userId()
                        )
                    )
                }
            }
            // Only the main screen also asks widget events to reload ELK, in addition to the
            // screen reload below.
            if (data.rootType == ElkRootType.MAIN_SCREEN) {
                (elkMetaSink.widgetEvents as WidgetEventsImpl).reloadElk(ELKEvents.ReloadELK)
            }
        }
        val screenController = viewModel.screenController
        // Unfilled data is handed to the state collector with a callback that reloads the screens,
        // while filled data reloads them at once; this applies to any ELKData, not only ElkData.
        if (!data.isFill) {
            screenController.stateCollector.collect(data) { screenController.reloadElkScreens() }
        } else {
            screenController.reloadElkScreens()
        }
    }

    private fun onElkInit() {
        val elkMetaSink = viewModel.elkMetaSink
        // Событие показа отправляется один раз
        if (!elkMetaSink.initTracked) {
            elkMetaSink.initTracked = true
            val analytics = elkMetaSink.analytics
            val appInfo = analytics.appInfo as AppInfoStore
            // The show event carries a fixed SDK version string, so it must be kept in step with
            // releases by hand.
            analytics.sender.send(
                ShowAnalyticsEvent(
                    "SID",
                    "app",
                    appInfo.clientId,
                    (analytics.authState as AuthStateManager).authId,
                    AnalyticsInfo.deviceId(),
                    "android_1.8.16",
                    appInfo.userId(),
                    "ELK"
                )
            )
        }
    }

    private fun onElkReload(data: ELKData, time: Long) {
        // Reload requests without extras are ignored.
        if (data is ELKDataExtras) {
            val whileState = viewModel.screenController.whileState
            val reloadJob = whileState.reloadJob
            val scope = (whileState.scopeProvider as AppCoroutineScopes).scope()
            // Предыдущая перезагрузка отменяется
            reloadJob?.cancel()
            // The new job is stored so that the next reload can cancel it, which means only the
            // latest reload keeps running.
            whileState.reloadJob = scope.launch {
                whileState.reload(time = time, data = data)
            }
        }
    }

    private fun handleWidgetClick(
        data: ELKData,
        action: ClickAction?,
        activity: FragmentActivity
    ) {
        // 1. Передача ELKDataExtras в интерактор
        if (data is ELKDataExtras) {
            // The back flow runs in its own coroutine, so the click routing below goes on without
            // waiting for it.
            val elkInteractor = viewModel.screenController.elkInteractor
            (elkInteractor.scopeProvider as AppCoroutineScopes).scope().launch {
                elkInteractor.handleBackFlow(data = data)
            }
        }

        val clickInteractor = viewModel.clickInteractor

        // 2. Получение параметров из события
        val link = action?.link().orEmpty().takeIf { it.isNotBlank() }
        val request = action?.request()

        // 3. Пустой url в запросе — только аналитика
        if (request?.url()?.isBlank() == true) {
            (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
            clickInteractor.analytics.clickWidget(
                data = data,
                action = analytic(action),
                flag = null
            )
            return
        }

        val deeplink = action?.deeplink().orEmpty().takeIf { it.isNotBlank() }
        val cta = action?.ctaUrl().orEmpty().takeIf { it.isNotBlank() }
        val callback = action?.callback().orEmpty().takeIf { it.isNotBlank() }

        // 4. Обработка link
        if (link != null) {
            val flag = action?.flag()
            track(activity, data, link)
            (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
            clickInteractor.analytics.clickWidget(
                data = data,
                action = link,
                flag = flag
            )
            return
        }

        // 5. Обработка request
        if (request != null) {
            val flag = action?.flag()
            // Any exception while building the link information gives null. A bad colour string
            // gives only a null colour, not a failure: "xyz" leaves colour null and the link still
            // opens.
            val linkInformation = runCatching {
                LinkInformation(
                    url = request.url() ?: return,
                    title = request.title(),
                    color = runCatching { request.color()?.let { Color.parseColor(it) } }.getOrNull(),
                    type = request.type()
                )
            }.getOrNull()

            if (linkInformation != null) {
                // In lite ELK a webview request is opened inside the SDK through the state store
                // and a lite relogin is tracked, while all other cases go to the external link
                // opener.
                if (data.isLiteELK && request.type() == "webview") {
                    val webViewHolder = clickInteractor.webViewHolder as ElkStateStore
                    (webViewHolder.scopeProvider as AppCoroutineScopes).scope().launch {
                        webViewHolder.openLiteELKLink(linkInformation)
                    }
                    (clickInteractor.elkTracker as AuthStateManager).track(AuthEvents.ReLoginIsLite)
                } else {
                    LinkOpener.open(activity, linkInformation, LinkOpenMode.DEFAULT)
                }
                (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
                clickInteractor.analytics.clickWidget(
                    data = data,
                    action = request.url().orEmpty(),
                    flag = flag
                )
            }
            // A request always ends routing here, even when link information could not be built,
            // so deeplink, cta and callback are not tried.
            return
        }

        // 6. Обработка deeplink
        if (deeplink != null) {
            // If starting the activity fails, the error is logged and routing falls through to the
            // cta and callback steps instead of returning.
            val result = runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            result.exceptionOrNull()?.let {
                Log.e("ClickInteractor", it.message.toString())
            }
            if (result.isSuccess) {
                val flag = action?.flag()
                (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
                clickInteractor.analytics.clickWidget(
                    data = data,
                    action = deeplink,
                    flag = flag
                )
                return
            }
        }

        // 7. Обработка cta
        if (cta != null) {
            // An invalid or disallowed cta falls through to the callback step. A valid cta records
            // analytics even if starting the activity failed, unlike the deeplink step.
            if (cta.isNotBlank() && URLUtil.isValidUrl(cta) && isAllowedUrl(cta)) {
                val flag = action?.flag()
                val result = runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cta))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
                if (result.isFailure) {
                    Log.e("ClickInteractor", result.exceptionOrNull()?.message.toString())
                }
                (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
                clickInteractor.analytics.clickWidget(
                    data = data,
                    action = cta,
                    flag = flag
                )
                return
            }
        }

        // 8. Обработка callback
        if (callback != null) {
            val flag = action?.flag()
            // The callback goes out with an empty widget name when none is set, while tracking
            // falls back to the data type.
            val widgetName = data.widgetName.orEmpty()
            val widgetEvents = clickInteractor.widgetEvents as WidgetEventsImpl
            (widgetEvents.scopeProvider as AppCoroutineScopes).scope().launch {
                widgetEvents.sendCallback(widgetName, callback)
            }
            (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
            clickInteractor.analytics.clickWidget(
                data = data,
                action = callback,
                flag = flag
            )
            return
        }

        // 9. Только аналитика
        val flag = action?.flag()
        (clickInteractor.widgetEvents as WidgetEventsImpl).trackWidget(data.widgetName ?: data.type)
        // This is reached when no step handled the click, for example with a null action, or with
        // a failed deeplink, no valid cta and no callback.
        clickInteractor.analytics.clickWidget(
            data = data,
            action = analytic(action),
            flag = flag
        )
    }
}
