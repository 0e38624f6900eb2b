/*
 * Logs a listener failure under the QuickSentencesRemote tag, then emits an empty list to the
 * supplied collector, so the collector receives a value instead of the exception.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

private class PairSentenceFlowErrorHandler {
    suspend fun handleError(collector: FlowCollector<List<QuickSentence>>, cause: Throwable) {
        Napier.e(tag = "QuickSentencesRemote") { buildErrorMessage(cause) }
        collector.emit(emptyList())
    }

    /**
     * If the message is null, interpolation writes the text "null" into the log line.
     */
    private fun buildErrorMessage(e: Throwable): String = "Sentences listener error: ${e.message}"
}
