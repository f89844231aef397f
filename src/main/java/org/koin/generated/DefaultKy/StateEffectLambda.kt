package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Envia PdfLoadAction ao viewModel quando inPdfLoader é verdadeiro
 * e o estado atual não está carregando.
 */
internal class StateEffectLambda(
    private val inPdfLoader: Boolean,
    private val viewModel: ElkViewModel,
    private val viewCallback: ViewCallback,
    private val uiState: State<ViewState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing unless this screen uses the PDF loader.
        if (!inPdfLoader) return
        // Skipping while loading keeps a second PdfLoadAction from being sent during an active
        // load.
        if (!uiState.value.isLoading) {
            viewModel.sendIntent(PdfLoadAction(viewCallback))
        }
    }
}
