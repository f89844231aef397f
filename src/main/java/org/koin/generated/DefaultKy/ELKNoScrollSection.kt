/*
 * An ELKData section of type "NoScrollSection" that adds a title and icon to the shared ELK
 * fields. replaceWidgets returns a new instance in which only the widget list differs.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKNoScrollSection(
    val title: String?,
    val icon: String?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData {
    override val type: String get() = "NoScrollSection"

    /**
     * A null or empty widget list counts as not filled.
     */
    override val isFill: Boolean get() = !widgets.isNullOrEmpty()

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return ELKNoScrollSection(title, icon, load, loadLite, widgetName, isLiteELK, widgets)
    }
}
