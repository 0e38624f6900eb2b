/*
 * Names the seven voice-clone steps; VoiceCloneUiState starts at INTRO by default.
 */
package co.lordanex.meli.feature.voiceclone.ui

enum class VoiceCloneStep {
    INTRO,
    RECORDING,
    PREVIEW,
    UPLOADING,
    PROCESSING,
    READY,
    FAILED
}
