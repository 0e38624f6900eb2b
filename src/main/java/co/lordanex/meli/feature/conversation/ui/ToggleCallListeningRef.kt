package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.onTogglePhoneCallListening as (Boolean) -> Unit. */
internal class ToggleCallListeningRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        ConversationViewModel::class.java,
        "onTogglePhoneCallListening",
        "onTogglePhoneCallListening(Z)V",
        0,
    ),
    (Boolean) -> Unit {
    /**
     * The base class keeps the receiver untyped, hence the cast; arity 1 matches this single
     * Boolean parameter.
     */
    override fun invoke(p1: Boolean) = (receiver as ConversationViewModel).onTogglePhoneCallListening(p1)
}
