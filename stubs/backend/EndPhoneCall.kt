// Stand-in for the backend's endPhoneCall callable: hangs up the call on the telephony stand-in,
// marks `calls/{callId}` ended with its end time and a summary made from what was said, and takes
// the talked seconds off the caller's call-minutes wallet; an answered call counts on the contact
// (`callCount`, `lastCallAt`), which orders the call picker, and leaves the subjects the user spoke
// about as the contact's `call_topics` (topics and openers for the next call's prepare screen).
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.remoteconfig.remoteConfig
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import telephony.CallBridge

suspend fun endPhoneCall(request: CallableRequest): Any? {
    val callId = request.data.jsonObject["callId"]?.jsonPrimitive?.contentOrNull
        ?: throw FirebaseFunctionsException("INVALID_ARGUMENT: callId missing", Code.INVALID_ARGUMENT, null)
    val call = CallBridge.find(callId)
    if (call == null || call.uid != request.uid) throw FirebaseFunctionsException("NOT_FOUND: no call $callId", Code.NOT_FOUND, null)
    finishCall(callId, "hangup")
    return mapOf("callId" to callId, "status" to "ended")
}

/** Ends the call once: the document, the bridge and the wallet. */
internal suspend fun finishCall(callId: String, reason: String) {
    val call = CallBridge.find(callId) ?: return
    synchronized(call) {
        if (call.ended) return
        call.close()
    }
    val doc = Firebase.firestore.collection("calls").document(callId)
    val endedAtMs = System.currentTimeMillis()
    val snapshot = doc.get()
    val startedAtMs = snapshot.get<Long?>("startedAtMs")
    val said = call.lines.toList()
    val userLines = said.filter { it.first == "user" }.map { it.second }
    val partnerLines = said.filter { it.first == "partner" }.map { it.second }
    val name = call.contactName.ifBlank { "?" }
    val summary = if (startedAtMs == null) null else if (call.language == "en") {
        "Call with $name: you said ${userLines.size} sentences, $name said ${partnerLines.size}." +
            (userLines.lastOrNull()?.let { " Your last sentence: \"$it\"." } ?: "")
    } else {
        "שיחה עם $name: אמרת ${userLines.size} משפטים, $name אמר ${partnerLines.size}." +
            (userLines.lastOrNull()?.let { " המשפט האחרון שלך: \"$it\"." } ?: "")
    }
    doc.update(
        "status" to "ended",
        "endedAtMs" to endedAtMs,
        "endReason" to if (startedAtMs == null) "no_answer" else reason,
        "summary" to summary,
    )
    if (startedAtMs != null) charge(call.uid, (endedAtMs - startedAtMs + 999) / 1000)
    val contactId = snapshot.get<String?>("contactId")
    if (startedAtMs != null && contactId != null) {
        val contact = Firebase.firestore.collection("users").document(call.uid).collection("contacts").document(contactId)
        val found = contact.get()
        if (found.exists) contact.update("callCount" to (found.get<Long?>("callCount") ?: 0L) + 1, "lastCallAt" to endedAtMs)
        val topics = userLines.mapNotNull(::subjectOf).distinct().take(3)
        if (found.exists && topics.isNotEmpty()) contact.update(
            "call_topics" to mapOf(
                "topics" to topics,
                "openers" to topics.map { if (call.language == "en") "About $it: any news?" else "לגבי $it: יש חדש?" },
                "updatedAtMs" to endedAtMs,
                "sourceCallId" to callId,
                "language" to call.language,
            ),
        )
    }
}

/** Takes [seconds] off the wallet: free first, then monthly, then purchased (schema 2). */
private suspend fun charge(uid: String, seconds: Long) {
    val doc = walletDoc(uid)
    val snapshot = doc.get()
    fun field(name: String) = (snapshot.get<Long?>(name) ?: 0L).coerceAtLeast(0L)
    if (snapshot.exists && snapshot.get<Long?>("schema") != 2L) {
        doc.update("balanceSeconds" to (field("balanceSeconds") - seconds).coerceAtLeast(0L))
        return
    }
    val grant = Firebase.remoteConfig.getValue("call_free_initial_seconds").asLong()
    var left = seconds
    val buckets = listOf("freeSeconds", "monthlySeconds", "purchasedSeconds").associateWith { name ->
        val had = if (snapshot.exists) field(name) else if (name == "freeSeconds") grant else 0L
        val taken = minOf(had, left)
        left -= taken
        had - taken
    }
    if (snapshot.exists) {
        doc.update(buckets)
    } else {
        doc.set(buckets + mapOf("schema" to 2L, "freeGrantSeconds" to grant))
    }
}
