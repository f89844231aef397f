/*
 * Turns UI events about offers, widgets, values, list items, screens and custom elements into
 * analytics event objects and passes each one to analyticCollector.track. Every public method
 * follows the same path. It reads the current screen name and flow id from the general storage,
 * the source from the auth storage and the current session. It then builds one event type with a
 * fixed action string such as Show, Click or Error and tracks it. Nothing is cached between calls,
 * so each event carries the storage values at the moment it is sent. clickListItem also reads the
 * stored sections from uiRamStorage to work out the item's position.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * The storages are declared by their interface types, but the methods cast them to
 * GeneralRamStorageImpl, AuthRamStorageImpl and WebViewHolder. Passing any other implementation
 * makes the first tracking call that casts it throw ClassCastException.
 */
public class AnalyticsTracker2(
    public val analyticCollector: AnalyticCollector,
    public val generalRamStorage: GeneralRamStorage,
    public val authRamStorage: AuthRamStorage,
    public val uiRamStorage: UiRamStorage,
) {
    /**
     * Sends a Show event of type PersonalOfferTypeMedium with the offer id, package name and
     * private name. ElkEvent takes flowId before source, unlike the widget, value, list and screen
     * events, so keep the positional order matched to each constructor.
     */
    public fun showOffer(data: ElkData) {
        val storage = generalRamStorage as GeneralRamStorageImpl
        val screenName = storage.screenName
        val flowId = storage.flowId()
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val event = ElkEvent("Show", screenName, flowId, source, session, "PersonalOfferTypeMedium", data.offerId, data.packageName, data.privateName)
        analyticCollector.track(event)
    }

    /**
     * A widget show is a trackWidget call with isError set to false.
     */
    public fun showWidget(widgetContent: String, extras: ELKDataExtras?) {
        trackWidget(widgetContent, false, extras)
    }

    /**
     * isError picks the action: true gives Error and false gives Show. id, label and kind are read
     * from extras and are all null when extras is null.
     */
    public fun trackWidget(
        widgetContent: String,
        isError: Boolean,
        extras: ELKDataExtras?,
    ) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val type = if (isError) "Error" else "Show"
        val label = extras?.label()
        val id = extras?.id()
        val kind = extras?.kind()
        val event = ElkWidgetEvent(type, screenName, source, session, flowId, widgetContent, id, label, kind)
        analyticCollector.track(event)
    }

    public fun showElement(data: ELKCustomElement) {
        val storage = generalRamStorage as GeneralRamStorageImpl
        val screenName = storage.screenName
        val flowId = storage.flowId()
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        // Besides the element's type, the element event carries fixed values: SID, app, the
        // android build string and ELK. clickElement sends the same values with Click.
        val event = ElkElementEvent("Show", "SID", "app", screenName, flowId, source, "android_1.8.16", session, "ELK", data.type)
        analyticCollector.track(event)
    }

    /**
     * Widget clicks take no extras, so id, label and kind are always null in this event.
     */
    public fun clickWidget(widgetContent: String) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val event = ElkWidgetEvent("Click", screenName, source, session, flowId, widgetContent, null, null, null)
        analyticCollector.track(event)
    }

    /**
     * title takes priority over extras. When title is null the extras id is used, and when both
     * are null the event gets null. isOn is sent as text, so true becomes "true" and null becomes
     * "null".
     */
    public fun clickValue(
        value: String,
        title: String?,
        isOn: Boolean?,
        extras: ELKDataExtras?,
    ) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val resolvedTitle = when {
          title != null -> title
          else -> extras?.id()
        }
        val label = extras?.label()
        val subtitle = extras?.subtitle()
        val event = ElkValueEvent("Click", screenName, source, session, flowId, value, resolvedTitle, label, subtitle, isOn.toString())
        analyticCollector.track(event)
    }

    /**
     * Uses the same title rule as clickValue, and isError picks Error or Show. The last slot,
     * which holds the toggle state in clickValue, is always null here.
     */
    public fun trackValue(
        value: String,
        title: String?,
        isError: Boolean,
        extras: ELKDataExtras?,
    ) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val type = if (isError) "Error" else "Show"
        val resolvedTitle = when {
          title != null -> title
          else -> extras?.id()
        }
        val label = extras?.label()
        val subtitle = extras?.subtitle()
        val event = ElkValueEvent(type, screenName, source, session, flowId, value, resolvedTitle, label, subtitle, null)
        analyticCollector.track(event)
    }

    /**
     * A value show is a trackValue call with isError set to false.
     */
    public fun showWidgetValue(
        value: String,
        title: String?,
        extras: ELKDataExtras?,
    ) {
        trackValue(value, title, false, extras)
    }

    /**
     * The info event has no action string. It combines the fixed SID, app, build-string and ELK
     * values with the extras id and label, both null when extras is null.
     */
    public fun showElementInfo(extras: ELKDataExtras?) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val label = extras?.label()
        val id = extras?.id()
        val event = ElkInfoEvent("SID", "app", screenName, source, session, "android_1.8.16", flowId, id, label, "ELK")
        analyticCollector.track(event)
    }

    public fun clickListItem(data: ListItem) {
        // 1-based position of the item inside the first stored section that contains it
        val sections = (uiRamStorage as WebViewHolder).sections.value as HashMap<*, *>
        var position: Int? = null
        for (value in sections.values) {
            val section = value as ELKData
            // Matching goes through equals, via contains and indexOf. Sections whose widgets list
            // is null are skipped.
            if (section.widgets?.contains(data) != true) {
                continue
            }
            val widgets = section.widgets ?: break
            val index = widgets.indexOf(data)
            if (index >= 0) {
                // For example, widgets [a, b, c] with data b give index 1 and position 2.
                position = index + 1
                break
            }
        }
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val link = ElkLinkHelper.linkOf(data.link)
        // When no section holds the item, position stays null and position.toString() sends the
        // text "null". The link field is built by ElkLinkHelper from the item's link.
        val event = ElkListEvent("Click", screenName, source, session, flowId, null, link, position.toString(), data.id, null)
        analyticCollector.track(event)
    }

    /**
     * Sends a screen Show with an empty value slot. clickAction uses the same event type and puts
     * the clicked value in that slot.
     */
    public fun showScreen() {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val event = ElkScreenEvent("Show", screenName, source, session, flowId, null)
        analyticCollector.track(event)
    }

    public fun clickAction(value: String) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val event = ElkScreenEvent("Click", screenName, source, session, flowId, value)
        analyticCollector.track(event)
    }

    /**
     * Sends the Click counterpart of showOffer, with the same offer fields and the same ElkEvent
     * argument order.
     */
    public fun clickOffer(data: ElkData) {
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        val event = ElkEvent("Click", screenName, flowId, source, session, "PersonalOfferTypeMedium", data.offerId, data.packageName, data.privateName)
        analyticCollector.track(event)
    }

    public fun showListWidget(data: List<*>) {
        // Only ListItem elements are counted. For example, [item, "x", item] gives size 2, while
        // an empty list or one with no ListItem returns without tracking anything.
        val size: Int = data.filterIsInstance<ListItem>().size
        if (size <= 0) {
            return
        }
        val screenName = (generalRamStorage as GeneralRamStorageImpl).screenName
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val flowId = (generalRamStorage as GeneralRamStorageImpl).flowId()
        // joinToString covers every element of data, not only the ListItem ones, so the text in
        // the last slot can list more entries than size reports.
        val event = ElkListEvent("Show", screenName, source, session, flowId, size.toString(), null, null, null, data.joinToString())
        analyticCollector.track(event)
    }

    public fun showSliderError(data: ELKSliderSection) {
        val storage = generalRamStorage as GeneralRamStorageImpl
        val screenName = storage.screenName
        val flowId = storage.flowId()
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        // Sends an Error event of type SliderSection with the offer id, package name and private
        // name all null.
        val event = ElkEvent("Error", screenName, flowId, source, session, "SliderSection", null, null, null)
        analyticCollector.track(event)
    }

    public fun clickElement(data: ELKCustomElement) {
        val storage = generalRamStorage as GeneralRamStorageImpl
        val screenName = storage.screenName
        val flowId = storage.flowId()
        val source = (authRamStorage as AuthRamStorageImpl).source
        val session = ElkSessionInfo.currentSession()
        val event = ElkElementEvent("Click", "SID", "app", screenName, flowId, source, "android_1.8.16", session, "ELK", data.type)
        analyticCollector.track(event)
    }
}
