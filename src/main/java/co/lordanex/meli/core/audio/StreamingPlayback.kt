/*
 * Bundles a stream's URL, request headers and MIME type together.
 */
package co.lordanex.meli.core.audio

data class StreamingPlayback(
    val url: String,
    val headers: Map<String, String>,
    val mimeType: String
)
