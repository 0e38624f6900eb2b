package co.lordanex.meli.feature.conversation.data

/** Contract for fetching synthesized audio. */
interface AudioStreamFetcher {
  /** Fetch audio bytes for [text] in language [lang] at [speed]. */
  suspend fun synthesizeClonedSpeech(text: String, lang: String, speed: Float): Pair<ByteArray, String>

  /** Build the request used to stream audio for [text] in language [lang] at [speed]. */
  suspend fun buildClonedSpeechRequest(text: String, lang: String, speed: Float): ClonedStreamRequest?
}
