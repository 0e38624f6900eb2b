// Not built: the members of this part now stand in MultiTtsRepositoryImpl.2.kt, the one built copy of the
// class; what remains repeats its constructor and imports (kept out of the build, pom.xml).
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Declares the app-wide SpeechRepository as a singleton that the injector builds once, passing a
 * Gemini TTS data source, settings and profile stores, a TtsCache held as audioConverter, a
 * TtsPlayer held as localTts, an optional VoiceCloneRepository and the CoroutineScope bound under
 * the name "applicationScope".
 */
@Singleton
class MultiTtsRepositoryImpl @Inject constructor(
    private val api: GeminiTtsDataSource,
    private val settingsStore: SettingsStore,
    private val accountRepository: UserProfileRepository,
    private val audioConverter: TtsCache,
    private val localTts: TtsPlayer,
    private val voiceCloneRepository: VoiceCloneRepository?,
    @param:Named("applicationScope") private val scope: CoroutineScope,
) : SpeechRepository {

    /**
     * Starts false and, because the class is a singleton, is shared by every caller of the one
     * instance.
     */
    private var localTtsReady: Boolean = false

    /**
     * Has no body, so it adds only the Companion holder and no constants or factory members.
     */
    companion object


}
