/*
 * Composable that shows the title as Material 3 Text, passing the caller's modifier through
 * unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WidgetComposableLambda(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(title, modifier)
}
