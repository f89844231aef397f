package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

/**
 * Describes a user info widget: text, icon, badge, initials and per-theme colour pairs. It also
 * has load and child-widget fields shared with other ELKData types. getColor picks the light or
 * dark colour for the current theme.
 */
data class UserInfoMini(
    val title: String? = null,
    val icon: String? = null,
    val badge: String? = null,
    val iconSize: Int? = null,
    val initials: String? = null,
    val value: String? = null,
    val space: Int? = null,
    val subtype: ELKSubtype = ELKSubtypeDefaults.defaultSubtype,
    val isShowClickable: Boolean? = null,
    val avatarBackgroundColorLight: ELKColorModel? = null,
    val avatarBackgroundColorDark: ELKColorModel? = null,
    val avatarTextColorLight: ELKColorModel? = null,
    val avatarTextColorDark: ELKColorModel? = null,
    val phoneNumberColorLight: ELKColorModel? = null,
    val phoneNumberColorDark: ELKColorModel? = null,
    override val click: ClickAction? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData>? = null
) : ELKData, ELKLoadable, ELKDataExtras {
    /**
     * Properties declared in the body are left out of the generated equals, hashCode and copy.
     */
    override val type: String = "UserInfoMini"
    /**
     * These mutable texts are not constructor parameters, so copy() resets them to null.
     */
    override var extraText: String? = null
    override var secondaryText: String? = null
    override var tertiaryText: String? = null
    override var footerText: String? = null
    /**
     * Only title, icon, badge, initials and value count here. A widget with only iconSize=24 and
     * colours set is not fill.
     */
    override val isFill: Boolean get() {
        return title != null || icon != null || badge != null || initials != null || value != null
    }

    /**
     * Only widgets is replaced, and the body vars return to null in the copy.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return copy(widgets = widgets)
    }

    /**
     * The custom text omits type and the four body text vars.
     */
    override fun toString(): String {
        return "ELKUserInfoMini(title=$title, icon=$icon, badge=$badge, iconSize=$iconSize, initials=$initials" +
            ", value=$value, space=$space, subtype=$subtype, isShowClickable=$isShowClickable" +
            ", avatarBackgroundColorLight=$avatarBackgroundColorLight" +
            ", avatarBackgroundColorDark=$avatarBackgroundColorDark" +
            ", avatarTextColorLight=$avatarTextColorLight, avatarTextColorDark=$avatarTextColorDark" +
            ", phoneNumberColorLight=$phoneNumberColorLight, phoneNumberColorDark=$phoneNumberColorDark" +
            ", click=$click, load=$load, loadLite=$loadLite, widgetName=$widgetName, isLiteELK=$isLiteELK" +
            ", widgets=$widgets)"
    }

    companion object {
        @JvmStatic
        @Composable
        fun getColor(light: ELKColorModel?, dark: ELKColorModel?): Color {
            val isDarkTheme: Boolean = DarkThemeProvider.isDarkTheme
            // The block runs again only when the theme flag or either colour model changes.
            // variant is read inside the block but is not a key.
            return remember(
                isDarkTheme,
                light,
                dark
            ) {
                val variant = ColorVariantHolder.variant
                // Both colours are resolved even though only one is returned.
                val lightColor = ColorResolver.resolve(light, variant)
                val darkColor = ColorResolver.resolve(dark, variant)
                mutableStateOf(if (isDarkTheme) darkColor else lightColor)
            }.value
        }
    }
}
