package co.lordanex.meli.feature.phonecall.calling

/**
 * Call status as read from Firestore.
 */
data class RemoteCallStatus(
    val status: String? = null,
    val endReason: String? = null,
    val startedAtMs: Long? = null,
    val endedAtMs: Long? = null,
)
