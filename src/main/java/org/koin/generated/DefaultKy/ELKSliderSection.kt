/*
 * Holds the data of a slider-section ELK block. The block counts as filled only when it has at
 * least one widget, and replacing its widgets returns a modified copy.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

public data class ELKSliderSection(
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<Widget>?,
    val offersUrl: String?,
    val autoScroll: Boolean?,
    val showTime: Float?,
) : ELKData {
    override val type: String = "SliderSection"
    override val isFill: Boolean
        get() = !widgets.isNullOrEmpty()

    /**
     * Returns a new instance and leaves the receiver unchanged.
     */
    override fun replaceWidgets(list: List<Widget>) = copy(widgets = list)
}
