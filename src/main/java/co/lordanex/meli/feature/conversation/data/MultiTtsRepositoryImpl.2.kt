package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q
import kotlinx.coroutines.aU
import kotlinx.coroutines.aa
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.Pair
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Keeps the latest user profile from the account repository and raises a refresh event whenever
 * that profile changes.
 */
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val ttsCache: TtsCache,
    private val localTts: TtsPlayer?,
    private val speechCallback: SpeechCallback?,
    private val messageCache: AudioStreamFetcher? = null,
    private val voiceCloneRepository: VoiceCloneRepository? = null,
) : SpeechRepository {

    private var enabled = false
    private val scope = CoroutineScope(aU.a(null).plus(aa.a()))
    /**
     * Volatile because the collector coroutine writes this while other threads read it.
     */
    @Volatile private var userProfile: UserProfile? = null
    private val mutex = Mutex()
    private val pendingKeys: MutableSet<String> = LinkedHashSet()
    private val pendingRequests: MutableMap<String, Q<UiState<Pair<ByteArray, String>>>> = LinkedHashMap()

    init {
        // Keep the cached profile current and notify observers on each change
        scope.launch {
            accountRepository
                .observeUserProfile()
                .collect {
                    userProfile = it
                    // tryEmit never suspends the collector. If a signal is still buffered, the new
                    // one is dropped, so a burst of profile changes reaches observers as one
                    // refresh.
                    refreshSignal.tryEmit(Unit)
                }
        }
    }

    /**
     * One extra slot lets tryEmit succeed without waiting for a collector. With no subscribers the
     * signal is discarded.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Read-only view, so callers can observe but cannot emit.
     */
    private val events: SharedFlow<Unit> = refreshSignal.asSharedFlow()

    override fun observeEvents(): SharedFlow<Unit> = events

    companion object

}
