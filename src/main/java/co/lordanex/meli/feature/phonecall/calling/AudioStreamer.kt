/*
 * Plays a generated tone in a loop through a streaming PCM player for as long as a call is active.
 * onStart launches one coroutine in the given scope that writes the tone in chunks. onEnd cancels
 * that coroutine, and its finally block then stops the player.
 */
package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.core.audio.StreamingPcmPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class AudioStreamer(
    private val scope: CoroutineScope,
    private val playerFactory: () -> StreamingPcmPlayer = { StreamingPcmPlayer() },
) : CallEventListener {
    companion object

    private var job: Job? = null

    override fun onStart() {
        // A second onStart while a job is still held is ignored rather than starting another
        // player.
        if (job != null) return

        job =
            scope.launch {
                val player = playerFactory()
                player.start(8000)
                try {
                    val pcm = ToneGenerator.generateTone()

                    var offset = 0
                    val chunkSize = 1600
                    // The first three chunks are written without waiting, then one chunk per delay.
                    var prebufferedChunks = 0

                    while (isActive) {
                        val end = minOf(offset + chunkSize, pcm.size)
                        val chunk = pcm.copyOfRange(offset, end)
                        player.write(chunk)
                        // Wraps to the start once the last, possibly short, chunk is written. For
                        // example, a 4000-element tone gives chunks 0–1600, 1600–3200 and
                        // 3200–4000, then offset returns to 0.
                        offset = if (end == pcm.size) 0 else end
                        if (prebufferedChunks < 3) {
                            prebufferedChunks++
                        } else {
                            delay(100)
                        }
                    }
                } finally {
                    // Runs on cancellation as well, so cancelling the job from onEnd also stops
                    // the player.
                    player.stop()
                }
            }
    }

    override fun onEnd() {
        job?.cancel()
        // Clearing the reference lets a later onStart launch a fresh stream.
        job = null
    }
}
