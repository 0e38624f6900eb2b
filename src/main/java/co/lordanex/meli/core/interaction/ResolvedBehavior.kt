/*
 * Final per-control values: hold, slop and lockout as plain numbers, plus the haptic to play and
 * the behavior flags.
 */
package co.lordanex.meli.core.interaction

internal data class ResolvedBehavior(
    val holdMs: Long,
    val slopDp: Float,
    val lockoutMs: Long,
    val haptic: HapticEvent,
    val hapticIntensity: HapticIntensity,
    val requiresConfirmation: Boolean,
    val disableOnLoading: Boolean,
    val dwellCritical: Boolean,
)
