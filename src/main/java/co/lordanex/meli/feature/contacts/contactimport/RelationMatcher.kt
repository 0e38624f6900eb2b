package co.lordanex.meli.feature.contacts.contactimport

import co.lordanex.meli.feature.contacts.model.DeviceContact

/**
 * Heuristics that rank device contacts by how worth importing they are. Labels are
 * compared after [PhoneNormalizer.normalizeText].
 *
 * Family words are matched against the whole label or its first word, not as substrings.
 */
object RelationMatcher {

    /**
     * Folded with normalizeText so the terms compare equal to normalised labels, e.g. "בן" is
     * stored with its final letter folded.
     */
    private val familyTerms: Set<String> =
        listOf(
            "אמא",
            "אימא",
            "אבא",
            "סבתא",
            "סבא",
            "בן",
            "בת",
            "אח",
            "אחות",
            "בעל",
            "אישה",
            "אשתי",
            "בעלי",
            "נכד",
            "נכדה",
            "דוד",
            "דודה",
            "חמות",
            "חם",
            "כלה",
            "חתן",
            "אמי",
            "אבי",
            "mom",
            "mum",
            "mother",
            "dad",
            "father",
            "grandma",
            "grandpa",
            "granny",
            "son",
            "daughter",
            "brother",
            "sister",
            "wife",
            "husband",
        ).map(PhoneNormalizer::normalizeText).toSet()

    // Terms that only count when they are the whole label, never as its first word.
    private val ambiguousTerms: Set<String> =
        listOf("בן", "בת", "אח")
            .map(PhoneNormalizer::normalizeText)
            .toSet()

    fun isFamilyLabel(s: String): Boolean {
        val n = PhoneNormalizer.normalizeText(s)
        if (n.isEmpty()) return false
        // A whole-label match accepts ambiguous terms too. Stop-words are already gone, so "Dad
        // Work" matches as "dad".
        if (n in familyTerms) return true
        // Otherwise only the first word counts, unless it is an ambiguous term.
        val first = n.substringBefore(' ')
        // "Mother in law" counts through its first word. "בן דוד" does not, because its first word
        // is ambiguous.
        return first.isNotEmpty() && first in familyTerms && first !in ambiguousTerms
    }

    /** Higher = more likely a real person from the user's social circle. */
    @Suppress("CyclomaticComplexMethod") // one line per contact-worthiness signal
    fun scoreContact(contact: DeviceContact): Int {
        // Weights add up to at most 11: favourite 4, relation 3, family label 2, photo 1, mobile
        // 1.
        var score = 0
        if (contact.isFavorite) score += 4
        if (contact.relation != null) score += 3
        if (isFamilyLabel(contact.displayName)) score += 2
        if (contact.hasPhoto) score += 1
        if (contact.primaryPhone?.mobile == true) score += 1
        return score
    }
}
