package co.lordanex.meli.feature.quick_sentences.category

/** Outcome of a save or delete operation on a sentence. */
sealed class SentenceResult {
    data object SentenceSaved : SentenceResult()
    data object SentenceDeleted : SentenceResult()
    /**
     * The only failure outcome, shared by save and delete.
     */
    data class ShowError(val message: String) : SentenceResult()
}
