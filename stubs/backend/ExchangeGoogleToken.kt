// Stand-in for the backend's exchangeGoogleToken callable: takes {googleIdToken} (the ID token the
// desktop app got from Google's OAuth endpoints, here the local OAuth stand-in), reads the Google
// account from it and answers {success, customToken, uid, email, displayName}, the custom token
// being one the local auth stand-in signs in with. The uid is derived from the Google subject, so
// the same account gets the same uid on every sign-in. The stand-in's ID tokens are unsigned:
// their shape, audience and expiry are checked, no signature.
package backend

import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import dev.gitlive.firebase.auth.mintCustomToken
import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

suspend fun exchangeGoogleToken(request: CallableRequest): Any? {
    val idToken = (request.data as? JsonObject)?.get("googleIdToken")?.jsonPrimitive?.contentOrNull
        ?: throw FirebaseFunctionsException("googleIdToken is required", Code.INVALID_ARGUMENT, null)
    val claims = runCatching {
        val payload = idToken.split('.').also { require(it.size == 3) }[1]
        Json.parseToJsonElement(Base64.getUrlDecoder().decode(payload).decodeToString()).jsonObject
    }.getOrElse { throw FirebaseFunctionsException("googleIdToken is not a JWT", Code.INVALID_ARGUMENT, null) }
    fun claim(name: String) = claims[name]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }

    val sub = claim("sub")
    val email = claim("email")
    val exp = claims["exp"]?.jsonPrimitive?.longOrNull ?: 0
    if (sub == null || email == null || claim("aud") == null) {
        throw FirebaseFunctionsException("googleIdToken lacks sub, email or aud", Code.INVALID_ARGUMENT, null)
    }
    if (exp * 1000 < System.currentTimeMillis()) {
        throw FirebaseFunctionsException("googleIdToken has expired", Code.UNAUTHENTICATED, null)
    }
    val uid = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest("google:$sub".encodeToByteArray())).take(28)
    val displayName = claim("name")
    return mapOf(
        "success" to true,
        "customToken" to mintCustomToken(uid, emptyMap(), email, displayName, claim("picture")),
        "uid" to uid,
        "email" to email,
        "displayName" to displayName,
    )
}
