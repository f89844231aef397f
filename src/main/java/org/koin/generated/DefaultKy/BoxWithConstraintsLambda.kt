/*
 * Builds the PDF page list shown inside a BoxWithConstraints. It derives a page size from the
 * available width and keeps a remembered, derived page count tied to the page list. Both are
 * handed to ArrangedColumn through PageListContentLambda. When nothing has changed and the
 * composer may skip, the whole body is skipped.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.sqrt

/**
 * Conteúdo de BoxWithConstraints em ShowPDF: calcula a largura disponível em pixels
 * e a altura (largura * √2) e exibe as páginas em ArrangedColumn.
 */
internal class BoxWithConstraintsLambda(
    val verticalArrangement: Arrangement.Vertical,
    val changed: Int,
    val pageList: MutableState<List<Bitmap>>,
    val filePath: String,
    val context: Context
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changedFlags: Int
    ) {
        // If the caller's flags say nothing about scope (bits 0xe clear), the composer is asked
        // directly: 4 is merged in when scope changed, 2 when it did not.
        val dirty = if ((changedFlags and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }

        // Skipping reuses the previous output instead of running the body again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while tracing is active, and this start is paired with
            // traceEventEnd below.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1527092811,
                    changedFlags,
                    -1,
                    "sid.sdk.pdf.presentation.ShowPDF.<anonymous> (PDFViewer.kt:184)"
                )
            }

            // The current density converts maxWidth from dp to pixels, and the result is truncated
            // to Int. For example, 360dp at density 2 gives 720.
            val widthPx = with(composer.consume(LocalDensity)) { scope.maxWidth.toPx() }.toInt()

            // The height keeps a 1:√2 ratio, so a width of 720 gives 720 × 1.41421 ≈ 1018.2,
            // truncated to 1018.
            val heightPx = (widthPx.toFloat() * sqrt(2f)).toInt()

            val pageListValue = pageList.value

            // changed is called before rememberedValue on every pass, so the remembered slot is
            // read at the same position each time.
            val pageListChanged = composer.changed(pageListValue)
            var pageCount = composer.rememberedValue()
            // Composer.Empty means no value is stored yet, as on first composition. A new page
            // list also rebuilds the derived state.
            if (pageListChanged || pageCount == Composer.Empty) {
                pageCount = derivedStateOf(PageCountLambda(pageList))
                composer.updateRememberedValue(pageCount)
            }

            val padding = PaddingValues(Paddings.i0)

            // There is no modifier and the padding is zero on all sides.
            ArrangedColumn(
                null,
                padding,
                verticalArrangement,
                PageListContentLambda(widthPx, heightPx, context, pageList, pageCount as State<*>, filePath),
                composer,
                ((changed shr 3) and 0x380) or 0x30,
                1
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        // Lê o valor inteiro de um State numérico.
        @JvmStatic
        fun readInt(state: State<*>): Int {
            // This throws if value is null or not a Number. A fractional number is truncated, so
            // 2.9 gives 2.
            return (state.value as Number).toInt()
        }
    }
}
