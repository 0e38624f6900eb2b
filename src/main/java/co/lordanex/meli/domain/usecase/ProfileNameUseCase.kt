package co.lordanex.meli.domain.usecase

import co.lordanex.meli.prompts.PromptManager
import co.lordanex.meli.feature.account.domain.models.getLocaleTag
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

/**
 * Use case that obtains a prompt from the PromptManager, either by building one
 * for a locale (taken from the caller or from the user's profile) or by fetching
 * the latest saved one.
 */
class ProfileNameUseCase(
    private val profileRepository: PromptManager,
    private val accountRepository: UserProfileRepository,
) {
    /**
     * Builds or fetches the prompt.
     * 
     * @param fromProfile If true, builds and saves a prompt for the given locale, falling back to
     * the locale tag of the profile from UserProfileRepository; otherwise fetches and saves the latest prompt
     * @param name Optional locale to use; when null and [fromProfile] is true, the profile is loaded
     * @return Result containing the prompt
     */
    suspend fun loadDisplayName(
        fromProfile: Boolean = false,
        name: String? = null
    ): Result<String> {
        // When fromProfile is false, name is ignored.
        return if (fromProfile) {
            // A non-null name wins, and the profile is then never fetched. A failed profile load
            // does not fail this call: getOrNull() turns the failure into null, and getLocaleTag()
            // receives that null.
            val locale = name ?: accountRepository.getUserProfile().getOrNull().getLocaleTag()
            profileRepository.buildAndSavePrompt(
                language = locale,
            )
        } else {
            profileRepository.fetchAndSaveLatestPrompt()
        }
    }
}
