// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.VoiceGenderMapper
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.a.x
import kotlinx.coroutines.withTimeout

// Text-to-speech repository: synthesis on the local engine, and through providers
// with retries and a fallback to another provider.
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer?,
    private val ioDispatcher: SpeechCallback?,
    private val scope: CoroutineScope,
    private val refreshSignal: x<Unit>,
) : SpeechRepository {

    @Volatile
    private var userProfile: UserProfile? = null
    private val pendingRequests = mutableMapOf<String, Q<UiState<Pair<ByteArray, String>>>>()

    companion object {
    }


}
