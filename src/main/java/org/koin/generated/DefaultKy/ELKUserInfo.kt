/*
 * Holds the display fields and load settings of a user-info widget, reports its type as UserInfo,
 * and says whether it has any content to show.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKUserInfo(
    val title: String?,
    val icon: String?,
    val badge: String?,
    val iconSize: Int?,
    val initials: String?,
    val value: String?,
    private val click: ClickAction?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<*>?
) : ELKData, ELKLoadable {
    /**
     * Click is private, so callers read it only through this override.
     */
    override fun getClick(): ClickAction? = click
    override val type: String
        get() = "UserInfo"

    /**
     * Returns a copy in which only the widget list changes; every other field, including click,
     * carries over unchanged.
     */
    override fun replaceWidgets(newWidgets: List<*>?): ELKData = copy(widgets = newWidgets)

    // Filled when any text field is set or there is at least one nested widget
    override val isFill: Boolean
        get() = title != null || icon != null || badge != null || initials != null || value != null || widgets.isNullOrEmpty() != true
}
