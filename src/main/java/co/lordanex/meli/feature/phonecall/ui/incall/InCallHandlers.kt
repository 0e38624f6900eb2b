/*
 * Wraps InCallViewModel actions as function objects and a flow collector, so UI callbacks and
 * flows can hold them without lambdas. Most wrappers keep only their view model and pass each call
 * straight through, except SendSuggestionsAction, which skips empty lists, and WarningCollector,
 * which turns each emission into a warning.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import co.lordanex.meli.core.ui2.NotificationBus

class InCallHandlers {

    /**
     * The emitted value is ignored, and each emission calls emitWarning once with the same fixed
     * message.
     */
    class WarningCollector(private val message: String) : kotlinx.coroutines.flow.FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            NotificationBus.emitWarning(message)
        }
    }

    class HangUpFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.hangUp()
    }

    class SendSuggestionsAction(private val list: List<kotlin.String>, private val vm: InCallViewModel) {
        /**
         * An empty list returns Unit without calling the view model, so nothing is prewarmed. A
         * non-empty list is prewarmed on the call manager through showSuggestions.
         */
        suspend operator fun invoke() = if (list.isNotEmpty()) vm.showSuggestions(list) else Unit
    }

    /**
     * selectSuggestion drops the pick while a spoken snapshot is held or suggestions are loading.
     */
    class SuggestionSelectedFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
        override operator fun invoke(p1: kotlin.String) = receiver.selectSuggestion(p1)
    }

    class TypedTextChangedFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
        override operator fun invoke(p1: kotlin.String) = receiver.setTypedText(p1)
    }

    /**
     * Sends the text stored through TypedTextChangedFunctionRef, so edits must reach the view
     * model first. Blank text, or a send already in flight, is ignored.
     */
    class SendTypedFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.sendTypedText()
    }

    /**
     * Each call flips the open flag, so two calls in a row leave it as it was.
     */
    class KeyboardToggleFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.toggleKeyboard()
    }

    class SuggestionSelectedFunctionRef2(private val receiver: InCallViewModel): kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
        override operator fun invoke(p1: kotlin.String) = receiver.selectSuggestion(p1)
    }

    class RequestInitiativeFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.requestInitiativeSuggestions()
    }

    /**
     * beginTurn sets the awaiting-selection gate, which stays set until the view model releases
     * it.
     */
    class OpenNeedsFlowFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.beginTurn()
    }

    class KeyboardToggleFunctionRef2(private val receiver: InCallViewModel): kotlin.jvm.functions.Function0<kotlin.Unit> {
        override operator fun invoke() = receiver.toggleKeyboard()
    }

    /**
     * Passes the given flag through without flipping the current value.
     */
    class ToggleListeningFunctionRef(private val receiver: InCallViewModel): kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
        override operator fun invoke(p1: kotlin.Boolean) = receiver.setCallActive(p1)
    }
}
