// Stand-in for the backend's Cloud Functions: one local handler per callable name, which
// FirebaseFunctions.httpsCallable(name) runs in place of the server.
//
// How to add a callable: write its handler in its own file in stubs/backend/ (e.g.
// `suspend fun exchangeGoogleToken(request: CallableRequest): Any?`) and add one line
// `"exchangeGoogleToken" to ::exchangeGoogleToken,` to BACKEND_CALLABLES below. Tests may also
// call Callables.register(name, handler).
//
// A handler gets the request as JSON (decode it with kotlinx.serialization, e.g.
// Json.decodeFromJsonElement<MyRequest>(request.data)) and the caller's uid (null when signed
// out). It returns the result: a @Serializable object, a map/list/primitive tree or a JsonElement;
// the app decodes it as it would a server reply. To fail the way the backend does, throw
// com.google.firebase.functions.FirebaseFunctionsException(message, code, details); any other
// exception reaches the app as INTERNAL, an unregistered name as NOT_FOUND. Handlers reach the
// local data through Firebase.firestore / Firebase.storage / Firebase.auth like the app does.
package backend

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonElement

class CallableRequest(val data: JsonElement, val uid: String?)

typealias CallableHandler = suspend (CallableRequest) -> Any?

/** The backend's callables, one line per name. */
private val BACKEND_CALLABLES: Map<String, CallableHandler> = mapOf(
    "exchangeGoogleToken" to ::exchangeGoogleToken,
    "buildPersonalizedPrompt" to ::buildPersonalizedPrompt,
    "finalizeMyStaleConversations" to ::finalizeMyStaleConversations,
    "generateImmediateNeedResponses" to ::generateImmediateNeedResponses,
    "generateResponsesWithGenkitLean" to ::generateResponsesWithGenkitLean,
    "generateSpeech" to ::generateSpeech,
    "cloneVoice" to ::cloneVoice,
    "deleteClonedVoice" to ::deleteClonedVoice,
    "generateSentenceSuggestions" to ::generateSentenceSuggestions,
    "getRealtimeTokenGA" to ::getRealtimeTokenGA,
    "transcribeWithIvrit" to ::transcribeWithIvrit,
    "startPhoneCall" to ::startPhoneCall,
    "endPhoneCall" to ::endPhoneCall,
)

object Callables {
    private val handlers = ConcurrentHashMap(BACKEND_CALLABLES)

    fun register(name: String, handler: CallableHandler) {
        handlers[name] = handler
    }

    fun find(name: String): CallableHandler? = handlers[name]
}
