package co.lordanex.meli.feature.conversation.data

import firebase.FirebaseProvider
import io.github.aakira.napier.Napier

/**
 * Reads the `voice_clone_streaming_enabled` Remote Config flag.
 *
 * Defaults to off: if the flag read fails, we return `false`.
 */
internal object VoiceCloneStreamingConfig {
    fun isVoiceCloneStreamingEnabled(): Boolean = try {
        FirebaseProvider.remoteConfig().getValue("voice_clone_streaming_enabled").asBoolean()
    } catch (e: Exception) {
        Napier.w(tag = "StreamingTtsConfig") {
            "⚠️ Failed to read streaming RC flag, defaulting off: ${e.message}"
        }
        // Any exception, not only a missing flag, turns streaming off instead of reaching the
        // caller.
        false
    }
}
