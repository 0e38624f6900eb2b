package co.lordanex.meli.feature.phonecall.calling

/**
 * Passes each binary chunk straight to [PhoneCallManager.sendAudio].
 */
internal class BridgeAudioHandler(
    private val manager: PhoneCallManager,
) {
        /** Handles a binary audio chunk received from the bridge. */
        suspend fun runSuspend(chunk: ByteArray) {
            manager.sendAudio(chunk)
        }
    }
