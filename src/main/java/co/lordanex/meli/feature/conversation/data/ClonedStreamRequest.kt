package co.lordanex.meli.feature.conversation.data

/**
 * DTO for cloned stream requests.
 */
data class ClonedStreamRequest(val url: String, val headers: Map<String, String>, val mimeType: String)
