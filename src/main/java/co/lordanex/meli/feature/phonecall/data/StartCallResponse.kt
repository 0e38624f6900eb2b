/*
 * Decoded reply to starting a call; callId, appWsUrl and status are required, while the other two
 * fields take their defaults when absent.
 */
package co.lordanex.meli.feature.phonecall.data

import kotlinx.serialization.Serializable

@Serializable
data class StartCallResponse(
    val callId: String,
    val appWsUrl: String,
    val status: String,
    val listenAvailable: Boolean = false,
    val timeLimitSec: Long = 0
)
