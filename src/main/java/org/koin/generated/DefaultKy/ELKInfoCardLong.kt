/*
 * Holds the data for an "InfoCardLong" widget: an optional title, icon, description and value,
 * plus the click, load and nested-widget fields required by ELKData and the other interfaces it
 * implements.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKInfoCardLong(
    val title: String?,
    val icon: String?,
    val subtype: ELKSubtype2,
    val isIconTint: Boolean?,
    val isShowClickable: Boolean?,
    val description: String?,
    val value: String?,
    override val click: ClickAction?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKClickable, ELKExtraData {
    /**
     * These mutable fields live in the class body, so copy, and therefore replaceWidgets, does not
     * carry them into the new instance.
     */
    override var extra: String? = null
    override val type = "InfoCardLong"
    override var extraLoad: String? = null
    override var widgetType: String? = null
    override var iconUrl: String? = null

    /**
     * The card counts as filled when any one of title, value or description is non-null. An empty
     * string still counts.
     */
    override val isFill: Boolean
        get() = title != null || value != null || description != null

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(widgets = widgets)
}
