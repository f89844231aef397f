/*
 * Chooses between two renderings of an info card: a collapsed form when isVisible is false and the
 * full form when it is true. Both get the same colours, text, style and callbacks. Entering the
 * full form also fires onClick through a LaunchedEffect. Because isVisible is a MutableState read
 * during composition, changing it recomposes Content and switches branches.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter

class InfoCardContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val buttonText: String,
    private val style: ContentStyle,
    private val showIcon: Boolean,
    private val backgroundColor: Long,
    private val textColor: Long,
    private val borderColor: Long,
    private val iconFilter: ColorFilter?,
    private val onAction: (Any?) -> Unit,
    private val isVisible: MutableState<Boolean>,
) {

    @Composable
    fun ColumnScope.Content() {
        if (!isVisible.value) {
            renderCollapsed(
                backgroundColor = backgroundColor,
                textColor = textColor,
                borderColor = borderColor,
                modifier = modifier,
                iconFilter = iconFilter,
                title = title,
                subtitle = subtitle,
                buttonText = buttonText,
                onAction = onAction,
                style = style,
                showIcon = showIcon,
            )
        } else {
            // Runs once each time the full layout enters composition, not on every recomposition
            // while isVisible is true.
            LaunchedEffect(Unit) {
                // onClick runs in a coroutine after composition, not synchronously while
                // rendering.
                onClick()
            }
            render(
                backgroundColor = backgroundColor,
                textColor = textColor,
                borderColor = borderColor,
                modifier = modifier,
                iconFilter = iconFilter,
                title = title,
                subtitle = subtitle,
                buttonText = buttonText,
                onAction = onAction,
                style = style,
                showIcon = showIcon,
            )
        }
    }

}
