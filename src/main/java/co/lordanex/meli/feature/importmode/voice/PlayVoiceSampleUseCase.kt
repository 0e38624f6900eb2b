/*
 * Turns a chosen TTS voice into an audible preview. It builds two texts through VoiceMessages,
 * asks the SpeechRepository for audio, then plays the returned bytes through AudioPlayer inside
 * the PlaybackGate's runExclusive block. Failures end in a log entry rather than a thrown
 * exception, so callers learn nothing about whether a sample played.
 */
package co.lordanex.meli.feature.importmode.voice

import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository

import io.github.aakira.napier.Napier

/**
 * Plays short previews of available TTS voices.
 */
class PlayVoiceSampleUseCase(
  private val sampleRepository: SpeechRepository,
  private val audioPlayer: AudioPlayer,
  private val taskScheduler: PlaybackGate,
) {
  /**
   * Plays [voice] using [language]; [text] is passed on to the sample builder.
   */
  suspend fun playSample(
    voice: OpenAiTtsVoice,
    language: String = "he",
    text: String? = null,
  ) {
    // Any Exception from text building, fetching or playback lands in the catch below and is
    // logged, so playSample then returns normally.
    try {
      val speechText = VoiceMessages.greetingText(voice, language)
      val sampleText = VoiceMessages.createSample(voice, text)

      Napier.d(tag = TAG) { "Playing voice sample: ${voice.voiceName}" }

      // Generate speech for the sample text
      val result = sampleRepository.fetchSpeech(speechText, sampleText)

      when (result) {
        is UiState.Success -> {
          // The success payload destructures into audio bytes and a format, both handed to
          // playBytes.
          val (audioBytes, format) = result.data
          taskScheduler.runExclusive {
            audioPlayer.playBytes(audioBytes, format)
          }
        }

        is UiState.Error -> {
          Napier.e(tag = TAG) { "Failed to generate voice sample: ${result.message}" }
        }

        is UiState.Loading -> {
          // No-op for loading state
        }
      }
    } catch (e: Exception) {
      Napier.e(tag = TAG, throwable = e) { "Error playing voice sample: ${e.message}" }
    }
  }

  companion object {
    private const val TAG = "PlayVoiceSampleUseCase"
  }
}
