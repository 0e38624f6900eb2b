/*
 * Forwards call start and end requests to callable cloud functions and turns each outcome into a
 * Result instead of throwing. startCall builds a payload from the request plus device details (app
 * version, platform name, time zone), calls "startPhoneCall" and decodes the reply into a
 * StartCallResponse. endCall sends only the call id to "endPhoneCall". Both rethrow cancellation
 * and log any other error before returning it as a failure.
 */
package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.createPlatform
import co.lordanex.meli.core.settings.appVersionCode
import co.lordanex.meli.core.settings.stringValue
import co.lordanex.meli.feature.phonecall.calling.CallBlockedException
import co.lordanex.meli.feature.phonecall.calling.parseBlockReasonFromMap
import com.google.firebase.functions.FirebaseFunctionsException
import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.datetime.TimeZone

/**
 * Implementation of [PhoneCallDataSource] using Firebase Cloud Functions.
 */
class PhoneCallService(
    private val functions: FirebaseFunctions
) : PhoneCallDataSource {

    override suspend fun startCall(request: StartCallRequest): Result<StartCallResponse> {
        return try {
            // Null optional fields are left out of the map rather than sent as null, because the
            // map's values are non-null Any.
            val payload = buildMap<String, Any> {
                request.contactId?.let { put("contactId", it) }
                request.contactName?.let { put("contactName", it) }
                request.phoneNumber?.let { put("phoneNumber", it) }
                put("language", request.language)
                put("managedByFlow", request.managedByFlow)
                put("voiceGender", request.voiceGender)
                request.callGoal?.let { put("callGoal", it) }
                request.welcomeGreeting?.let { put("welcomeGreeting", it) }
                request.voiceProvider?.let { put("voiceProvider", it) }
                request.openAiVoice?.let { put("openAiVoice", it) }
                request.openAiInstructions?.let { put("openAiInstructions", it) }
                put("appVersionCode", appVersionCode())
                put("appVersionName", stringValue())
                put("platform", createPlatform().platformName())
                put("timezone", TimeZone.currentSystemDefault().id)
            }
            val result = functions.httpsCallable("startPhoneCall")
                .invoke(payload)
            // A reply that cannot be decoded into StartCallResponse throws here and reaches the
            // generic Exception branch.
            val response = result.data<StartCallResponse>()
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: FirebaseFunctionsException) {
            // Reads the gate reason from the error details. If there is no reason, the original
            // exception is returned unchanged.
            val reason = parseBlockReasonFromMap(e.details)
            Napier.e(e, tag = TAG) { "❌ startPhoneCall rejected: code=${e.code} gate=$reason" }
            // Gate rejections become a typed failure; other errors are passed through.
            Result.failure(reason?.let { CallBlockedException(it, e.message) } ?: e)
        } catch (e: Exception) {
            Napier.e(e, tag = TAG) { "❌ startPhoneCall failed: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun endCall(callId: String): Result<Unit> {
        return try {
            // The reply is ignored, so any call that does not throw counts as success.
            functions.httpsCallable("endPhoneCall")
                .invoke(mapOf("callId" to callId))
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e, tag = TAG) { "❌ endPhoneCall failed: ${e.message}" }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "PhoneCallService"
    }
}
