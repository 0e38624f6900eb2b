/*
 * Exposes the VoiceCloneService operations through two Firebase callable functions, one that
 * clones a voice and one that deletes a cloned voice. Each call returns a Result, where errors are
 * logged and wrapped instead of thrown, while cancellation is rethrown. Private top-level helpers
 * build the log lines from the request's storage path and language, the response status and the
 * error message.
 */
package co.lordanex.meli.feature.voiceclone.data

import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException

class GenkitVoiceCloneServiceImpl(
  private val firebaseFunctions: FirebaseFunctions
) : VoiceCloneService {

  override suspend fun cloneVoice(request: CloneVoiceRequest): Result<CloneVoiceResponse> {
    return try {
      Napier.d(tag = TAG) { requestLogMessage(request) }
      val callable = firebaseFunctions.httpsCallable(CLONE_FUNCTION)
      val result = callable(request)
      val data = result.data<CloneVoiceResponse>()
      Napier.d(tag = TAG) { responseLogMessage(data) }
      Result.success(data)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Napier.e(tag = TAG, throwable = e) { cloneFailureMessage(e) }
      Result.failure(e)
    }
  }

  override suspend fun deleteVoice(cloneId: String): Result<Unit> {
    return try {
      val callable = firebaseFunctions.httpsCallable(DELETE_FUNCTION)
      // The function's returned data is ignored, so success only means the call did not throw.
      callable(
        mapOf(
          "deleteSample" to true,
          "cloneId" to cloneId
        )
      )
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Napier.e(tag = TAG, throwable = e) { deleteFailureMessage(e) }
      Result.failure(e)
    }
  }

  companion object {
    private const val TAG = "GenkitVoiceCloneService"
  }
}

private const val CLONE_FUNCTION = "cloneVoice"
private const val DELETE_FUNCTION = "deleteClonedVoice"

private fun requestLogMessage(request: CloneVoiceRequest): String =
  "🎙️ Calling $CLONE_FUNCTION for ${request.storagePath} (${request.language})"

private fun responseLogMessage(response: CloneVoiceResponse): String =
  "🎙️ $CLONE_FUNCTION returned status=${response.status}"

private fun cloneFailureMessage(throwable: Exception): String =
  "❌ $CLONE_FUNCTION failed: ${throwable.message}"

private fun deleteFailureMessage(throwable: Exception): String =
  "❌ $DELETE_FUNCTION failed: ${throwable.message}"
