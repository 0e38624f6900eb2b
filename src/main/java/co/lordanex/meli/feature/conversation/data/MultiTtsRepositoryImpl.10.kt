// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.domain.model.Gender as ContactGender
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q

class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val cloudVoiceClient: CloudTtsSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val ttsCache: TtsCache,
    private val localTts: TtsPlayer,
) : SpeechRepository {


    private var isLocalTtsInitialized: Boolean = false
    private val appScope: CoroutineScope

    /**
     * Volatile so that a profile written on one thread is seen by later reads elsewhere. Readers
     * copy it to a local first, as in appendHebrewGenderHint.
     */
    @Volatile
    private var userProfile: UserProfile? = null

    // Guards the in-flight requests below
    private val lock: kotlinx.coroutines.f.a_2
    private val pendingKeys: MutableSet<String>
    private val pendingRequests: MutableMap<String, Q<UiState<Pair<ByteArray, String>>>>


}
