// Stand-in for the backend's generateResponsesWithGenkitLean callable (reply suggestions for the
// response picker). The real backend asks a language model; this one writes the suggestions from
// the request itself: the subject of the question (its content words), the kind of question
// (yes/no, what, when, where, who, why, how, how-are-you), the selected contact (name and gender
// read from users/{uid}/contacts/{id}), the conversation history (the earlier subject), the
// verbosity and the page size. During a phone call (conversationMode "phone_call") the call's goal
// leads the suggestions, and a request to wrap the call up gets goodbyes. A repeated request for the same question (the picker's "load more")
// returns the next suggestions of the same pool.
package backend

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal class HistoryMessage(val role: String = "USER", val content: String = "")

@Serializable
private class LeanRequest(
    val conversationHistory: List<HistoryMessage> = emptyList(),
    val currentQuestion: String = "",
    val selectedContactId: String? = null,
    val language: String = "he",
    val isInitialContactQuestion: Boolean = false,
    val responsesPerPage: Int = 5,
    val responseVerbosity: String = "FULL",
    val conversationMode: String = "in_person",
    val callGoal: String? = null,
)

internal val callableJson = Json { ignoreUnknownKeys = true }

/** Pages already handed out per user and question, so "load more" moves on through the pool. */
private val batchesServed = ConcurrentHashMap<String, Int>()

suspend fun generateResponsesWithGenkitLean(request: CallableRequest): Any? {
    val req = callableJson.decodeFromJsonElement(LeanRequest.serializer(), request.data)
    val contact = contactOf(request.uid, req.selectedContactId)
    val writer = ReplyWriter(languageOf(req.currentQuestion, req.language), contact, req.responseVerbosity)
    val earlier = req.conversationHistory.dropLast(1).lastOrNull { it.role == "USER" }?.content
    val goal = req.callGoal?.trim()?.trimEnd('.')?.takeIf { req.conversationMode == "phone_call" && it.isNotEmpty() }
    val pool = when {
        isFarewell(req.currentQuestion) -> writer.farewells(goal)
        req.isInitialContactQuestion -> writer.goalLines(goal) + writer.openers(req.currentQuestion)
        else -> writer.goalLines(goal) + writer.replies(req.currentQuestion, earlier)
    }
    val count = 2 * req.responsesPerPage.coerceIn(2, 5)
    val key = "${request.uid}|${req.currentQuestion}|${req.conversationHistory.size}"
    val batch = batchesServed.merge(key, 1, Int::plus)!! - 1
    val responses = List(minOf(count, pool.size)) { pool[(batch * count + it) % pool.size] }
    val promptLength = req.currentQuestion.length + req.conversationHistory.sumOf { it.content.length }
    return mapOf(
        "responses" to responses,
        "metadata" to mapOf("modelUsed" to "local-rules", "promptLength" to promptLength, "language" to writer.language),
    )
}

internal class Contact(val name: String, val female: Boolean)

/** The contact's name and gender from users/{uid}/contacts/{id}; null when unknown. */
internal suspend fun contactOf(uid: String?, contactId: String?): Contact? {
    if (uid == null || contactId.isNullOrBlank()) return null
    val doc = Firebase.firestore.collection("users").document(uid).collection("contacts").document(contactId).get()
    val name = doc.get<String?>("name")?.takeIf { doc.exists && it.isNotBlank() } ?: return null
    return Contact(name, doc.get<String?>("gender") == "FEMALE")
}

/** The text's own script decides the language; without letters of either, [requested] does. */
internal fun languageOf(text: String, requested: String): String = when {
    text.any { it in '\u0590'..'\u05FF' } -> "he"
    text.any { it in 'a'..'z' || it in 'A'..'Z' } -> "en"
    else -> requested
}

private val englishStopWords = setOf(
    "a", "an", "the", "do", "does", "did", "are", "is", "was", "were", "am", "be", "been", "can", "could",
    "would", "will", "should", "shall", "may", "might", "must", "have", "has", "had", "you", "your", "yours",
    "i", "me", "my", "we", "us", "our", "he", "she", "it", "they", "them", "his", "her", "its", "their",
    "what", "when", "where", "who", "whom", "why", "how", "which", "whose", "to", "of", "in", "on", "at",
    "for", "with", "about", "from", "by", "into", "and", "or", "but", "so", "if", "that", "this", "these",
    "those", "there", "here", "want", "wanna", "like", "think", "feel", "feeling", "know", "get", "go",
    "going", "some", "any", "much", "many", "more", "very", "really", "just", "not", "no", "yes", "please",
    "tell", "say", "let", "lets", "let's", "shall", "would've", "it's", "you're", "what's", "there's",
)

private val hebrewStopWords = setOf(
    "אני", "אתה", "את", "הוא", "היא", "אנחנו", "אתם", "אתן", "הם", "הן", "מה", "מי", "איך", "איפה", "מתי",
    "למה", "מדוע", "האם", "כמה", "איזה", "איזו", "רוצה", "רוצים", "תרצה", "תרצי", "אוהב", "אוהבת", "חושב",
    "חושבת", "מרגיש", "מרגישה", "של", "על", "עם", "אל", "זה", "זאת", "זו", "יש", "אין", "לך", "לי", "לו",
    "לה", "לנו", "לכם", "שלך", "שלי", "שלו", "שלה", "כן", "לא", "גם", "עוד", "אולי", "קצת", "מאוד", "כבר",
    "היה", "הייתה", "היית", "תהיה", "אפשר", "צריך", "צריכה", "בבקשה", "או", "אבל", "אם", "כי", "שם", "פה",
    "כאן", "עכשיו", "ספר", "ספרי", "תגיד", "תגידי", "הולך", "הולכת", "ללכת", "אותך", "אותי", "לאכול",
    "לשתות", "לעשות", "לנסוע", "לראות", "לשמוע", "לדבר", "היום", "מחר", "הערב", "אתמול", "הבוקר",
)

/** Time words say when, not what: they are left out of a subject. */
private val timeWords = setOf("today", "tonight", "tomorrow", "now", "later", "yesterday", "morning", "evening",
    "afternoon", "week", "weekend", "soon")

/** Words that join two parts of one subject ("trip to Haifa"); other small words split it. */
private val joiningWords = setOf("to", "of", "in", "at", "from", "with", "של")

private fun isContent(word: String) =
    word.lowercase().let { it !in englishStopWords && it !in timeWords } && word !in hebrewStopWords

/**
 * The subject of a question: its first run of content words (words other than question, pronoun,
 * helper and time words), with the next run when a joining word links them ("the trip to Haifa" ->
 * "trip to Haifa"); a Hebrew prefix ל or ה is taken off a longer first word ("לארוחת ערב" ->
 * "ארוחת ערב"). Null when the question has no content word.
 */
internal fun subjectOf(text: String): String? {
    val words = text.split(Regex("[^\\p{L}\\p{N}'\u05F3\u05F4-]+")).map { it.trim('\'', '-') }.filter { it.isNotEmpty() }
    val start = words.indexOfFirst(::isContent).takeIf { it >= 0 } ?: return null
    var end = start
    while (end < words.size && isContent(words[end])) end++
    if (end + 1 < words.size && words[end].lowercase() in joiningWords && isContent(words[end + 1])) {
        end++
        while (end < words.size && isContent(words[end])) end++
    }
    val subject = words.subList(start, end).toMutableList()
    val first = subject[0]
    if (first.length >= 5 && (first[0] == 'ל' || first[0] == 'ה')) subject[0] = first.substring(1)
    return subject.joinToString(" ")
}

/** A request to end the conversation: it asks for goodbyes. */
private fun isFarewell(text: String) = text.lowercase().let { "goodbye" in it || "wrap up" in it } || "פרידה" in text

private enum class Kind { YES_NO, WHAT, WHEN, WHERE, WHO, WHY, HOW, WELLBEING, OTHER }

private fun kindOf(question: String): Kind {
    val q = question.trim().lowercase()
    val first = q.split(Regex("\\s+")).firstOrNull().orEmpty()
    return when {
        q.startsWith("how are you") || q.contains("how do you feel") || q.contains("מה שלומך") ||
            q.contains("מה נשמע") || q.contains("מה המצב") -> Kind.WELLBEING
        first in setOf("do", "does", "did", "are", "is", "was", "can", "could", "would", "will", "should",
            "have", "has", "shall", "may", "האם") -> Kind.YES_NO
        first in setOf("what", "which", "מה", "איזה", "איזו") -> Kind.WHAT
        first in setOf("when", "מתי") -> Kind.WHEN
        first in setOf("where", "איפה", "לאן") -> Kind.WHERE
        first in setOf("who", "מי") -> Kind.WHO
        first in setOf("why", "למה", "מדוע") -> Kind.WHY
        first in setOf("how", "איך", "כמה") -> Kind.HOW
        q.endsWith("?") -> Kind.YES_NO
        else -> Kind.OTHER
    }
}

/** Suggestions in one [language], addressed to [contact], as long as [verbosity] asks. */
internal class ReplyWriter(val language: String, private val contact: Contact?, private val verbosity: String) {
    private val he = language == "he"
    private val female = contact?.female == true

    /** Hebrew second person: masculine or feminine form by the contact's gender. */
    private fun you(masculine: String, feminine: String) = if (female) feminine else masculine

    fun replies(question: String, earlierQuestion: String?): List<String> {
        val kind = kindOf(question)
        val earlier = earlierQuestion?.let(::subjectOf)
        val subject = subjectOf(question) ?: earlier ?: question.trim().trimEnd('?', '!', '.')
        val lines = if (kind == Kind.WELLBEING) byKind(kind, subject) + listOfNotNull(
            earlier?.let { if (he) "אני בסדר, עדיין חושבים על $it." else "I'm fine, still thinking about $it." },
            contact?.let { if (he) "אני בסדר, ${it.name}. ומה איתך?" else "I'm fine, ${it.name}, and you?" },
        ) else byKind(kind, subject) + general(subject) + personal(subject) + listOfNotNull(
            earlier?.takeIf { it != subject }?.let { if (he) "ולגבי $it, עוד נדבר על זה." else "And about $it, we can come back to that." },
        )
        return lines.map { lengthen(it.replaceFirstChar(Char::uppercaseChar)) }.distinct()
    }

    /** Sentences that raise the call's [goal]; none without one. */
    fun goalLines(goal: String?): List<String> = if (goal == null) emptyList()
    else if (he) listOf("רציתי לדבר איתך על זה: $goal.", "בקשר למה שהתקשרתי: $goal.")
    else listOf("I'm calling about this: $goal.", "What I wanted to ask: $goal.")

    /** Goodbyes to the contact, with a last word on the call's [goal] when there is one. */
    fun farewells(goal: String?): List<String> {
        val name = contact?.name?.let { if (he) " $it" else ", $it" }.orEmpty()
        val close = goal?.let { if (he) "רק לסיכום: $it. תודה ולהתראות!" else "Just to sum up: $it. Thanks, goodbye!" }
        val bye = if (he) listOf("תודה על השיחה$name, להתראות!", "היה נעים לדבר איתך, ביי!", "עליי לסיים עכשיו, נדבר בקרוב.")
        else listOf("Thank you for talking with me$name, goodbye!", "It was good to talk with you, bye!", "I have to go now, talk to you soon.")
        return listOfNotNull(close) + bye
    }

    /** Openers for a new conversation with the contact; [prompt] is the question the app built. */
    fun openers(prompt: String): List<String> {
        val subject = subjectOf(prompt)
        val name = contact?.name
        val hello = if (he) listOfNotNull("היי${name?.let { " $it" }.orEmpty()}, טוב לראות אותך!",
            "שלום${name?.let { " $it" }.orEmpty()}, מה שלומך?",
            "${name?.let { "$it, " }.orEmpty()}${you("איך עבר עליך היום?", "איך עבר עלייך היום?")}",
            subject?.let { "רציתי לדבר איתך על $it." },
            subject?.let { "${you("מה אתה חושב", "מה את חושבת")} על $it?" },
            "יש לי משהו לספר לך.")
        else listOfNotNull("Hi${name?.let { " $it" }.orEmpty()}, good to see you!",
            "Hello${name?.let { " $it" }.orEmpty()}, how are you?",
            "How was your day${name?.let { ", $it" }.orEmpty()}?",
            subject?.let { "I wanted to talk with you about $it." },
            subject?.let { "What do you think about $it?" },
            "I have something to tell you.")
        return hello.map { lengthen(it.replaceFirstChar(Char::uppercaseChar)) }.distinct()
    }

    private fun byKind(kind: Kind, s: String): List<String> = if (he) when (kind) {
        Kind.YES_NO -> listOf("כן, $s נשמע לי טוב.", "לא, אני לא רוצה $s עכשיו.", "אולי, נדבר על $s אחר כך.",
            "כן, אני מאוד רוצה $s.", "עוד לא החלטתי לגבי $s.", "לא תודה, לא $s.")
        Kind.WHAT -> listOf("לגבי $s, משהו פשוט.", "את $s אבחר אחר כך.", "אין לי עדיין תשובה לגבי $s.",
            "${you("מה אתה מציע", "מה את מציעה")} לגבי $s?")
        Kind.WHEN -> listOf("$s? מאוחר יותר היום.", "נעשה את $s מחר.", "$s יכול לחכות.")
        Kind.WHERE -> listOf("$s? בבית.", "במקום שקט, בשביל $s.", "לגבי $s, קרוב לבית.")
        Kind.WHO -> listOf("לגבי $s, כדאי לשאול את המשפחה.", "$s? עוד לא ידוע לי.")
        Kind.WHY -> listOf("כי $s חשוב לי.", "את הסיבה ל$s אסביר אחר כך.")
        Kind.HOW -> listOf("$s בסדר.", "$s קצת קשה לי.", "$s הולך טוב, תודה.")
        Kind.WELLBEING -> listOf("אני בסדר, תודה.", "יש לי יום קצת קשה.", "טוב, תודה ששאלת.",
            "קצת עייפות, אבל בסדר.", "הרבה יותר טוב מאתמול.", "יש לי קצת כאבים היום.")
        Kind.OTHER -> listOf("$s, מעניין.", "לגבי $s, אני בעד.")
    } else when (kind) {
        Kind.YES_NO -> listOf("Yes, $s sounds good to me.", "No, I don't want $s right now.",
            "Maybe, let's talk about $s later.", "Yes, I'd really like $s.", "I haven't decided about $s yet.",
            "No thanks, not $s.")
        Kind.WHAT -> listOf("About $s, something simple.", "I'll choose $s later.", "I don't have an answer about $s yet.",
            "What do you suggest for $s?")
        Kind.WHEN -> listOf("$s? Later today.", "Let's do $s tomorrow.", "$s can wait.")
        Kind.WHERE -> listOf("$s? At home.", "Somewhere quiet for $s, please.", "For $s, close to home.")
        Kind.WHO -> listOf("About $s, ask the family.", "$s? I don't know yet.")
        Kind.WHY -> listOf("Because $s matters to me.", "I'll explain the reason for $s later.")
        Kind.HOW -> listOf("$s is fine.", "$s is a bit hard for me.", "$s is going well, thanks.")
        Kind.WELLBEING -> listOf("I'm fine, thank you.", "I'm having a hard day.", "Good, thanks for asking.",
            "A bit tired, but okay.", "Much better than yesterday.", "I'm in some pain today.")
        Kind.OTHER -> listOf("$s, interesting.", "I agree about $s.")
    }

    private fun general(s: String): List<String> = if (he) listOf("${you("ספר", "ספרי")} לי עוד על $s.",
        "$s מוצא חן בעיניי.", "$s פחות מתאים לי.", "אפשר לדבר על $s אחר כך?", "תודה ששאלת על $s.",
        "${you("תן", "תני")} לי רגע לחשוב על $s.")
    else listOf("Tell me more about $s.", "I like $s.", "I don't like $s much.", "Can we talk about $s later?",
        "Thank you for asking about $s.", "Give me a moment to think about $s.")

    private fun personal(s: String): List<String> {
        val name = contact?.name ?: return emptyList()
        return if (he) listOf("$name, ${you("מה אתה חושב", "מה את חושבת")} על $s?", "תודה ששאלת על $s, $name.")
        else listOf("$name, what do you think about $s?", "Thanks for asking about $s, $name.")
    }

    /** Longer verbosity levels add a follow-up turn to each suggestion. */
    private fun lengthen(line: String): String = when (verbosity) {
        "MINI", "CONCISE" -> line
        else -> if (he) "$line ומה איתך?" else "$line What about you?"
    }
}
