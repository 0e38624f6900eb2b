package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.createPlatform
import co.lordanex.meli.core.settings.appVersionCode
import co.lordanex.meli.core.settings.stringValue
import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import kotlinx.datetime.TimeZone
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches ephemeral tokens for Realtime sessions from Cloud Functions.
 */
internal class RealtimeTokenService(
    private val functions: FirebaseFunctions,
) : RealtimeTokenProvider {

    /**
     * Get an ephemeral token for a Realtime API session.
     *
     * @param model The model to use
     * @param voice The voice for the assistant
     * @return Result containing the ephemeral token, or the failure
     */
    override suspend fun fetchRealtimeToken(
        model: String,
        voice: String,
    ): Result<RealtimeToken> {
        // Any exception from building the request, the call or decoding the reply, other than
        // cancellation, becomes Result.failure, so callers only need to check the Result.
        return try {
            Napier.d(tag = TAG) { requestLogMessage(model, voice) }

            val request = RealtimeTokenRequest(
                model = model,
                voice = voice,
                timezone = TimeZone.currentSystemDefault().id,
                appVersionCode = appVersionCode(),
                appVersionName = stringValue(),
                platform = createPlatform().platformName(),
            )
            val function = functions.httpsCallable(CLOUD_FUNCTION_NAME)
            // The reply is decoded into RealtimeToken; a response of a different shape throws and
            // ends in the failure branch.
            val data = function
                .invoke(request)
                .data<RealtimeToken>()

            // Only the expiry is logged, never the token itself.
            Napier.d(tag = TAG) { tokenLogMessage(data) }

            Result.success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e, tag = TAG) { errorLogMessage(e) }
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "RealtimeTokenService"
        /**
         * Must match the name of the deployed callable function, or every fetch fails.
         */
        private const val CLOUD_FUNCTION_NAME = "getRealtimeTokenGA"
    }
}

private fun requestLogMessage(model: String?, voice: String?): String =
    "🔐 Requesting ephemeral token for model: $model, voice: $voice"

private fun tokenLogMessage(response: RealtimeToken): String =
    "✅ Ephemeral token received, expires at: ${response.expiresAt}"

private fun errorLogMessage(error: Exception): String =
    "❌ Failed to get ephemeral token: ${error.message}"
