/*
 * Holds a PromptManager in a private field but defines no methods, only an empty companion object.
 */
package co.lordanex.meli.domain.usecase

import co.lordanex.meli.prompts.PromptManager

class ProfileNameUseCases(
    private val profileRepository: PromptManager
) {
    companion object
}
