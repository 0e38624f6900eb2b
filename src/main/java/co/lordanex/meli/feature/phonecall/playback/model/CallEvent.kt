/*
 * Closed set of events a call reports: connection, end, failure, rejected dial, error and partner
 * speech text. The reasons carried by Ended, Failed and DialRejected may be null.
 */
package co.lordanex.meli.feature.phonecall.playback.model

sealed class CallEvent {
    data object Connected : CallEvent()
    data class Ended(val reason: String?) : CallEvent()
    data class Failed(val reason: String?) : CallEvent()
    data class DialRejected(val reason: String?) : CallEvent()
    data class Error(val message: String) : CallEvent()
    data class PartnerUtterance(val text: String) : CallEvent()
}
