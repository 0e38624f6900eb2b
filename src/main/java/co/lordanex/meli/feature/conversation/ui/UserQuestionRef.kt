package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.onUserQuestionReceived as (String) -> Unit. */
internal class UserQuestionRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        ConversationViewModel::class.java,
        "onUserQuestionReceived",
        "onUserQuestionReceived(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * The name and descriptor identify the target; both must change if onUserQuestionReceived is
     * renamed or retyped.
     */
    override fun invoke(p1: String) = (receiver as ConversationViewModel).onUserQuestionReceived(p1)
}
