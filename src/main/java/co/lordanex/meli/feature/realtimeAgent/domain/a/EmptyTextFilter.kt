/*
 * Rejects results whose text is empty or only whitespace and passes all others unchanged.
 */
package co.lordanex.meli.feature.realtimeAgent.domain.a

import co.lordanex.meli.feature.realtimeAgent.domain.ReviewDecision
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionFilter
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult

/**
 * Rejects transcriptions where the text is only whitespace or empty.
 */
class EmptyTextFilter : TranscriptionFilter {

    override val name = "EmptyTextFilter"

    override fun apply(result: TranscriptionResult): ReviewDecision {
        // isBlank is true for "" and for text made only of spaces, tabs or newlines, so "  " is
        // rejected while " a " passes.
        return if (result.text.isBlank()) {
            ReviewDecision.Reject("Empty or whitespace-only transcription")
        } else {
            ReviewDecision.Accept(result)
        }
    }
}
