package co.lordanex.meli.feature.phonecall.model

/**
 * Hebrew and English keyword lists for [UtteranceClassifier]. Other languages fall through
 * to the universal question-mark rule.
 */
object Keywords {
    /** Interrogatives that make a "?" an open question rather than a yes/no one. */
    val questionWords: Set<String> = setOf(
        "מה", "מי", "איפה", "מתי", "למה", "איך", "כמה", "איזה", "איזו", "לאן", "כיצד", // Hebrew
        "what", "who", "where", "when", "why", "how", "which", // English
    )

    /** Auxiliary/modal verbs that, among a question's first words, mark a yes/no question. */
    val auxiliaryVerbs: Set<String> = setOf(
        "האם", "אפשר", "יש", "אין", "אתה", "את", "אתם",
        "תוכל", "תוכלי", "רוצה", "רוצים", "בא", "נכון", "מתאים", "אוכל", "מוכן", "מוכנה",
        "צריך", "צריכה",
        "do", "does", "did", "can", "could", "will", "would", "are", "is", "should", // English
    )

    /** Phrases meaning "can you hear me at all". */
    val presenceChecks: List<String> = listOf(
        "הלו", "אתה שם", "את שם", "אתה איתי", "את איתי", "שומע אותי", "שומעת אותי",
        "אתה שומע", "את שומעת", "לא שומע אותך",
        "are you there", "can you hear",
    )

    /** Phrases that end the conversation. */
    val farewellPhrases: List<String> = listOf(
        "נדבר", "ביי", "להתראות", "חייב לזוז", "חייבת לזוז", "אני סוגר", "אני סוגרת",
        "שיהיה לך", "תודה רבה על השיחה", "יום טוב", "לילה טוב",
        "bye", "goodbye", "talk later", "gotta go", "take care",
    )
}
