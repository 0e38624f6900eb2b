// Stand-in for the backend's buildPersonalizedPrompt callable: writes the user's system prompt for
// reply suggestions from the profile in users/{uid}/profile/profile (name, gender, age, about,
// interests, profession, verbosity), the request's language and current message, stores it as
// users/{uid}/prompts/current with the next version number, and returns it.
package backend

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import kotlin.time.Clock
import kotlinx.serialization.Serializable

@Serializable
private class PromptRequest(val currentMessage: String = "", val language: String = "he")

suspend fun buildPersonalizedPrompt(request: CallableRequest): Any? {
    val req = callableJson.decodeFromJsonElement(PromptRequest.serializer(), request.data)
    val uid = request.uid ?: return mapOf("success" to false, "message" to "User not authenticated")
    val user = Firebase.firestore.collection("users").document(uid)
    val profile = user.collection("profile").document("profile").get()
    fun field(name: String) = profile.get<String?>(name)?.takeIf { it.isNotBlank() }
    val name = field("preferredName") ?: field("displayName")
    val interests = profile.get<List<String>?>("interests").orEmpty()
    val he = req.language == "he"
    val prompt = buildString {
        append(if (he) "אתה עוזר לאדם שמתקשה לדבר לענות בשיחה, בעברית, בגוף ראשון ובשמו." else
            "You help a person who cannot speak easily to answer in a conversation, in English, in the first person and in their name.")
        name?.let { append(if (he) " שמו: $it." else " Their name: $it.") }
        field("gender")?.let { append(if (he) " מגדר: ${if (it == "FEMALE") "אישה" else "גבר"}." else " Gender: ${it.lowercase()}.") }
        field("ageRange")?.let { append(if (he) " גיל: $it." else " Age: $it.") }
        field("profession")?.let { append(if (he) " מקצוע: $it." else " Profession: $it.") }
        field("aboutMe")?.let { append(if (he) " על עצמו: $it." else " About them: $it.") }
        if (interests.isNotEmpty()) append(if (he) " תחומי עניין: ${interests.joinToString(", ")}." else " Interests: ${interests.joinToString(", ")}.")
        field("responseVerbosity")?.let { append(if (he) " אורך התשובות: $it." else " Answer length: $it.") }
        req.currentMessage.takeIf { it.isNotBlank() }?.let { append(if (he) " ההודעה הנוכחית: $it" else " Current message: $it") }
    }
    val current = user.collection("prompts").document("current")
    val version = (current.get().get<Long?>("version") ?: 0L) + 1
    val now = Clock.System.now()
    current.set(mapOf("prompt" to prompt, "version" to version, "createdAt" to now.toEpochMilliseconds(), "isActive" to true))
    return mapOf("success" to true, "prompt" to prompt, "version" to version, "timestamp" to now.toString())
}
