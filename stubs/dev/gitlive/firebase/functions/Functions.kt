// Stand-in for GitLive's Cloud Functions client (dev.gitlive.firebase.functions): a callable runs
// the local handler registered under its name in backend.Callables (stubs/backend/Callables.kt),
// with the request and result going through JSON as they would over the wire.
package dev.gitlive.firebase.functions

import backend.CallableRequest
import backend.Callables
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.LocalInstances
import dev.gitlive.firebase.auth.FirebaseAuth
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.internal.anyToJson
import dev.gitlive.firebase.internal.encodeToJson
import dev.gitlive.firebase.internal.firebaseJson
import dev.gitlive.firebase.internal.jsonToAny
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.serializer
import com.google.firebase.functions.FirebaseFunctionsException.Code

typealias FirebaseFunctionsException = com.google.firebase.functions.FirebaseFunctionsException

private val instances = LocalInstances { FirebaseFunctions(Firebase.auth) }

val Firebase.functions: FirebaseFunctions get() = instances.current()

/** Callables run as the user signed in to [auth]. */
class FirebaseFunctions internal constructor(private val auth: FirebaseAuth) {
    fun httpsCallable(name: String) = HttpsCallableReference(name, auth)
}

class HttpsCallableReference internal constructor(private val name: String, private val auth: FirebaseAuth) {
    suspend operator fun invoke(): HttpsCallableResult = call(JsonNull)

    suspend inline operator fun <reified T> invoke(data: T): HttpsCallableResult = call(encodeToJson(data))

    /** Unknown names fail with NOT_FOUND, a handler's own FirebaseFunctionsException passes as it is, any other failure is INTERNAL. */
    @PublishedApi
    internal suspend fun call(data: JsonElement): HttpsCallableResult {
        val handler = Callables.find(name) ?: throw FirebaseFunctionsException("NOT_FOUND: no callable named $name", Code.NOT_FOUND, null)
        val result = try {
            withContext(Dispatchers.IO) { handler(CallableRequest(data, auth.currentUser?.uid)) }
        } catch (e: FirebaseFunctionsException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw FirebaseFunctionsException("INTERNAL: ${e.message}", Code.INTERNAL, null, e)
        }
        return HttpsCallableResult(anyToJson(result))
    }
}

class HttpsCallableResult @PublishedApi internal constructor(@PublishedApi internal val json: JsonElement) {
    inline fun <reified T> data(): T = firebaseJson.decodeFromJsonElement(serializer<T>(), json)
}

/** The result as the platform SDK gives it: [com.google.firebase.functions.HttpsCallableResult.data] is a plain map/list tree. */
val HttpsCallableResult.android: com.google.firebase.functions.HttpsCallableResult
    get() = com.google.firebase.functions.HttpsCallableResult(jsonToAny(json))
