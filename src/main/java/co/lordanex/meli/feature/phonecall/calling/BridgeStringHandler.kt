package co.lordanex.meli.feature.phonecall.calling

/**
 * Forwards every text frame unchanged to [PhoneCallManager.handleFrame].
 */
internal class BridgeStringHandler(
    private val manager: PhoneCallManager,
) {
        /** Handles a text frame received from the bridge. */
        suspend fun runSuspend(text: String) {
            manager.handleFrame(text)
        }
    }
