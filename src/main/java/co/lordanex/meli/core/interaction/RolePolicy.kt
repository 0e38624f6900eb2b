/*
 * Per-role rules that give lockout as a PressDuration rather than as milliseconds.
 */
package co.lordanex.meli.core.interaction

internal data class RolePolicy(
    val haptic: HapticEvent,
    val lockout: PressDuration,
    val requiresStabilization: Boolean,
    val requiresConfirmation: Boolean,
    val allowDoubleClick: Boolean,
    val disableOnLoading: Boolean,
    val dwellCritical: Boolean,
)
