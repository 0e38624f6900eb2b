/*
 * Each step up raises the hold, touch slop and lockout together, and NORMAL adds no hold delay.
 */
package co.lordanex.meli.core.interaction

internal enum class StabilityPreset(
    val holdMs: Long,
    val slopDp: Float,
    val lockoutMs: Long,
) {
    NORMAL(0, 8f, 300),
    STABLE(200, 16f, 500),
    VERY_STABLE(500, 28f, 750),
}
