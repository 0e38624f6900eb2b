package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.pickResponse as () -> Unit. */
internal class HideContactSheetRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "pickResponse",
        "pickResponse()V",
        0,
    ),
    () -> Any? {
    /**
     * Arity 0 and the "()V" descriptor must stay in step with this no-argument
     * pickResponse call.
     */
    override fun invoke() = (receiver as ConversationViewModel).pickResponse()
}
