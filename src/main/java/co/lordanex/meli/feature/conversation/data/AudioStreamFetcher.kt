package co.lordanex.meli.feature.conversation.data

/** Contract for fetching synthesized audio. */
interface AudioStreamFetcher {
  /** Fetch audio bytes for [text] using the [voice] and [speed] hints. */
  suspend fun fetchAudio(text: String, voice: String?, speed: Float): Pair<ByteArray, String>

  /** Build the request used to stream audio for [text] with the [voice] and [speed] hints. */
  suspend fun fetchStreamRequest(text: String, voice: String?, speed: Float): ClonedStreamRequest
}
