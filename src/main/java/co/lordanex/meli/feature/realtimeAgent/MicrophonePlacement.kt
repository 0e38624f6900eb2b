package co.lordanex.meli.feature.realtimeAgent

/**
 * Where the user is positioned relative to the microphone. Has no effect on
 * the ivrit-ai transcription engine.
 */
enum class MicrophonePlacement {
    /** Headset / handset / lavalier close to the mouth. */
    NEAR_FIELD,

    /** Conference table / smart speaker / hands-free mount. */
    FAR_FIELD,
}

/** The placement picks the realtime session's noise-reduction mode (near_field / far_field). */
typealias NoiseReductionMode = MicrophonePlacement
