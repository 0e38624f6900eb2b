// Stand-in for the backend's `deleteClonedVoice` callable: removes one cloned voice version from
// users/{uid}/voice (the active one when no cloneId is given), its recorded sample from Storage
// when deleteSample is set, and moves the active choice to the newest version that is left.
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.storage.storage
import java.io.File
import java.net.URI
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
private class DeleteClonedVoiceIn(val deleteSample: Boolean = false, val cloneId: String? = null)

@Serializable
private class DeleteClonedVoiceOut(val deleted: String, val activeCloneId: String?)

private val json = Json { ignoreUnknownKeys = true }

suspend fun deleteClonedVoice(request: CallableRequest): Any? {
    val uid = request.uid ?: throw FirebaseFunctionsException("Sign in first", Code.UNAUTHENTICATED, null)
    val input = json.decodeFromJsonElement(DeleteClonedVoiceIn.serializer(), request.data)
    val voices = voiceCollection(uid)
    val selection = voices.document("selection").get().takeIf { it.exists }?.data(VoiceSelectionDoc.serializer())
    val cloneId = input.cloneId ?: selection?.activeCloneId ?: VOICE_CLONE_IDS.first()
    if (cloneId !in VOICE_CLONE_IDS) throw FirebaseFunctionsException("Unknown voice $cloneId", Code.INVALID_ARGUMENT, null)

    val target = voices.document(cloneId).get()
    if (!target.exists) throw FirebaseFunctionsException("No voice $cloneId", Code.NOT_FOUND, null)
    val samplePath = target.data(ClonedVoiceDoc.serializer()).samplePath

    var active = selection?.activeCloneId
    val moveSelection = active == null || active == cloneId
    if (moveSelection) {
        active = VOICE_CLONE_IDS.filter { it != cloneId }
            .mapNotNull { id -> voices.document(id).get().takeIf { it.exists }?.let { id to it.data(ClonedVoiceDoc.serializer()) } }
            .filter { (_, doc) -> doc.status == "ready" }
            .maxByOrNull { (_, doc) -> doc.version ?: 0 }?.first
    }
    // The deletion and the new active choice land in one commit, so a listener never sees the
    // deleted version still chosen.
    Firebase.firestore.runTransaction {
        delete(voices.document(cloneId))
        if (moveSelection) set(voices.document("selection"), VoiceSelectionDoc(active, System.currentTimeMillis()))
    }
    if (input.deleteSample && samplePath != null) {
        runCatching { File(URI(Firebase.storage.reference.child(samplePath).getDownloadUrl())).delete() }
    }
    return DeleteClonedVoiceOut(cloneId, active)
}
