/*
 * Outcomes reported while playing spoken responses, covering fixed-response setup, each text's
 * start, end or failure, and pre-fetch results.
 */
package co.lordanex.meli.feature.conversation.domain.agent

sealed class PlaybackEvent {
    data object FixedResponsesInitialized : PlaybackEvent()
    data class FixedResponsesError(val message: String) : PlaybackEvent()
    data class PlaybackStarted(val text: String) : PlaybackEvent()
    data class PlaybackEnded(val text: String) : PlaybackEvent()
    data class PlaybackError(val message: String) : PlaybackEvent()
    /**
     * Counts successes out of the total, so 3 of 5 means two pre-fetches failed.
     */
    data class PreFetchCompleted(val successCount: Int, val totalCount: Int) : PlaybackEvent()
    data class PreFetchError(val message: String) : PlaybackEvent()
}
