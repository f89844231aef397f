/*
 * Composable that passes the ELKRoot state, the five color values, the elevation and the content
 * slot unchanged to ELKScreen.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

@Composable
fun ELKScreenContent(
    modifier: Modifier,
    state: ELKRoot,
    backgroundColor: Long,
    titleColor: Long,
    valueColor: Long,
    iconColor: Long,
    textColor: Long,
    elevation: Float,
    content: @Composable () -> Unit
) {
    // The arguments are positional, so their order must match ELKScreen's parameter list exactly.
    ELKScreen(
        modifier,
        state,
        backgroundColor,
        titleColor,
        valueColor,
        iconColor,
        textColor,
        elevation,
        content
    )

}
