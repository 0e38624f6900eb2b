package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.realtimeAgent.data.encodeWav
import io.ktor.util.encodeBase64

/** Packages the 16-bit PCM samples into a base64 WAV [IvritUtterance]. */
fun ShortArray.toUtterance(sampleRate: Int): IvritUtterance {
    // Duration truncates to whole milliseconds: 32000 samples at 16000 Hz give 2000 ms, and 100
    // samples give 6 ms.
    val wav = encodeWav(this, sampleRate)
    val b64 = wav.encodeBase64()
    return IvritUtterance(
        audioBase64 = b64,
        mimeType = "audio/wav",
        durationMs = (size.toLong() * 1000L) / sampleRate.toLong(),
    )
}
