package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Configuration settings for the Local TTS provider.
 *
 * These settings control how the local TTS provider behaves, including voice selection,
 * speech rate, pitch, and fallback timing.
 *
 * @param fallbackTimeoutMs How long to wait before auto-fallback to local TTS (in milliseconds)
 * @param useAsDefaultProvider Whether to use local TTS as the default provider instead of network
 * @param enableOfflineDetection Auto-enable local TTS when network is unavailable
 * @param localTtsFallbackEnabled Enable automatic fallback to local TTS on network errors
 * @param voiceGender Voice gender preference for local TTS
 * @param pitch Pitch multiplier (default 1.0)
 * @param speechRate Speech rate multiplier (default 1.0)
 * @param volume Volume level (default 1.0)
 * @param preferredEngine Preferred TTS engine package name (null for system default)
 * @param preferredVoiceName Preferred voice name (null for system default)
 * @param useNetworkVoices Whether to allow using network-based voices (default false)
 */
@Serializable
data class LocalTtsSettings(
    val fallbackTimeoutMs: Long = 500L,
    val useAsDefaultProvider: Boolean = false,
    val enableOfflineDetection: Boolean = true,
    val localTtsFallbackEnabled: Boolean = true,
    val voiceGender: LocalTtsVoiceGender = LocalTtsVoiceGender.AUTO,
    val pitch: Float = 1.0f,
    val speechRate: Float = 1.0f,
    val volume: Float = 1.0f,
    val preferredEngine: String? = null,
    val preferredVoiceName: String? = null,
    val useNetworkVoices: Boolean = false
)
