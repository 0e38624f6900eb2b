/*
 * Contract each pipeline filter implements: a named check that returns accept or reject.
 */
package co.lordanex.meli.feature.realtimeAgent.domain

interface TranscriptionFilter {
    val name: String

    fun apply(result: TranscriptionResult): ReviewDecision
}
