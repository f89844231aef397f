/*
 * Resolves a single WebViewHolder lazily, first from the current DI scope's container and then
 * from a fallback container. Either container reuses a cached instance or builds one from its
 * factory and caches it. SIDWebAuth reads the holder's view state for the background colour and
 * switches on a remembered result flag, showing either a loading or error screen or the web
 * content. The actions built here share the same state objects, so any change they make triggers a
 * recomposition here. A separate remembered text value drives a fading SMS input overlay.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * WebViewHolder из DI-контейнера; если получить его не удалось, он ищется в запасном контейнере.
 */
@JvmField
public val webViewHolder: Lazy<WebViewHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // The scope is taken once and used for both the primary lookup and the fallback lookup.
    val scope = currentDiScope()
    logMessage(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
            + WebViewHolder::class
    )
    // runCatching turns any failure in the primary lookup, including DiNotFoundException, into the
    // fallback path. An exception thrown inside recover propagates out directly. Kotlin's lazy
    // does not cache a failed initializer, so the next access tries again.
    runCatching {
        val container = scope.container()
        // Reuses the first cached WebViewHolder. Otherwise the factory creates one, which is added
        // to instances so later lookups find it.
        var instance = container.instances.firstOrNull { it is WebViewHolder }
        if (instance == null) {
            instance = container.factories[WebViewHolder::class]?.invoke()
                ?: throw DiNotFoundException(DiContainer.notFoundMessage(WebViewHolder::class.simpleName))
            container.instances.add(instance)
        }
        instance as? WebViewHolder
            ?: throw DiNotFoundException(DiContainer.notFoundMessage(WebViewHolder::class.simpleName))
    }.recover {
        // The fallback container is built from the same scope, passed as both arguments.
        val container = fallbackContainer(scope, scope)
        var instance = container.instances.firstOrNull { it is WebViewHolder }
        if (instance == null) {
            instance = container.factories[WebViewHolder::class]?.invoke()
                ?: throw DiNotFoundException(missingDependencyMessage(WebViewHolder::class.java))
            container.instances.add(instance)
        }
        instance as? WebViewHolder
            ?: throw DiNotFoundException(missingDependencyMessage(WebViewHolder::class.java))
    }.getOrThrow()
}

@Composable
public fun SIDWebAuth(
    url: () -> String,
    modifier: Modifier = Modifier,
    webViewNotAllow: () -> Unit,
    closeButtonListener: () -> Unit,
    deeplinkWasRun: (String) -> Unit,
    onErrorScreen: () -> Unit,
    onRefreshErrorScreen: () -> Unit,
    onRedirectCT: () -> Unit,
    cancelSMSInput: () -> Unit,
) {
    // This requires the holder to be a WebViewHolderImpl. Its viewState is read through collect,
    // so state changes recompose this function.
    val viewState =
        (webViewHolder.value as WebViewHolderImpl).viewState.collect<WebViewState>()
    val backColor = viewState.value.color.color()
    // Starts as true, so the first composition shows the web content. remember keeps the flag
    // across recompositions.
    val resultState = remember { mutableStateOf(true) }
    if (resultState.value.not()) {
        // This runs during composition, so it is called again on every recomposition while the
        // flag is false.
        onErrorScreen()
        LoadingScreen.show(
            backColor = backColor,
            closeButtonListener = closeButtonListener,
            onRefreshErrorScreen = remember(onRefreshErrorScreen, resultState) {
                ErrorScreenAction(
                    onRefreshErrorScreen = onRefreshErrorScreen,
                    resultState = resultState
                )
            }
        )
    } else {
        // This text state is remembered only inside this branch. Leaving the branch drops it, and
        // it restarts as an empty string.
        val smsInputText = remember { mutableStateOf("") }
        WebViewContent.show(
            url = url,
            modifier = modifier,
            webViewNotAllow = webViewNotAllow,
            closeButtonListener = closeButtonListener,
            onErrorScreen = remember(resultState) { SmsInputAction(resultState = resultState) },
            smsInputListener = remember(smsInputText) { SmsInputChangeAction(smsInputText = smsInputText) },
            deeplinkWasRun = deeplinkWasRun,
            onRedirectCT = onRedirectCT,
            cancelSMSInput = cancelSMSInput
        )
        // The target is 1 for non-blank text such as "12" and 0 for blank text. Low spring
        // stiffness slows the fade.
        val alpha = animateFloatAsState(
            targetValue = if (smsInputText.value.isNotBlank()) 1.0f else 0.0f,
            animationSpec = spring(
                stiffness = 50f
            ),
            label = "WebViewPDFScreen"
        )
        // The SMS input stays composed until the fade-out reaches exactly 0, even after the text
        // has been cleared.
        if (alpha.value != 0.0f) {
            ELKComposables.SmsInput(
                smsCode = smsInputText.value,
                modifier = modifier.alpha(alpha.value),
                smsCancelAction = remember(resultState) { SmsCancelAction(resultState = resultState) },
                smsResetAction = remember(smsInputText) { SmsResetAction(smsInputText = smsInputText) },
            )
        }
    }
}
