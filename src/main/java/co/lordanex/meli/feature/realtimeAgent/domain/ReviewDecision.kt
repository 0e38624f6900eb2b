package co.lordanex.meli.feature.realtimeAgent.domain

/**
 * A [TranscriptionFilter]'s verdict on one transcription: [Accept] passes it on (possibly
 * changed) to the next filter, [Reject] drops it with a reason.
 */
sealed class ReviewDecision {
    data class Accept(val result: TranscriptionResult) : ReviewDecision()

    data class Reject(val reason: String) : ReviewDecision()
}
