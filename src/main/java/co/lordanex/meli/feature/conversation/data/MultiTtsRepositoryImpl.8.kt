// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.audio.StreamingPlayback
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

class MultiTtsRepositoryImpl(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val messageCache: AudioStreamFetcher? = null,
    private val voiceCloneRepository: VoiceCloneRepository? = null,
    private val localTts: TtsPlayer? = null
) : SpeechRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile
    private var userProfile: UserProfile? = null
    private val lock = Mutex()

    companion object
}
