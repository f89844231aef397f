/*
 * Serializable root node of the ELK data tree. It carries partner, version and load fields plus
 * the child widgets, and replaceWidgets produces a new root around a different widget list.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.ui.models.root.ELKData

@Serializable
internal data class ELKRoot(
    val partnerProperty: PartnerProperty? = null,
    val versionPart: String? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData> = emptyList(),
    val rootType: ELKRootTypes,
) : ELKData, ELKDataExtras {

    override val type: String = "Root"
    /**
     * The aliases and extraData are body properties, so the data class's equals, hashCode and copy
     * ignore them.
     */
    override var alias: String? = null
    override var secondaryAlias: String? = null
    override var primaryAlias: String? = null
    override var extraData: String? = null

    /**
     * False for the default empty list, and true once at least one widget is present.
     */
    override val isFill: Boolean get() = widgets.isNotEmpty()

    // The copy keeps only the constructor data; type and aliases start over from their defaults
    override fun replaceWidgets(list: List<ELKData>?): ELKData {
        // A null list keeps the current widgets. An empty list is used as given, so the new root's
        // isFill is false.
        return ELKRoot(
            partnerProperty = partnerProperty,
            versionPart = versionPart,
            load = load,
            loadLite = loadLite,
            widgetName = widgetName,
            isLiteELK = isLiteELK,
            widgets = list ?: this.widgets,
            rootType = rootType,
        )
    }
}
