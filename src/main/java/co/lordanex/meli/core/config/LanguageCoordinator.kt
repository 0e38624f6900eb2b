/*
 * Holds the language controller alongside the user profile repository, profile-name use case,
 * fixed-response TTS manager and a coroutine scope, and declares no methods of its own.
 */
package co.lordanex.meli.core.config

import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import kotlinx.coroutines.CoroutineScope

/**
 * All five dependencies arrive through the constructor and are kept as private read-only
 * properties.
 */
internal class LanguageCoordinator(
    private val languageController: LanguageController,
    private val accountRepository: UserProfileRepository,
    private val settingsRepository: ProfileNameUseCase,
    private val conversationRepository: FixedResponseTtsManager,
    private val scope: CoroutineScope,
) {
    public companion object
}
