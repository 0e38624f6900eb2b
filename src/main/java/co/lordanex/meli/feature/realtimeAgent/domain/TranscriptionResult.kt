/*
 * One transcription with its text, finality flag, optional confidence and log probabilities.
 */
package co.lordanex.meli.feature.realtimeAgent.domain

data class TranscriptionResult(
    val text: String,
    val isFinal: Boolean,
    val confidence: Float? = null,
    val logprobs: List<Float>? = null
)
