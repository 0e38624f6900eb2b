package co.lordanex.meli.feature.phonecall.calling

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Clears the speaking indicator of [utteranceId] once the estimated
 * speaking time of [text] has passed.
 */
internal class CallGoalUpdater(
    private val text: String,
    private val manager: PhoneCallManager,
    private val utteranceId: String,
) {
        /**
         * Waits for the estimated speaking time, then clears the indicator.
         */
        suspend fun runSuspend() {
            // Rough speech-length estimate from the text length, capped at 20 seconds.
            val speakingMs =
                (1_500L + text.length * 85L)
                    .coerceAtMost(20_000L)
            // For example, 40 characters wait 1,500 + 40 × 85 = 4,900 ms. Texts of 218 or more
            // characters hit the 20-second cap.
            delay(speakingMs)
            // Clear the indicator by the id it was created under — but only if
            // nothing newer has started speaking since; `update` retries when
            // the state changes concurrently.
            manager.currentState.update { state ->
                if (state.speakingUtteranceId ==
                    utteranceId
                ) {
                    state.copy(speakingUtteranceId = null)
                } else {
                    // A newer utterance now owns the indicator, so it is left in place.
                    state
                }
            }
        }
    }
