/*
 * Coarse lockout length named by a role policy, holding no time value itself.
 */
package co.lordanex.meli.core.interaction

enum class PressDuration {
    SHORT,
    NORMAL,
    LONG,
}
