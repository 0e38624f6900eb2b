// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// This file is an excerpt of MultiTtsRepositoryImpl. It holds the routine that synthesizes speech
// with the given provider, optionally under a timeout with local fallback, and then caches the result.
// Members used here but declared elsewhere in the class:
//   suspend fun synthesizeWithProvider(text: String, options: SpeechRequest, provider: TtsProvider): UiState<Pair<ByteArray, String>>
//   suspend fun synthesizeLocal(text: String, settings: LocalTtsSettings, voiceName: String? (has a default)): UiState<Pair<ByteArray, String>>
//   fun launchPlayback(text: String, options: SpeechRequest, cacheKey: TtsCacheKey?, provider: TtsProvider)
//   fun describeSelectedProvider(provider: TtsProvider, text: String): String
//   fun describeOptions(options: SpeechRequest, voiceSettings: Any?): String
//   fun describeSelectedContact(contact: ContactPerson): String
//   fun describeCloudTimeout(timeoutMs: Long): String
//   fun describeLocalFallbackTimeout(): String
//   fun describeCloudFailed(): String
class MultiTtsRepositoryImpl(/* ... */) : SpeechRepository {

    companion object

    private val api: GeminiTtsDataSource
    private val settingsStore: SettingsStore
    private val accountRepository: UserProfileRepository
    private val audioConverter: TtsCache
    private val localTts: TtsPlayer
    private val ioDispatcher: SpeechCallback?
    private var localTtsReady: Boolean = false

    @Volatile
    private var userProfile: UserProfile? = null

}
