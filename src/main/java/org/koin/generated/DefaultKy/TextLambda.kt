@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

// Reexecuta Text com os mesmos argumentos ao recompor.
class TextLambda(
    private val value: String,
    private val modifier: Modifier,
    private val textAlign: TextAlign?,
    private val color: Color,
    private val fitToWidth: Boolean,
    private val onSizeChanged: Function1<TextLayoutResult?, Unit>?,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The stored flags are used and the incoming changedFlags are ignored. Setting bit 0 forces
     * the restarted call to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        Text(
            value,
            modifier,
            textAlign,
            color,
            fitToWidth,
            onSizeChanged,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
