/*
 * Runs one background speech fetch for a cache key and writes the result into the repository's TTS
 * cache. It first claims the key's hash in the repository's cancelledIds set under the shared
 * lock, so a second task for the same hash returns at once. It then runs LocalFallbackFetch under
 * a 15-second limit and releases the hash on every exit path.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.withLock

internal class DetachedVoiceCacheTask(
  private val key: TtsCacheKey,
  private val repository: MultiTtsRepositoryImpl,
  private val request: SpeechRequest,
  private val text: String,
  private val provider: TtsProvider
) {
  suspend fun runSuspend(scope: CoroutineScope) {
    val cacheId = key.computeHash()
    // Only one detached caching job per cache id at a time.
    if (!repository.lock.withLock {
        if (repository.cancelledIds.contains(cacheId)) {
          false
        } else {
          repository.cancelledIds.add(cacheId)
          true
        }
      }
    ) {
      return
    }
    try {
      // withTimeout throws TimeoutCancellationException, which is a CancellationException, so a
      // timeout lands in the first catch and is rethrown after cleanup rather than logged.
      val result = withTimeout(15_000L) {
        LocalFallbackFetch(repository, text, request, provider).runSuspend(this)
      }

      val successData = (result as? UiState.Success)?.data
      // Only a Success whose second value is not "audio/wav" is cached; any other state or wav
      // data is dropped.
      if (successData != null && successData.second != "audio/wav") {
        repository.ttsCache.write(
          key,
          successData.first,
          successData.second,
          request.durable
        )
        Napier.d(tag = "MultiTtsRepositoryImpl") { cachedVoiceLogMessage(text) }
      }
    } catch (e: CancellationException) {
      cleanup(cacheId)
      throw e
    } catch (e: Exception) {
      Napier.w(
        tag = "MultiTtsRepositoryImpl",
        throwable = e
      ) { backgroundCacheFailureMessage(e) }
    } catch (e: Throwable) {
      cleanup(cacheId)
      throw e
    }
    cleanup(cacheId)
  }

  private suspend fun cleanup(cacheId: String) {
    repository.lock.withLock {
      repository.cancelledIds.remove(cacheId)
    }
  }

  private fun cachedVoiceLogMessage(text: String): String =
    "💾 [Detached] Cached cloud voice after timeout: ${text.take(30)}..."

  private fun backgroundCacheFailureMessage(e: Exception): String =
    "[Detached] Background cloud cache failed: ${e.message}"
}
