package co.lordanex.meli.feature.contacts.model

/** Conversation stage of the current call. */
sealed class ConversationStage {
    /**
     * Stages are singletons, so a when over ConversationStage can be exhaustive.
     */
    object Idle : ConversationStage()

    object Listening : ConversationStage()

    object Speaking : ConversationStage()

    object Ended : ConversationStage()
}
