/*
 * Stores the seven arguments of one ElkText call as immutable fields. On each invocation the
 * runtime supplies only a Composer and an int, and the stored values fill in the rest.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition entry: calls the text composable again with the arguments it was first called with.
public class ComposableWidgetLambda(
    public val text: String,
    public val modifier: Modifier,
    public val color: Long,
    public val maxLines: Int,
    public val backgroundColor: Long,
    public val changed: Int,
    public val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * OR-ing 1 into changed sets its lowest flag bit before it goes through updateChangedFlags.
     * defaults is passed on unchanged, so parameters that used their default values on the first
     * call keep using them.
     */
    public override fun invoke(composer: Composer, force: Int) {
        ElkTextWidget.ElkText(
          text,
          modifier,
          color,
          maxLines,
          backgroundColor,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
    }
}
