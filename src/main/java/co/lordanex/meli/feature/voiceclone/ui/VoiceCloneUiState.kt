/*
 * Holds an immutable, all-val snapshot of voice-clone UI state; defaults give the INTRO step,
 * unchecked consent, language "he", zero recording time and amplitude, and no error.
 */
package co.lordanex.meli.feature.voiceclone.ui

data class VoiceCloneUiState(val step: VoiceCloneStep=VoiceCloneStep.INTRO, val consentChecked: Boolean=false, val language: String="he", val isRecording: Boolean=false, val recordingSeconds: Int=0, val amplitude: Float=0f, val isPlayingPreview: Boolean=false, val hasExistingClone: Boolean=false, val versionsCount: Int=0, val canAddVersion: Boolean=true, val useClonedVoice: Boolean=false, val errorMessage: String?=null)
