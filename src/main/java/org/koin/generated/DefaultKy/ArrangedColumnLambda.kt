/*
 * Restart callback for ArrangedColumn: the composer calls it with a Composer and flags, and it
 * calls ArrangedColumn again with the captured arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Reexecuta ArrangedColumn com os mesmos argumentos ao recompor.
class ArrangedColumnLambda(
    private val modifier: Modifier?,
    private val padding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val content: LazyListScope.() -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedFlags are ignored. The stored changed value, with bit 1 forced on, goes
     * through updateChangedFlags, and defaults is passed unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        ArrangedColumn(
            modifier,
            padding,
            verticalArrangement,
            content,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
