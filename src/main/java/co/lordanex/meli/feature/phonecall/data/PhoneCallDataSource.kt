package co.lordanex.meli.feature.phonecall.data

/**
 * Data source for phone call operations.
 */
interface PhoneCallDataSource {

    /**
     * Start a new phone call.
     */
    suspend fun startCall(request: StartCallRequest): Result<StartCallResponse>

    /**
     * End an ongoing call.
     */
    suspend fun endCall(callId: String): Result<Unit>
}
