/*
 * Holds every argument of one MutableContent call in a function object of type (Composer, Int) ->
 * Unit, so that call can be replayed with whichever composer is passed in.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart block that re-invokes MutableContent with the captured arguments on recomposition
internal class MutableContentLambda(
    private val action: MutableContentAction,
    private val modifier: Modifier,
    private val color: Long,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // "changed or 1" sets the lowest bit of the stored flags, and updateChangedFlags adjusts
        // them before MutableContent receives them.
        MutableContent(action, modifier, color, content, composer, updateChangedFlags(changed or 1), defaults)
    }
}
