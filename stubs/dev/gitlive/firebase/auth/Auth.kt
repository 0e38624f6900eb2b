// Stand-in for GitLive's Firebase Authentication (dev.gitlive.firebase.auth): local accounts signed
// in with a custom token, the current user kept in <meli.firebase.dir>/auth/current_user.json so it
// survives a restart, and ID tokens that carry the user's claims.
//
// Custom token shape (what signInWithCustomToken accepts; mintCustomToken writes one): an unsigned
// JWT, base64url(header) + "." + base64url(payload) + ".", with header {"alg":"none","typ":"JWT"}
// and payload {"uid": "<uid>", "claims": {<custom claims>}, "email"?, "displayName"?, "photoURL"?}.
// The backend stand-in (e.g. the exchangeGoogleToken callable) mints it from an identity.
//
// ID tokens (getIdToken) have the same unsigned-JWT form; their payload holds sub/user_id = uid,
// email, name, picture, iat, exp and the custom claims, which getIdTokenResult(...).claims returns.
package dev.gitlive.firebase.auth

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.LocalInstances
import dev.gitlive.firebase.internal.anyToJson
import dev.gitlive.firebase.internal.firebaseJson
import dev.gitlive.firebase.internal.jsonToAny
import java.io.File
import kotlin.io.encoding.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private val instances = LocalInstances { FirebaseAuth(it) }

val Firebase.auth: FirebaseAuth get() = instances.current()

/** Writes a custom token (shape above) that signInWithCustomToken accepts. */
fun mintCustomToken(
    uid: String,
    claims: Map<String, Any?> = emptyMap(),
    email: String? = null,
    displayName: String? = null,
    photoURL: String? = null,
): String = unsignedJwt(
    mapOf("uid" to uid, "claims" to claims, "email" to email, "displayName" to displayName, "photoURL" to photoURL)
)

private val base64Url = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)

private fun unsignedJwt(payload: Map<String, Any?>): String =
    listOf(mapOf("alg" to "none", "typ" to "JWT"), payload.filterValues { it != null })
        .joinToString(".", postfix = ".") { base64Url.encode(anyToJson(it).toString().encodeToByteArray()) }

/** Authentication on the folder [dir]; a new instance on the same folder finds the user signed in earlier. */
class FirebaseAuth(dir: File) {
    private val userFile = File(dir, "auth/current_user.json")
    private val state = MutableStateFlow(
        userFile.takeIf { it.isFile }?.let { FirebaseUser(firebaseJson.parseToJsonElement(it.readText()).jsonObject) }
    )

    val currentUser: FirebaseUser? get() = state.value

    /** The current user now, then again on every sign-in and sign-out. */
    val authStateChanged: Flow<FirebaseUser?> get() = state

    suspend fun signInWithCustomToken(customToken: String): AuthResult {
        val payload = runCatching {
            val part = customToken.split('.').also { require(it.size == 3) }[1]
            firebaseJson.parseToJsonElement(base64Url.decode(part).decodeToString()).jsonObject
        }.getOrNull()
        val uid = payload?.get("uid")?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("INVALID_CUSTOM_TOKEN: not a token of the local auth stand-in")
        val record = JsonObject(payload + ("uid" to JsonPrimitive(uid)))
        withContext(Dispatchers.IO) {
            userFile.parentFile.mkdirs()
            userFile.writeText(record.toString())
        }
        return AuthResult(FirebaseUser(record).also { state.value = it })
    }

    suspend fun signOut() {
        withContext(Dispatchers.IO) { userFile.delete() }
        state.value = null
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseUser internal constructor(private val record: JsonObject) {
    val uid: String get() = field("uid")!!
    val email: String? get() = field("email")
    val displayName: String? get() = field("displayName")
    val photoURL: String? get() = field("photoURL")

    private fun field(name: String) = record[name]?.jsonPrimitive?.contentOrNull

    /** The custom claims from the token this user signed in with. */
    private val customClaims: Map<String, Any?>
        get() = (record["claims"] as? JsonObject)?.let { jsonToAny(it) as Map<String, Any?> }.orEmpty()

    private fun tokenPayload(): Map<String, Any?> {
        val now = System.currentTimeMillis() / 1000
        return customClaims + mapOf(
            "iss" to "local-firebase", "sub" to uid, "user_id" to uid, "email" to email,
            "name" to displayName, "picture" to photoURL, "iat" to now, "exp" to now + 3600,
        )
    }

    /** A fresh ID token each call, so [forceRefresh] changes nothing. */
    suspend fun getIdToken(forceRefresh: Boolean): String? = unsignedJwt(tokenPayload())

    suspend fun getIdTokenResult(forceRefresh: Boolean): AuthTokenResult {
        val payload = tokenPayload().filterValues { it != null }
        @Suppress("UNCHECKED_CAST")
        return AuthTokenResult(payload as Map<String, Any>, unsignedJwt(payload))
    }
}

class AuthTokenResult internal constructor(val claims: Map<String, Any>, val token: String?)
