/*
 * Backend call operations: reporting a call's start and end by SID, checking whether an E.164
 * number is blocked, ending or cancelling, and starting an immediate-need call.
 */
package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext

interface CallService {
    suspend fun reportCallStarted(callSid: String): Result<Unit>

    suspend fun reportCallEnded(
        callSid: String,
        status: String,
    ): Result<Unit>

    suspend fun isNumberBlocked(e164: String): Boolean

    suspend fun endCall(): Result<Unit>

    suspend fun cancelCall(): Result<Unit>

    suspend fun startImmediateNeedCall(context: ImmediateNeedContext): Result<Unit>
}
