/*
 * Splits a stream of 16-bit PCM blocks into utterances by comparing each block's RMS energy
 * against an adaptive noise floor. While idle, each block either goes into a ring buffer of recent
 * audio or, once three consecutive loud blocks are seen, starts an utterance that begins with that
 * buffered prefix. Later blocks are appended until enough quiet samples accumulate or the length
 * cap is hit. Then the listener is notified and may receive a trimmed copy. A pending prefix size
 * is applied only at the start of the next processSamples call, and finish delivers any open
 * utterance before clearing state.
 */
package co.lordanex.meli.feature.realtimeAgent.data

import io.github.aakira.napier.Napier
import kotlin.math.sqrt

class UtteranceSegmenter(
    private val sampleRate: Int,
    config: SegmenterConfig
) {
    /**
     * noiseResilience raises the speech threshold and is clamped to 0..3. maxUtteranceMs forces
     * emission even without silence. minSpeechMs is measured without the prefix padding.
     */
    data class SegmenterConfig(
        val minSilenceMs: Int,
        val prefixPaddingMs: Int,
        val noiseResilience: Float,
        val maxUtteranceMs: Int = 30000,
        val minSpeechMs: Int = 250
    )

    /**
     * onSpeechEnd fires on every emission, even when the utterance is too short for onUtterance.
     * Callbacks run on whichever thread calls processSamples or finish.
     */
    interface SegmenterListener {
        fun onSpeechStart()
        fun onSpeechEnd()
        fun onUtterance(samples: ShortArray)
    }

    @Volatile
    private var minSilenceMs = config.minSilenceMs
    private var prefixPaddingMs = config.prefixPaddingMs
    @Volatile
    private var pendingPrefixPaddingMs: Int? = null
    @Volatile
    private var noiseResilience = config.noiseResilience
    private val maxUtteranceMs = config.maxUtteranceMs
    private val minSpeechMs = config.minSpeechMs

    private var prefixBuffer = ShortArray(getPrefixPaddingSamples())
    private var prefixCount = 0
    private var prefixWriteIndex = 0

    /**
     * The initial capacity is five seconds of audio. ensureCapacity doubles it as needed, and it
     * never shrinks.
     */
    private var utteranceBuffer = ShortArray(sampleRate * 5)
    private var utteranceLength = 0
    /**
     * This counts the leading padding so emitUtterance can leave it out of the minimum-speech
     * check.
     */
    private var prefixSamplesInUtterance = 0

    private var inSpeech = false
    /**
     * silenceRun is counted in samples, but speechRun is counted in blocks.
     */
    private var silenceRun = 0
    private var speechRun = 0
    private var speechSamples = 0

    private var listener: SegmenterListener? = null

    /**
     * The noise floor reads the last 100 block RMS values and starts at 200 until history arrives.
     */
    private val rmsHistory = DoubleArray(100)
    private var rmsCount = 0
    private var rmsIndex = 0
    private var noiseFloor = 200.0
    private var samplesSinceLog = 0

    fun setListener(listener: SegmenterListener?) {
        this.listener = listener
    }

    private fun applyPendingPrefix() {
        val pending = pendingPrefixPaddingMs ?: return
        pendingPrefixPaddingMs = null
        if (pending == prefixPaddingMs) return
        prefixPaddingMs = pending
        // Resizing discards any audio already buffered as prefix.
        prefixBuffer = ShortArray(getPrefixPaddingSamples())
        prefixCount = 0
        prefixWriteIndex = 0
    }

    /**
     * Buffer capacity, listener and config survive. No callback fires, so an open utterance is
     * silently dropped here, unlike in finish.
     */
    fun reset() {
        utteranceLength = 0
        prefixSamplesInUtterance = 0
        prefixCount = 0
        prefixWriteIndex = 0
        inSpeech = false
        silenceRun = 0
        speechRun = 0
        speechSamples = 0
        rmsCount = 0
        rmsIndex = 0
        noiseFloor = 200.0
        samplesSinceLog = 0
    }

    /**
     * Finaliza cualquier utterance en curso.
     */
    fun finish() {
        if (inSpeech) {
            // Passing false keeps the trailing quiet audio, since the utterance did not end on
            // detected silence.
            emitUtterance(false)
        }
        reset()
    }

    fun processSamples(samples: ShortArray, count: Int) {
        applyPendingPrefix()

        val rms = computeRms(samples, count)
        updateNoiseFloor(rms)
        val speechThreshold = getSpeechThreshold()
        val silenceThreshold = getSilenceThreshold()
        logState(rms, speechThreshold, silenceThreshold, count)

        if (!inSpeech) {
            // Onset needs three consecutive blocks, so its latency depends on block size. The
            // first two loud blocks went to the prefix, so they are kept only if the prefix
            // capacity holds them.
            speechRun = if (rms >= speechThreshold) speechRun + 1 else 0
            if (speechRun >= 3) {
                speechRun = 0
                inSpeech = true
                speechSamples = 0
                silenceRun = 0
                // The prefix is flushed before the current block so the samples stay in
                // chronological order.
                prefixSamplesInUtterance = flushPrefix()
                appendUtterance(samples, count)
                listener?.onSpeechStart()
            } else {
                appendPrefix(samples, count)
            }
            return
        }

        appendUtterance(samples, count)
        speechSamples += count

        // Any block above the silence threshold resets the run, including blocks still below the
        // speech threshold.
        silenceRun = if (rms <= silenceThreshold) silenceRun + count else 0
        // At 16000 Hz and 500 ms this needs 8000 quiet samples, which is 25 consecutive 320-sample
        // blocks.
        val endsWithSilence = silenceRun >= msToSamples(minSilenceMs)
        val maxSamples = msToSamples(maxUtteranceMs)

        // The prefix counts toward the cap. At 16000 Hz, the default 30000 ms cap is 480000
        // samples.
        if (endsWithSilence || utteranceLength >= maxSamples) {
            emitUtterance(endsWithSilence)
        }
    }

    private fun emitUtterance(endsWithSilence: Boolean) {
        // Only an end by silence trims the quiet tail, which is exactly the silenceRun samples at
        // the end of the buffer.
        val trim = if (endsWithSilence) silenceRun else 0
        val length = (utteranceLength - trim).coerceAtLeast(0)
        val speechLength = (length - prefixSamplesInUtterance).coerceAtLeast(0)

        listener?.onSpeechEnd()
        // At 16 kHz with 4800 prefix samples and 8000 samples after trimming, the speech part is
        // 3200 samples, or 200 ms, so the default 250 ms minimum drops it.
        if (samplesToMs(speechLength) >= minSpeechMs && length > 0) {
            listener?.onUtterance(utteranceBuffer.copyOf(length))
        }

        utteranceLength = 0
        prefixSamplesInUtterance = 0
        inSpeech = false
        speechSamples = 0
        silenceRun = 0
    }

    /**
     * The mean is subtracted first, so a DC offset does not count as energy. The result is the
     * standard deviation of the first count samples.
     */
    private fun computeRms(samples: ShortArray, count: Int): Double {
        if (count == 0) return 0.0
        var sum = 0.0
        for (i in 0 until count) {
            sum += samples[i].toDouble()
        }
        val mean = sum / count
        var sumSq = 0.0
        for (i in 0 until count) {
            val v = samples[i] - mean
            sumSq += v * v
        }
        return sqrt(sumSq / count)
    }

    // The noise floor is the minimum RMS over the recent history window.
    private fun updateNoiseFloor(rms: Double) {
        rmsHistory[rmsIndex] = rms
        rmsIndex = (rmsIndex + 1) % rmsHistory.size
        if (rmsCount < rmsHistory.size) {
            rmsCount++
        }
        var minValue = Double.MAX_VALUE
        for (i in 0 until rmsCount) {
            if (rmsHistory[i] < minValue) {
                minValue = rmsHistory[i]
            }
        }
        // The clamp keeps digital silence from dragging the floor below 50, and a loud environment
        // from pushing it above 1000.
        noiseFloor = minValue.coerceIn(50.0, 1000.0)
    }

    private fun getSpeechThreshold(): Double {
        // With resilience 1 the multiplier is 2.7, so a floor of 200 gives 540. A floor of 100
        // gives 270, which is raised to 400.
        val multiplier = 2.2 + noiseResilience.coerceIn(0f, 3f) * 0.5
        return (noiseFloor * multiplier).coerceAtLeast(400.0)
    }

    private fun getSilenceThreshold(): Double {
        // A floor of 200 gives 320. The gap between this and the speech threshold gives
        // hysteresis.
        return (noiseFloor * 1.6).coerceAtLeast(250.0)
    }

    private fun logState(
        rms: Double,
        speechThreshold: Double,
        silenceThreshold: Double,
        count: Int
    ) {
        samplesSinceLog += count
        // This logs about once per two seconds of audio.
        if (samplesSinceLog < sampleRate * 2) return
        samplesSinceLog = 0
        Napier.d(tag = "UtteranceSegmenter") {
            "🎚 rms=${rms.toInt()} floor=${noiseFloor.toInt()} " +
                "thr(speech=${speechThreshold.toInt()}, silence=${silenceThreshold.toInt()}) " +
                "inSpeech=$inSpeech silence=${samplesToMs(silenceRun)}ms"
        }
    }

    /**
     * Long arithmetic avoids overflow, and the result truncates. For example, 16000 Hz and 250 ms
     * gives 4000.
     */
    private fun msToSamples(ms: Int): Int = (sampleRate.toLong() * ms / 1000L).toInt()

    private fun samplesToMs(samples: Int): Int = (samples * 1000L / sampleRate).toInt()

    private fun getPrefixPaddingSamples(): Int = msToSamples(prefixPaddingMs).coerceAtLeast(0)

    private fun appendPrefix(samples: ShortArray, count: Int) {
        val capacity = prefixBuffer.size
        if (capacity == 0) return
        for (i in 0 until count) {
            prefixBuffer[prefixWriteIndex] = samples[i]
            prefixWriteIndex = (prefixWriteIndex + 1) % capacity
            if (prefixCount < capacity) {
                prefixCount++
            }
        }
    }

    private fun flushPrefix(): Int {
        if (prefixCount == 0) return 0
        val capacity = prefixBuffer.size
        // When the ring is full the oldest sample sits at the write index; otherwise the data
        // starts at index 0.
        val start = if (prefixCount == capacity) prefixWriteIndex else 0
        val count = prefixCount
        ensureCapacity(count)
        for (i in 0 until count) {
            utteranceBuffer[utteranceLength++] = prefixBuffer[(start + i) % capacity]
        }
        prefixCount = 0
        prefixWriteIndex = 0
        return count
    }

    private fun appendUtterance(samples: ShortArray, count: Int) {
        ensureCapacity(count)
        samples.copyInto(utteranceBuffer, utteranceLength, 0, count)
        utteranceLength += count
    }

    private fun ensureCapacity(extra: Int) {
        val required = utteranceLength + extra
        if (required <= utteranceBuffer.size) return
        var newSize = utteranceBuffer.size
        while (newSize < required) {
            newSize *= 2
        }
        utteranceBuffer = utteranceBuffer.copyOf(newSize)
    }
}
