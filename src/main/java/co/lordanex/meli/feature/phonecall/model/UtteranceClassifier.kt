package co.lordanex.meli.feature.phonecall.model

/**
 * "What did the partner just say, and what kind of answer does he need?" — the question
 * behind the quick options.
 *
 * Pure and Android-free by design.
 */
object UtteranceClassifier {

    fun classify(partnerText: String?): UtteranceType {
        val text = partnerText?.trim().orEmpty()
        // Null or blank text is treated as a statement.
        if (text.isEmpty()) return UtteranceType.STATEMENT
        val lower = text.lowercase()

        // "Are you there?" asks whether the *caller* is audible.
        if (Keywords.presenceChecks.any { lower.contains(it) }) {
            // Checked before the question mark, so "are you there?" is NOT_HEARD rather than a
            // yes/no question.
            return UtteranceType.NOT_HEARD
        }

        // Any question mark is a question (universal); the language lists only refine the
        // yes/no vs open split, so a missing language degrades gracefully, not fatally.
        if ('?' in lower) {
            val words = lower.split(' ', ',', '.', '!', '?', ';', ':').filter { it.isNotBlank() }
            if (words.any { it in Keywords.questionWords }) return UtteranceType.OPEN_QUESTION
            // An auxiliary either opens the question ("האם תוכל…") or sits at its clause's
            // front ("ברור, האם…") — check both.
            val startsWithAux = words.take(3).any { it in Keywords.auxiliaryVerbs }
            // Example: "sure, can you come?" gives the clause "can you come", whose first three
            // words include "can".
            val clause = lower.substringBefore('?').split(',', ';').last().trim()
            val clauseStartsWithAux = clause.split(' ')
                .filter { it.isNotBlank() }
                .take(3)
                .any { it in Keywords.auxiliaryVerbs }
            return if (startsWithAux || clauseStartsWithAux) {
                UtteranceType.YES_NO_QUESTION
            } else {
                UtteranceType.OPEN_QUESTION
            }
        }

        // Reached only without a '?', so "bye, what time?" stays an open question.
        if (Keywords.farewellPhrases.any { lower.contains(it) }) {
            return UtteranceType.PARTNER_FAREWELL
        }
        return UtteranceType.STATEMENT
    }
}
