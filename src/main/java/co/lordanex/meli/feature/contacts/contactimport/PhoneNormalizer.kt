package co.lordanex.meli.feature.contacts.contactimport

/**
 * Text and phone-number normalisation used when matching device contacts.
 */
object PhoneNormalizer {

    // Hebrew final letters mapped to their regular form.
    private val finalLetterMap = mapOf(
        'ך' to 'כ',
        'ם' to 'מ',
        'ן' to 'נ',
        'ף' to 'פ',
        'ץ' to 'צ',
    )

    // Phone-type and label words (Hebrew and English) dropped from normalised text.
    // Folded the same way as normalizeText output so words with final letters still match.
    private val stopWords: Set<String> = setOf(
        "נייד", "סלולרי", "פלאפון",
        "בית", "הבית", "עבודה", "בעבודה",
        "משרד", "פרטי",
        "חדש", "החדש",
        "ישן", "הישן",
        "טלפון",
        "mobile", "cell", "cellular", "home", "work", "office", "new", "old", "phone",
    ).map { word -> word.map { finalLetterMap[it] ?: it }.joinToString("") }.toSet()

    /**
     * Strips Hebrew niqqud / cantillation marks, folds Hebrew final letters to their
     * regular form, lowercases, turns every other non-alphanumeric character into a
     * space, then drops stop-words and purely numeric words.
     */
    fun normalizeText(s: String): String {
        val sb = StringBuilder(s.length)
        s.forEach { ch ->
            when {
                // Points and accents are removed without a space, so a pointed word stays one
                // word.
                ch.code in 0x0591..0x05C7 -> {
                    // niqqud / cantillation marks are stripped
                }

                ch.isLetterOrDigit() -> sb.append(finalLetterMap[ch] ?: ch.lowercaseChar())
                else -> sb.append(' ')
            }
        }
        // Runs of separators leave empty pieces, which are dropped here. Example: "Mom (mobile) 2"
        // becomes "mom".
        return sb.toString()
            .split(' ')
            .filter { it.isNotEmpty() && it !in stopWords && it.any { c -> !c.isDigit() } }
            .joinToString(" ")
    }

    /**
     * Normalises a phone number to digits, rewriting Israeli international forms to
     * the local leading-0 form. Returns null when fewer than 7 digits remain after
     * dropping a leading "00".
     */
    fun normalizePhone(s: String): String? {
        val hasPlus = s.trimStart().startsWith("+")
        var digits = s.filter { it.isDigit() }
        // The "00" international prefix goes before the length check, so "00972501234567" counts
        // as 12 digits.
        if (digits.startsWith("00")) digits = digits.drop(2)
        if (digits.length < 7) return null
        return when {
            // Example: "+972 (0)50-123-4567" gives "0501234567", and trimStart removes the extra
            // 0. Numbers of nine digits or fewer stay local.
            digits.startsWith("972") && digits.length > 9 ->
                "0" + digits.removePrefix("972").trimStart('0')
            hasPlus -> digits
            digits.startsWith("0") -> digits
            // Seven to nine digits with no leading 0 get one, e.g. "501234567" becomes
            // "0501234567".
            digits.length <= 9 -> "0$digits"
            else -> digits
        }
    }

    fun isValidPhone(s: String): Boolean = normalizePhone(s) != null
}
