/*
 * Holds the data for a widget of type "InfoCard". Its constructor fields are immutable, while
 * badge, footnote, caption and subtitle stay mutable and start as null. isFill reports whether any
 * content is present, and replaceWidgets yields a copy with new child widgets.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKInfoCard(
    val title: String?,
    val titleIcon: String?,
    val logos: List<ELKVector>?,
    val currency: String?,
    val valueCurrency: String?,
    val isSingleLine: Boolean?,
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
) : ELKData, ELKInfoCardParams, ELKDataExtras {

    override val type: String
        get() = "InfoCard"

    override var badge: String? = null
    override var footnote: String? = null
    override var caption: String? = null
    override var subtitle: String? = null

    /**
     * Only content fields count, and the flags and titleIcon are ignored. An empty widgets list
     * counts as absent, so a card with only widgets = emptyList() is not filled.
     */
    override val isFill: Boolean get() = title != null || description != null || logos != null || value != null || currency != null || valueCurrency != null || !widgets.isNullOrEmpty()

    /**
     * copy builds the new object through the primary constructor, so on the copy badge, footnote,
     * caption and subtitle go back to null.
     */
    override fun replaceWidgets(widgets: List<ELKData>): ELKData = copy(widgets = widgets)
}
