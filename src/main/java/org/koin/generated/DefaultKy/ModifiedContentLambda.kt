/*
 * Holds a modifier, key, flags and change bits so a Composer-and-Int callback can call
 * ContentFrame again.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes ContentFrame with the captured arguments on recomposition.
class ModifiedContentLambda(
    val changed: Int,
    val key: Int,
    val flags: Long,
    val modifier: Modifier,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The changed parameter is not read; the call uses the stored property instead.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // OR-ing 1 always sets the lowest bit before updateChangedFlags adjusts the value, so
        // stored 6 becomes 7.
        ContentFrameKt.ContentFrame(
            updateChangedFlags(this.changed or 1),
            key,
            flags,
            composer,
            modifier,
        )
    }
}
