// Stand-in for the realtime service's ephemeral client keys: stubs/backend/GetRealtimeTokenGA.kt
// issues them, stubs/realtime/LocalRealtimeEndpoint.kt accepts only those not yet expired.
// A key is "ek_" + base64url of {"uid","model","voice","exp"} (exp in epoch seconds), unsigned.
package realtime

import java.util.Base64
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class EphemeralToken(val uid: String, val model: String?, val voice: String?, val exp: Long, val id: String = UUID.randomUUID().toString()) {
    fun encode(): String = PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(Json.encodeToString(serializer(), this).toByteArray())

    companion object {
        private const val PREFIX = "ek_"

        /** The key's content, or null when it is not one of these keys or has expired. */
        fun verify(key: String): EphemeralToken? = runCatching {
            val json = String(Base64.getUrlDecoder().decode(key.removePrefix(PREFIX)))
            Json.decodeFromString(serializer(), json)
        }.getOrNull()?.takeIf { key.startsWith(PREFIX) && it.exp > System.currentTimeMillis() / 1000 }
    }
}
