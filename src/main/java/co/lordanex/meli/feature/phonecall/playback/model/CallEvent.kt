package co.lordanex.meli.feature.phonecall.playback.model

/**
 * Sealed, so an exhaustive when must handle every event type.
 */
sealed class CallEvent {
    data object CallConnected : CallEvent()
    data class CallEnded(val reason: String?) : CallEvent()
    data class CallFailed(val reason: String?) : CallEvent()
    data class DialRejected(val reason: String?) : CallEvent()
    data class Error(val message: String) : CallEvent()
    data class PartnerUtterance(val text: String) : CallEvent()
}
