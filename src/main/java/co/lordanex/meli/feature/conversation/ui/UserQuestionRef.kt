package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.sendUserQuestion as (String) -> Unit. */
internal class UserQuestionRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        ConversationViewModel::class.java,
        "sendUserQuestion",
        "sendUserQuestion(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Any? {
    /**
     * The name and descriptor identify the target; both must change if sendUserQuestion is
     * renamed or retyped.
     */
    override fun invoke(p1: String) = (receiver as ConversationViewModel).sendUserQuestion(p1)
}
