package co.lordanex.meli.feature.phonecall.calling

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Cancels [job], if any, after a one-second delay.
 */
internal class CallTimeoutCanceller(
    private val job: Job?,
) {
        /**
         * Waits one second, then cancels the job.
         */
        suspend fun runSuspend() {
            delay(1_000L)
            // With a null job nothing is cancelled, but the delay still runs.
            job?.cancel()
        }
    }
