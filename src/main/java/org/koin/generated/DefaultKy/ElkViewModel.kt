/*
 * Holds the screen's view state and works out which widget trees are visible, hidden or need
 * cleaning up. Intents go to `ElkEventHandler` on the main scope. `applyUpdate` merges partial
 * changes into `elkStateFlow` under `mutex`, then starts a debounced follow-up on the IO scope.
 * `isHidden` and `allWidgetsVisible` walk a widget tree through `getWidgets`, falling back to
 * `uiRamStorage`'s `widgetMap` looked up by `buildKey`. The companion's `handleError`,
 * `handleShow` and `handleHide` send analytics and callback events, and the view-model flags keep
 * error and hide to a single pass.
 */
package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

public class ElkViewModel(
  public val uiRamStorage: UiRamStorage,
  public val elkInteractor: ElkScreenController,
  public val clickInteractor: ElkTracker,
  public val statusHandler: ElkStateHolder,
  public val coroutineScopes: CoroutineScopes,
) : ViewModel() {
  /**
   * Set by `handleShow` on its first call; after that, show handling runs only while the state is
   * enabled.
   */
  public var firstEventSeen: Boolean = false
  /**
   * Set once `handleError` has run, so later errors are ignored.
   */
  public var errorHandled: Boolean = false
  /**
   * Set once `handleHide` has sent its hide events for a root.
   */
  public var hideHandled: Boolean = false
  /**
   * Holds the IO job from the latest `applyUpdate`. Each new update cancels it before launching
   * its own, so a quick run of updates leaves only the last follow-up job.
   */
  public var debounceJob: Job? = null
  public var enabled: Boolean = false
  public val uiStateFlow: MutableStateFlow<ElkDivider> = MutableStateFlow(ElkDivider())
  public val elkStateFlow: MutableStateFlow<ViewState> = MutableStateFlow(ViewStateFactory.initialState())
  /**
   * The same flow instance as `elkStateFlow`, so emits through either name are seen by readers of
   * `getState`.
   */
  private val state: MutableStateFlow<ViewState> = elkStateFlow
  public val mutex: Mutex = Mutex()

  public fun getState(): MutableStateFlow<ViewState> = state

  /**
   * Returns at once; the handler runs later as a coroutine on the main scope.
   */
  public fun sendIntent(intent: ElkEvent): Unit {
    (coroutineScopes as CoroutineScopesImpl).mainScope().launch {
      ElkEventHandler(intent, this@ElkViewModel)
    }
  }

  // A container is hidden when all of its widgets are hidden; a leaf when its visibility entry is false.
  public fun isHidden(data: ELKData, widgetVisibility: HashMap<String?, Boolean>): Boolean = when  {
      data is ELKRoot ||
              data is ElkNoScrollSection ||
              data is StyleSpec ||
              data is ElkGroupSection ||
              data is ElkBlockSection ||
              data is ELKSliderSection -> {
          // Uses the widget's own children first and falls back to the cached entry under its key.
          // With neither, the result is false, whereas an empty child list gives true, because
          // `all` on an empty list is true.
          val children = data.getWidgets() ?:
          ((uiRamStorage as UiRamStorageImpl).widgetMap.value[buildKey(data)] as ELKData?)?.getWidgets()
          children?.all { isHidden(it, widgetVisibility) } ?: false
      }
      data is ElkButtonData ||
              data is ElkImageData ||
              data is ELKInfoCard ||
              data is InfoCardLongModel ||
              data is ViewCallback ||
              data is ElkLabelData ||
              data is ElkDivider ||
              data is ElkUserInfo ||
              data is UserInfoMini ||
              data is ElkData ||
              data is ElkSpacerData ||
              data is TextInfoModel -> {
          // A leaf that is also an `ELKCustomElement` is rejected the same way as a type outside
          // both lists.
          if (data is ELKCustomElement) throw NoWhenBranchMatchedException()
          // With no key, the widget's `isFill` decides. With a key, only an explicit false entry
          // counts as hidden; a missing entry gives false.
          buildKey(data)?.let { widgetVisibility[it] == false } ?: data.isFill()
      }
  else -> throw NoWhenBranchMatchedException()
  }

  /**
   * True when every widget under `data` is marked visible and not fill, with dividers skipped. A
   * root must first have an entry in `rootVisibility`, then is judged by its children.
   */
  public fun allWidgetsVisible(
      data: ELKData,
      widgetVisibility: HashMap<String?, Boolean>,
      rootVisibility: HashMap<String?, Boolean>,
  ): Boolean = when  {
      data is ELKRoot && !rootVisibility.containsKey(buildKey(data)) -> false
      // A non-root counts as visible if either its key or its `toString()` maps to true, and it
      // must also not be fill. An explicit false entry does not decide; it falls through to the
      // child check.
      data !is ELKRoot &&
              (widgetVisibility[buildKey(data)] == true ||
                      widgetVisibility[data.toString()] == true) ->
          (widgetVisibility[buildKey(data)] == true ||
                  widgetVisibility[data.toString()] == true) &&
                  !data.isFill()
      else -> {
          // A non-root leaf with no true entry and no children returns false here.
          val children = data.getWidgets()
              ?: ((uiRamStorage as UiRamStorageImpl).widgetMap.value[buildKey(data)] as ELKData?)?.getWidgets()
              ?: return false
          children.filter { it !is ElkDivider }.all { allWidgetsVisible(it, widgetVisibility, rootVisibility) }
      }
  }

  public suspend fun applyUpdate(
      enabled: Boolean?,
      nativeShown: Boolean?,
      hidden: Boolean?,
      widgetCallback: WidgetManager?,
      data: ELKData?,
  ): Unit {
      // The lock covers read, merge and emit together, so two concurrent updates cannot both merge
      // onto the same stale state and lose a change.
      mutex.withLock {
          val current = state.value
          // A null argument keeps the current field. For example, `applyUpdate(true, null, null,
          // null, null)` changes only `enabled`.
          val updated = ViewState(
              enabled = enabled ?: current.enabled,
              nativeShown = nativeShown ?: current.nativeShown,
              hidden = hidden ?: current.hidden,
              widgetManager = widgetCallback ?: current.widgetManager,
              data = data ?: current.data,
          )
          elkStateFlow.emit(updated)
          debounceJob?.cancel()
          debounceJob = (coroutineScopes as CoroutineScopesImpl).ioScope().launch {
              DebounceUpdate(50L, updated, this@ElkViewModel)
          }
      }
  }

  companion object {
    const val ZERO: Int = 0

    // Drops leading, trailing and repeated dividers until none are left.
    public fun stripDividers(data: ELKData): ELKData {
      val rawWidgets: List<ELKData> = data.getWidgets() ?: return data
      if (rawWidgets.isEmpty()) return data
      val widgets: MutableList<ELKData>? = data.getWidgets()?.toMutableList()
      // An empty list has already returned at the earlier check, so the `ZERO` fallback only
      // applies if `widgets` is null.
      val lastIndex: Int = widgets?.size?.minus(1) ?: ZERO
      val toClean: MutableSet<Int> = mutableSetOf()
      var last: Int = Int.MIN_VALUE
      widgets?.forEachIndexed { i, widget ->
          when {
              i == ZERO && (widget is ElkDivider) -> {
                  toClean.add(i)
                  last = ZERO
              }
              // Only reached for a non-first index; `last` is not updated because no index
              // follows.
              lastIndex == i && widget is ElkDivider -> {
                  toClean.add(i)
                  return@forEachIndexed
              }
              i != ZERO && widget is ElkDivider && (i - 1 == last) -> {
                  toClean.add(i)
                  last = i
              }
              i != ZERO && widget is ElkDivider && i - 1 != last -> last = i
          }
      }
      return when (toClean.size) {
          ZERO -> data
          else -> {
              // Indices were added in ascending order, so reversing removes from the end and
              // leaves the lower indices valid.
              for (index in toClean.reversed()) {
                  widgets?.removeAt(index)
              }
              // The recursion handles runs that one pass misses. For example, [A, D, D] loses only
              // index 2; the next pass removes the new trailing D. It stops when a pass marks
              // nothing, and a lone [D] ends as an empty list.
              return stripDividers(data.replaceWidgets(widgets?.toList()))
          }
      }
    }

    public fun buildKey(data: ELKData): String? = when (data) {
      is ELKRoot -> "${data.getLoad()}${data.getVersionPart()}"
      else -> data.getLoad()
    }

    /**
     * Runs at most once per view model, and the flag is set after the events are sent.
     */
    public fun handleError(viewModel: ElkViewModel, data: ELKData): Unit {
        if (viewModel.errorHandled) return
        val statusHandler = viewModel.statusHandler
        statusHandler.analytics.trackElkError(data)
        if (data is ELKRoot && data.rootType == ElkScreenType.MAIN_SCREEN) {
            (statusHandler.widgetCallback as WidgetCallbackImpl).sendEvent(ELKEvents.ErrorELK)
        }
        viewModel.errorHandled = true
    }

    public fun handleShow(viewModel: ElkViewModel, data: ELKData): Unit {
        // The first call always passes this check.
        if (viewModel.firstEventSeen && !viewModel.state.value.enabled) return
        viewModel.firstEventSeen = true
        // Only `ElkData` starts the link coroutine, on the interactor's own IO scope.
        if (data is ElkData) {
            val useCase = viewModel.elkInteractor.sendOfferBackFlowEventUseCase
            (useCase.coroutineScopes as CoroutineScopesImpl).ioScope().launch {
                ElkLinkCoroutine(useCase, data)
            }
        }
        val statusHandler = viewModel.statusHandler
        statusHandler.analytics.trackElkShow(data)
        if (data is ELKRoot && data.rootType == ElkScreenType.MAIN_SCREEN) {
            (statusHandler.widgetCallback as WidgetCallbackImpl).sendEvent(ELKEvents.ShowELK)
            // A main-screen root gets the `ShowELK` event instead of the per-widget shown task.
            return
        }
        // Falls back to the type when no widget name is given.
        val widgetName = data.getWidgetName() ?: data.getType()
        val widgetCallback = statusHandler.widgetCallback as WidgetCallbackImpl
        (widgetCallback.coroutineScopes as CoroutineScopesImpl).ioScope().launch {
            WidgetShownTask(widgetCallback, widgetName)
        }
    }

    public fun handleHide(viewModel: ElkViewModel, data: ELKData): Unit {
        // Only roots are handled, and only once. A root type not matched below still sets the flag
        // without sending an analytics event.
        if (viewModel.hideHandled || data !is ELKRoot) return
        val statusHandler = viewModel.statusHandler
        val nativeShown = viewModel.state.value.nativeShown
        val analytics = statusHandler.analytics
        val rootType = data.rootType
        // The hide event shape depends on where the root is displayed
        when {
            rootType == ElkScreenType.MAIN_SCREEN -> {
                // The error name may be null when the current state has no error type.
                val elkErrorType = (analytics.ramStorage as UiRamStorageImpl).currentState().error.getElkErrorType()
                val errorName = elkErrorType?.getNamed()
                val sessionId = (analytics.session as AnalyticsSessionImpl).sessionId
                val clientId = (analytics.clientInfo as ClientInfoImpl).clientId
                val version = SdkInfo.version()
                val deviceId = (analytics.session as AnalyticsSessionImpl).deviceId()
                analytics.eventSender.send(MainScreenHideEvent("Hide", errorName, sessionId, clientId, version, deviceId))
            }
            rootType == ElkScreenType.NATIVE && !nativeShown -> {
                val sessionId = (analytics.session as AnalyticsSessionImpl).sessionId
                val clientId = (analytics.clientInfo as ClientInfoImpl).clientId
                val version = SdkInfo.version()
                val deviceId = (analytics.session as AnalyticsSessionImpl).deviceId()
                analytics.eventSender.send(NativeHideEvent("Hide", sessionId, clientId, version, deviceId))
            }
            rootType == ElkScreenType.NATIVE && nativeShown -> {
                val sessionId = (analytics.session as AnalyticsSessionImpl).sessionId
                val clientId = (analytics.clientInfo as ClientInfoImpl).clientId
                val version = SdkInfo.version()
                val deviceId = (analytics.session as AnalyticsSessionImpl).deviceId()
                analytics.eventSender.send(NativeShownHideEvent("Hide", sessionId, clientId, version, deviceId))
            }
        }
        // Sent after the analytics event, and only for the main screen.
        if (data.rootType == ElkScreenType.MAIN_SCREEN) {
            (statusHandler.widgetCallback as WidgetCallbackImpl).sendEvent(ELKEvents.HideELK)
        }
        viewModel.hideHandled = true
    }
  }
}
