package co.lordanex.meli.feature.realtimeAgent.domain

/**
 * Outcome of the whole pipeline; Rejected carries the original input, not any text a filter
 * replaced.
 */
sealed class FilterResult {
    
    /** Transcription passed all filters */
    data class Accepted(val result: TranscriptionResult) : FilterResult()
    
    /** Transcription was rejected by a filter (carries the filter name and reason) */
    data class Rejected(
        val result: TranscriptionResult,
        val filterName: String,
        val reason: String
    ) : FilterResult()
}
