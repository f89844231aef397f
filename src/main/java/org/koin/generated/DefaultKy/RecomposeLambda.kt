/*
 * Stores HyperFullButton's arguments and replays them when invoked with a Composer. The changed
 * argument is ignored; the stored changedFlags, with its lowest bit set and passed through
 * updateChangedFlags, goes on instead, with the stored defaultsFlag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RecomposeLambda(
    @JvmField val enabled: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val changedFlags: Int,
    @JvmField val defaultsFlag: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        HyperFullButton(
            enabled,
            modifier,
            containerColor,
            contentColor,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultsFlag,
        )
    }
}
