/*
 * Callback interface with start and stop hooks; nothing here enforces their call order.
 */
package co.lordanex.meli.feature.conversation.data

interface SpeechCallback {
    fun start()
    fun stop()
}
