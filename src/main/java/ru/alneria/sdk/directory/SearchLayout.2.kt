package ru.alneria.sdk.directory

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import ru.alneria.sdk.R

fun contextWrapper(context: Context): Context {
    val themeAttrs = TypedValue()
    // When the host theme sets dgis_searchTheme, that style is used; otherwise the bundled auto
    // search theme is used.
    val hasCustomTheme = context.theme.resolveAttribute(R.attr.dgis_searchTheme, themeAttrs, true)
    return if (hasCustomTheme) {
        ContextThemeWrapper(context, themeAttrs.data)
    } else {
        ContextThemeWrapper(context, R.style.DGisTheme_Search_Auto)
    }
}
