/*
 * Models a plan as either some number of free minutes or Pro.
 */
package co.lordanex.meli.feature.conversation.ui.components

internal sealed interface Plan {

    data class FreeMinutes(val minutes: Int) : Plan

    data object Pro : Plan
}
