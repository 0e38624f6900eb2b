/*
 * Bundles the call's thirteen callbacks into one holder, so callers pass a single object. Any
 * callback left out at construction falls back to a do-nothing reference from the private
 * companion, so callers override only the actions they handle.
 */
package co.lordanex.meli.feature.phonecall.ui.incall

import co.lordanex.meli.feature.conversation.domain.models.FixedResponseOption

/**
 * Agrupa los callbacks de la llamada. Por defecto ninguno hace nada.
 */
class PhoneCallCallbacks(
    val onOpenMore: () -> Unit = ::defaultOpenMore,
    val onBackToMain: () -> Unit = ::defaultBackToMain,
    val onRequestHangUp: () -> Unit = ::defaultRequestHangUp,
    val onCancelHangUp: () -> Unit = ::defaultCancelHangUp,
    val onConfirmHangUp: () -> Unit = ::defaultConfirmHangUp,
    val onNextSuggestions: () -> Unit = ::defaultNextSuggestions,
    val onPrevSuggestions: () -> Unit = ::defaultPrevSuggestions,
    val onSuggestion: (String) -> Unit = ::defaultSuggestion,
    val onFixed: (FixedResponseOption, String) -> Unit = ::defaultFixed,
    val onOpenNeeds: () -> Unit = ::defaultOpenNeeds,
    val onToggleListening: (Boolean) -> Unit = ::defaultToggleListening,
    val onRequestFarewell: () -> Unit = ::defaultRequestFarewell,
    val onRequestInitiative: () -> Unit = ::defaultRequestInitiative
) {
    /**
     * These defaults are private, so they can be reached only as the constructor's default values.
     */
    private companion object {
        fun defaultOpenMore() {}
        fun defaultBackToMain() {}
        fun defaultRequestHangUp() {}
        fun defaultCancelHangUp() {}
        fun defaultConfirmHangUp() {}
        fun defaultNextSuggestions() {}
        fun defaultPrevSuggestions() {}
        /**
         * The suppression silences the unused warning, and the parameter exists only to match the
         * (String) -> Unit type of onSuggestion.
         */
        fun defaultSuggestion(@Suppress("UNUSED_PARAMETER") text: String) {}
        /**
         * Both ignored parameters are there only to match the (FixedResponseOption, String) ->
         * Unit type of onFixed.
         */
        fun defaultFixed(@Suppress("UNUSED_PARAMETER") option: FixedResponseOption, @Suppress("UNUSED_PARAMETER") text: String) {}
        fun defaultOpenNeeds() {}
        /**
         * The enabled flag is ignored, so toggling listening does nothing unless a real callback
         * is supplied.
         */
        fun defaultToggleListening(@Suppress("UNUSED_PARAMETER") enabled: Boolean) {}
        fun defaultRequestFarewell() {}
        fun defaultRequestInitiative() {}
    }
}
