/*
 * Builds a ChatReplyUseCase for Koin by resolving a ResponseGenerator from the given scope and
 * passing it in as the repository. Any parameters supplied through the ParametersHolder are
 * ignored.
 */
package co.lordanex.meli

import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator
import co.lordanex.meli.feature.conversation.domain.tts.ChatReplyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConversationUseCaseFactory : (Scope, ParametersHolder) -> ChatReplyUseCase {
    override operator fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): ChatReplyUseCase = createUseCase(scope, holder)

    private fun createUseCase(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") holder: ParametersHolder,
    ): ChatReplyUseCase {
        // Koin's get throws if the scope has no ResponseGenerator binding.
        val responseGenerator: ResponseGenerator = scope.get()
        return ChatReplyUseCase(
            repository = responseGenerator,
        )
    }
}
