package co.lordanex.meli.core.interaction

/**
 * Semantic haptic events carried by [ResolvedBehavior].
 */
enum class HapticEvent {
    Selection,
    Confirm,
    Success,
    Warning,
    Error,
    ToggleOn,
    /**
     * No role policy uses ToggleOff; it can only arrive through resolve's overrideHaptic.
     */
    ToggleOff,
    LongPress,
}
