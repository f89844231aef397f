/*
 * Starts coroutine loads for incoming ELK data, choosing a use case by kind. Roots go to the root
 * use case, offers sections with a non-blank offersUrl go to the banner use case, and anything
 * else with a link goes to the widget use case. Each use case has its own jobs map and scope, and
 * a launch first cancels the job already stored under the same key. Reloading passes every stored
 * screen, plus a main root screen if none is stored, to a ReloadAction built on this controller.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.ui.models.root.ELKData

/**
 * Управляет загрузкой ELK-экранов: корневых экранов, виджетов и баннеров,
 * а также их перезагрузкой.
 */
class ElkScreenController(
    val getELKRootUseCase: GetELKRootUseCase,
    val getELKWidgetUseCase: GetELKWidgetUseCase,
    val getELKBannerUseCase: GetELKBannerUseCase,
    val setELKUserIDUseCase: SetELKUserIDUseCase,
    val deleteUserIDUseCase: DeleteUserIDUseCase,
    val initializePartnerPropertyUseCase: InitializePartnerPropertyUseCase,
    val setUiModeColorUseCase: SetUiModeColorUseCase,
    val subscribeToClickEventsUseCase: SubscribeToClickEventsUseCase,
    val setCustomFontUseCase: SetCustomFontUseCase,

    val handleNotValidDataUseCase: HandleNotValidDataUseCase,
    val clearAnyInfoWhenReloadUseCase: ClearAnyInfoWhenReloadUseCase,
    val handleDataForLoadUseCase: HandleDataForLoadUseCase,
    val restoreCacheDataUseCase: RestoreCacheDataUseCase,
    val collectAllRootsUseCase: CollectAllRootsUseCase,
    val sendELKEventUseCase: SendELKEventUseCase,
    val addELKCustomElementUseCase: AddELKCustomElementUseCase,
    val hideOfferUseCase: HideOfferUseCase,
    val sendOfferBackFlowEventUseCase: SendOfferBackFlowEventUseCase,
    val clearCachesDataUseCase: ClearCachesDataUseCase,
) {
    // ═══════════════════════════════════════════
    // Маршрутизация ELK-данных
    // ═══════════════════════════════════════════

    /**
     * Обрабатывает входящий ELK-объект: корневые экраны, секции с offersUrl
     * (баннеры) и остальные виджеты. Новая загрузка по тому же ключу
     * отменяет предыдущую.
     */
    fun routeElkData(elkData: ELKData, link: String?, linkTemplates: String?) {
        // Order matters: ELKRoot is tested first. An offers section with a null or blank offersUrl
        // falls through to the widget branch.
        when {
            elkData is ELKRoot -> {
                val elkRootType = elkData.rootType
                // The full and lite actions go to RootLaunchBlock together with 500L; only the
                // launch block uses them.
                val loadWidget = RootLoadAction(getELKRootUseCase, link, linkTemplates, null)
                val loadWidgetLite = RootLoadLiteAction(getELKRootUseCase, link, linkTemplates, null)
                val jobs = getELKRootUseCase.jobs
                // A null link maps to the empty-string key, so all link-less root loads share one
                // job slot and replace each other.
                val key = link ?: ""
                val scope = getELKRootUseCase.scopeProvider.scope()
                // Cancelling before replacing means that routing the same key again restarts its
                // load rather than leaving the earlier job running alongside it.
                jobs[key]?.cancel()
                jobs[key] = scope.launch(
                    block = RootLaunchBlock(loadWidgetLite, loadWidget, 500L, null, getELKRootUseCase, link, linkTemplates, elkRootType)
                )
            }

            elkData is ELKOffersSection && !elkData.offersUrl.isNullOrBlank() -> {
                // Banner jobs are keyed by link, so without one nothing is launched.
                if (link == null) return
                val loadWidget = BannerLoadAction(getELKBannerUseCase, link, null)
                val loadWidgetLite = BannerLoadLiteAction(getELKBannerUseCase, link, null)
                val offersUrl = elkData.offersUrl
                if (offersUrl == null) {
                    getELKBannerUseCase.webViewHolder.setPartLoaded(link, true)
                    return
                }
                val jobs = getELKBannerUseCase.jobs
                val scope = getELKBannerUseCase.scopeProvider.scope()
                jobs[link]?.cancel()
                jobs[link] = scope.launch(
                    block = BannerLaunchBlock(loadWidgetLite, loadWidget, 500L, null, getELKBannerUseCase, elkData, link, offersUrl)
                )
            }

            else -> {
                // Widgets without a link are ignored: no job is cancelled or started.
                if (link != null) {
                    val loadWidget = WidgetLoadAction(getELKWidgetUseCase, link, null)
                    val loadWidgetLite = WidgetLoadLiteAction(getELKWidgetUseCase, link, null)
                    val jobs = getELKWidgetUseCase.jobs
                    val scope = getELKWidgetUseCase.scopeProvider.scope()
                    jobs[link]?.cancel()
                    jobs[link] = scope.launch(
                        block = WidgetLaunchBlock(loadWidgetLite, loadWidget, 500L, null, getELKWidgetUseCase, link, elkData)
                    )
                }
            }
        }
    }

    // ═══════════════════════════════════════════
    // Перезагрузка ELK-экранов
    // ═══════════════════════════════════════════

    fun reloadElkScreens() {
        // The same literal is used as the lookup key in the stored screens and passed into the
        // ELKRoot built below.
        val key = "!ITS_ELK_ROOT_SCREEN!"
        val loadElkData = ReloadAction(this)

        // Корневой экран загружается, даже если его ещё нет среди сохранённых экранов
        if (!collectAllRootsUseCase.webViewHolder.screens.value.containsKey(key))
            loadElkData(ELKRoot(null, null, key, null, null, ElkRootType.MAIN_SCREEN))

        // Each stored entry is converted by entryMapper, and entries it maps to null are skipped.
        collectAllRootsUseCase.webViewHolder.screens.value
            .mapNotNull(collectAllRootsUseCase.entryMapper)
            .forEach { elkData -> loadElkData(elkData) }
    }
}
