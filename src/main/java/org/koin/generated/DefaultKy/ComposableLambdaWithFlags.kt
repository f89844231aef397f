/*
 * Packages a fixed set of SurfaceFull arguments as a two-argument composable function, so
 * SurfaceFull can be called again with the same style, modifier, colors and content. Only the
 * Composer and the recomputed flags are supplied at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableLambdaWithFlags(
    @JvmField val style: SurfaceFullStyle,
    @JvmField val modifier: Modifier,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledColor: Long,
    @JvmField val focusedColor: Long,
    @JvmField val disabledContentColor: Long,
    @JvmField val content: Function2<Composer, Int, Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultsFlag: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is unused; the flags passed on are changedFlags with its lowest
     * bit set, run through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SurfaceFull(
            style,
            modifier,
            containerColor,
            contentColor,
            disabledColor,
            focusedColor,
            disabledContentColor,
            content,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultsFlag,
        )
    }
}
