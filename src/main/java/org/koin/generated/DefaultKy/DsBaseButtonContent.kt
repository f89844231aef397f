package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Содержимое базовой кнопки дизайн-системы
 * @param text Текст кнопки
 * @param textColor Цвет текста
 */
public fun dsBaseButtonContent(
    text: String,
    textColor: Color,
): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        color = textColor,
        fontSize = FontSizes.T0
    )
}
