package co.lordanex.meli.feature.realtimeAgent.domain

import io.github.aakira.napier.Napier

/**
 * Transcription Filter Pipeline.
 *
 * Chain of responsibility: runs each filter in sequence.
 * If any filter rejects, the transcription is rejected with that filter's name and reason.
 */
class TranscriptionPipeline(
    private val filters: List<TranscriptionFilter>
) {

    private val name = "TranscriptionFilter"

    fun filter(result: TranscriptionResult): FilterResult {
        var current = result
        // Filters run in list order, and the first rejection skips all later ones.
        for (filter in filters) {
            // Each Accept replaces the current result, so a later filter sees earlier changes.
            when (val decision = filter.apply(current)) {
                is ReviewDecision.Accept -> current = decision.result
                is ReviewDecision.Reject -> {
                    // Logs and reports the original input rather than the result a filter
                    // replaced.
                    Napier.d(tag = name) { rejectionMessage(filter, result, decision) }
                    return FilterResult.Rejected(result, filter.name, decision.reason)
                }
            }
        }
        // An empty filter list accepts every result unchanged.
        return FilterResult.Accepted(current)
    }

    private fun rejectionMessage(
        filter: TranscriptionFilter,
        result: TranscriptionResult,
        decision: ReviewDecision.Reject
    ) = "🚫 Rejected by [${filter.name}]: '${result.text.take(50)}' — ${decision.reason}"
}
