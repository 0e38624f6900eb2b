// Stand-in for the backend's "generateSentenceSuggestions" callable, which in the real backend asks
// a language model to finish a quick sentence. Here the endings are built from the request: the
// caller's saved sentences of the same category that start with the typed text, the name of the
// chosen sub-category (from the caller's needs configuration), and a few polite or urgent endings
// in the requested language (Hebrew unless "en").
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
private class SentenceSuggestionsRequest(
    val categoryId: String = "",
    val subCategoryId: String = "",
    val partialText: String = "",
    val language: String = "he",
)

private const val MAX_SUGGESTIONS = 5

private val requestJson = Json { ignoreUnknownKeys = true }

suspend fun generateSentenceSuggestions(request: CallableRequest): Any? {
    val uid = request.uid
        ?: throw FirebaseFunctionsException("UNAUTHENTICATED: sign in first", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)
    val req = requestJson.decodeFromJsonElement(SentenceSuggestionsRequest.serializer(), request.data)
    val partial = req.partialText.trim()
    if (req.categoryId.isBlank()) {
        return mapOf("success" to false, "suggestions" to emptyList<String>(), "message" to "categoryId is required")
    }
    if (partial.isEmpty()) return mapOf("success" to true, "suggestions" to emptyList<String>())

    val user = Firebase.firestore.collection("users").document(uid)
    val english = req.language == "en"
    val saved = user.collection("quick_sentences").get().documents.mapNotNull { doc ->
        val data = doc.encodedData() as? Map<*, *> ?: return@mapNotNull null
        (data["text"] as? String)?.takeIf { data["categoryId"] == req.categoryId }
    }
    val topic = subCategoryName(user.collection("needs_config").document("config").get().encodedData(), req.categoryId, req.subCategoryId, english)
    val stem = partial.trimEnd('.', ',', '!', '?', ' ')
    val endings = if (english) listOf(", please", " now", " when you can") else listOf(" בבקשה", " עכשיו", " כשתוכלו")

    val suggestions = buildList {
        saved.filter { it.startsWith(partial, ignoreCase = true) && !it.equals(partial, ignoreCase = true) }.forEach(::add)
        if (topic != null && !partial.contains(topic, ignoreCase = true)) add("$stem $topic")
        endings.forEach { add(stem + it) }
    }.distinct().take(MAX_SUGGESTIONS)
    return mapOf("success" to true, "suggestions" to suggestions)
}

/**
 * The sub-category's name as the caller configured it, or null when there is none. A default
 * slot is stored under its Hebrew name, so in English its id ("rest_sleep") gives the words.
 */
private fun subCategoryName(config: Any?, categoryId: String, subCategoryId: String, english: Boolean): String? {
    val subs = ((config as? Map<*, *>)?.get("subCategories") as? Map<*, *>)?.get(categoryId) as? List<*> ?: return null
    val item = subs.firstOrNull { (it as? Map<*, *>)?.get("id") == subCategoryId } as? Map<*, *> ?: return null
    val name = if (english && item["isDefault"] == true) subCategoryId.replace('_', ' ') else item["name"] as? String
    return name?.takeIf { it.isNotBlank() }?.let { if (english) it.lowercase() else it }
}
