package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement
import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel
import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode
import kotlinx.serialization.Serializable

/**
 * Platform-specific persisted settings.
 */
@Serializable
data class PlatformSettings(
    val monsterModeEnabled: Boolean = false,
    val darkModeEnabled: Boolean = false,
    val dwellEnabled: Boolean = false,
    val dwellStartDelayMs: Long = 400, // 0.4 seconds
    val dwellTimeMs: Long = 2500,      // 2.5 seconds
    val dwellExitGraceMs: Long = 150,  // 0.15 seconds
    val interactionOverrides: InteractionOverrides = InteractionOverrides(),
    val autoMuteMicOnDialog: Boolean = true,
    val muteMicDuringAudio: Boolean = true,
    // VAD / turn detection settings
    @Serializable(with = VadModeSerializer::class)
    val vadMode: TurnDetectionMode = TurnDetectionMode.SERVER,
    @Serializable(with = VadEagernessSerializer::class)
    val vadEagerness: NoiseSuppressionLevel = NoiseSuppressionLevel.AUTO,
    val vadMinSilenceMs: Int = 600,
    val vadPrefixPaddingMs: Int = 300,
    val vadNoiseResilience: Float = 1.0f,
    @Serializable(with = NoiseReductionModeSetting::class)
    val noiseReductionMode: MicrophonePlacement = MicrophonePlacement.FAR_FIELD,
    val showEyeTrackingDebug: Boolean = false,
)
