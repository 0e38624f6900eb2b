// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.SynthesisResult
import co.lordanex.meli.feature.conversation.domain.repository.AudioCacheKey
import co.lordanex.meli.feature.conversation.domain.repository.InMemoryQuoteAudioDataSource
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements SpeechRepository over a Gemini TTS source, optional local TTS parts, a cache and a
 * cloud voice client, and sets up the coroutine scope, lock and mutable state that synthesis work
 * shares.
 */
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val inMemoryCache: InMemoryQuoteAudioDataSource = InMemoryQuoteAudioDataSource(),
    private val localTts: TtsPlayer? = null,
    private val localTtsSynthesis: GemmaTtsSynthesisDataSource? = null,
    private val ttsService: TtsService? = null,
    private val audioConverter: TtsCache,
    private val cloudVoiceClient: CloudVoiceClient,
    private val accountRepository: UserProfileRepository,
    private val conversationRepository: ConversationRepository,
) : SpeechRepository {
    /**
     * SupervisorJob stops one failed child coroutine from cancelling its siblings, and
     * Dispatchers.Default runs them off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * A kotlinx Mutex is not reentrant, so calling withLock again while already holding it
     * suspends forever.
     */
    private val lock = Mutex()
    private var localTtsReady: Boolean = false
    /**
     * A plain mutableMapOf is not thread-safe, so concurrent access from Default threads needs
     * outside coordination.
     */
    private val pendingRequests: MutableMap<String, Deferred<SynthesisResult<Pair<ByteArray, String>>>> = mutableMapOf()
    @Volatile
    private var userProfile: UserProfile? = null


    companion object
}
