/*
 * Contract for suspending playback of raw bytes or named resources, plus stop.
 */
package co.lordanex.meli.core.audio

interface AudioPlayer {
    suspend fun playBytes(bytes: ByteArray, type: String)
    suspend fun playResource(name: String)
    fun stop()
}
