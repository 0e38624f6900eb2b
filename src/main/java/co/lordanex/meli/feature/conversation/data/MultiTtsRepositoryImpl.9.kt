// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Routes a synthesis request to the Gemini, OpenAI or cloned-voice source. Failures come back as
 * UiState.Error instead of being thrown; only cancellation propagates.
 */
class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer,
    private val messageCache: AudioStreamFetcher?,
) : SpeechRepository {
    private val scope = CoroutineScope(SupervisorJob())

    @Volatile
    private var userProfile: UserProfile? = null

    private var localTtsReady = false

    companion object {
        private const val TAG = "MultiTtsRepositoryImpl"
    }

}
