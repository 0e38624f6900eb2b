// Stand-in for the backend's generateImmediateNeedResponses callable: sentences that ask for the
// need the user picked (its custom text, sub-category or category, in that order), marked urgent
// when an urgency was chosen, addressed to the selected contact, in the request's language and
// verbosity, as many as two pages of the request's page size.
package backend

import kotlinx.serialization.Serializable

@Serializable
private class NeedContext(
    val categoryId: String = "",
    val subCategoryId: String? = null,
    val urgencyId: String? = null,
    val categoryName: String? = null,
    val subCategoryName: String? = null,
    val customText: String? = null,
)

@Serializable
private class NeedRequest(
    val immediateNeedContext: NeedContext = NeedContext(),
    val conversationHistory: List<HistoryMessage> = emptyList(),
    val selectedContactId: String? = null,
    val language: String = "he",
    val responsesPerPage: Int = 5,
    val responseVerbosity: String = "FULL",
)

suspend fun generateImmediateNeedResponses(request: CallableRequest): Any? {
    val req = callableJson.decodeFromJsonElement(NeedRequest.serializer(), request.data)
    val need = with(req.immediateNeedContext) {
        listOfNotNull(customText, subCategoryName, categoryName, subCategoryId, categoryId).first { it.isNotBlank() }
    }
    val category = req.immediateNeedContext.categoryName?.takeIf { it != need }
    val contact = contactOf(request.uid, req.selectedContactId)
    val he = languageOf(need, req.language) == "he"
    val name = contact?.name
    val urgent = req.immediateNeedContext.urgencyId != null
    val lines = if (he) listOfNotNull(
        "$need, בבקשה.",
        "אפשר עזרה עם $need?",
        "יש לי בקשה: $need.",
        category?.let { "זה בקשר ל$it: $need." },
        name?.let { "$it, אפשר לעזור לי עם $need?" },
        "$need, ${if (contact?.female == true) "תודה שאת עוזרת" else "תודה על העזרה"}.",
        "זה חשוב לי: $need.",
    ).map { if (urgent) "דחוף! $it" else it }
    else listOfNotNull(
        "$need, please.",
        "Could you help me with $need?",
        "I have a request: $need.",
        category?.let { "It's about $it: $need." },
        name?.let { "$it, can you help me with $need?" },
        "$need, thank you for helping.",
        "This matters to me: $need.",
    ).map { if (urgent) "Urgent! ${it.replaceFirstChar(Char::uppercaseChar)}" else it.replaceFirstChar(Char::uppercaseChar) }
    val sized = if (req.responseVerbosity == "MINI" || req.responseVerbosity == "CONCISE") lines
    else lines.map { if (he) "$it אפשר לבוא כשנוח?" else "$it Please come when you can." }
    return mapOf(
        "responses" to sized.take(2 * req.responsesPerPage.coerceIn(2, 5)),
        "metadata" to mapOf("modelUsed" to "local-rules", "promptLength" to need.length, "language" to if (he) "he" else "en"),
    )
}
