package co.lordanex.meli.feature.phonecall.calling

import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

/**
 * Handles a bridge connection for [callId]. [attempts] is a shared mutable reference, so resetting
 * its element is seen by every holder of that same reference.
 */
internal class BridgeConnectedHandler(
    private val manager: PhoneCallManager,
    private val channel: Channel<String>,
    private val attempts: Ref.IntRef,
    private val callId: String,
) {
        /**
         * Stores the text channel, resets the attempt counter and leaves the
         * reconnecting state once the bridge is connected.
         */
        suspend fun runSuspend() {
            manager.textChannel = channel
            // The bridge is connected, so the attempt counter starts over.
            attempts.element = 0
            manager.currentState.update {
                it.copy(isReconnecting = false)
            }
            manager.sendListenFor()
            Napier.d(tag = "PhoneCallManager") { "🔗 Bridge connected (call $callId)" }
        }
    }
