/*
 * Holds the data for a "TextInfo" widget with an optional title and description, along with the
 * load and nested-widget fields from ELKData and a click action from ELKClickable.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKTextInfo(
    val title: String?,
    val description: String?,
    override val click: ClickAction?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKClickable {

    /**
     * This signature leaves out click, so callers building a non-clickable widget get click =
     * null.
     */
    constructor(
        title: String?,
        description: String?,
        load: String?,
        loadLite: String?,
        widgetName: String?,
        isLiteELK: Boolean,
        widgets: List<ELKData>?
    ) : this(
        title = title,
        description = description,
        load = load,
        loadLite = loadLite,
        widgetName = widgetName,
        click = null,
        isLiteELK = isLiteELK,
        widgets = widgets
    )

    override val type: String
        get() = "TextInfo"

    /**
     * Only the description decides this: a null or empty description makes the widget unfilled,
     * even when a title is set.
     */
    override val isFill: Boolean
        get() = !description.isNullOrEmpty()

    /**
     * copy keeps every other field, click included, and replaces only the nested widget list.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData = copy(widgets = widgets)
}
