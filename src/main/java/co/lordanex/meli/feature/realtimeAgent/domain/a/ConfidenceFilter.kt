/*
 * Rejects a result whose confidence falls below a threshold chosen by word count. Results with a
 * null confidence pass.
 */
package co.lordanex.meli.feature.realtimeAgent.domain.a

import co.lordanex.meli.core.format.formatDecimal
import co.lordanex.meli.feature.realtimeAgent.domain.ReviewDecision
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionFilter
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult

/**
 * Rejects transcriptions whose confidence is below a threshold.
 *
 * Short texts (up to [shortTextWordCount] words) use [minConfidenceShort],
 * longer texts use [minConfidenceLong]. Results without a confidence pass.
 */
class ConfidenceFilter(
    private val minConfidenceShort: Float = 0.75f,
    private val minConfidenceLong: Float = 0.4f,
    private val shortTextWordCount: Int = 2
) : TranscriptionFilter {

    override val name = "ConfidenceFilter"

    override fun apply(result: TranscriptionResult): ReviewDecision {
        // A null confidence gives no score to judge, so the result passes unchanged.
        val confidence = result.confidence ?: return ReviewDecision.Accept(result)

        // Counts words by splitting on runs of whitespace. Blank text still counts as one word,
        // because splitting an empty string yields one empty element.
        val wordCount = result.text.trim().split("\\s+".toRegex()).size
        val isShort = wordCount <= shortTextWordCount
        val threshold = if (isShort) minConfidenceShort else minConfidenceLong

        // With the defaults, "turn left" has 2 words, so it is short and needs 0.75; a confidence
        // of 0.6 is rejected. The same 0.6 on three words passes against 0.4.
        if (confidence < threshold) {
            val length = if (isShort) "short text (${wordCount} word${if (wordCount != 1) "s" else ""})"
            else "long text ($wordCount words)"
            return ReviewDecision.Reject(
                "Low confidence (${formatDecimal(confidence)}) on $length"
            )
        }

        return ReviewDecision.Accept(result)
    }
}
