// Stand-in for the backend's `getRealtimeTokenGA` callable, which hands the signed-in user a
// short-lived key for one realtime session. The key is one that stubs/realtime/LocalRealtimeEndpoint
// accepts (realtime.EphemeralToken); it expires after TOKEN_TTL_SECONDS.
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import realtime.EphemeralToken

private const val TOKEN_TTL_SECONDS = 60L

suspend fun getRealtimeTokenGA(request: CallableRequest): Any? {
    val uid = request.uid ?: throw FirebaseFunctionsException("UNAUTHENTICATED: sign in first", Code.UNAUTHENTICATED, null)
    val data = request.data as? JsonObject
    val expiresAt = System.currentTimeMillis() / 1000 + TOKEN_TTL_SECONDS
    val token = EphemeralToken(
        uid = uid,
        model = data?.get("model")?.jsonPrimitive?.contentOrNull,
        voice = data?.get("voice")?.jsonPrimitive?.contentOrNull,
        exp = expiresAt,
    )
    return mapOf("token" to token.encode(), "expiresAt" to expiresAt)
}
