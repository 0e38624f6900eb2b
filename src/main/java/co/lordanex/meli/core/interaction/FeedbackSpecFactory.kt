package co.lordanex.meli.core.interaction

/**
 * Composes a role's fixed [RolePolicy] with the app-wide [InteractionConfig]
 * into a [ResolvedBehavior].
 */
internal fun resolve(
    kind: InteractionKind,
    config: InteractionConfig,
    overrideHaptic: HapticEvent? = null,
): ResolvedBehavior {
    val policy = InteractionPolicies.policyFor(kind)
    // Roles without stabilization activate immediately, whatever hold is configured.
    val holdMs = if (policy.requiresStabilization) config.holdMs else 0L
    // A role that allows double clicks opens no lockout window;
    // otherwise the window scales with its press duration.
    val lockoutMs = if (policy.allowDoubleClick) {
        0L
    } else {
        // With 300 ms: SHORT gives 150, NORMAL 300, LONG 450. Integer division truncates, so 301
        // gives 150 and 451.
        when (policy.lockout) {
            PressDuration.SHORT -> config.lockoutMs / 2
            PressDuration.NORMAL -> config.lockoutMs
            PressDuration.LONG -> config.lockoutMs * 3 / 2
        }
    }
    // Confirmation needs both the role flag and the app setting. Only the haptic event can be
    // overridden per call.
    return ResolvedBehavior(
        holdMs = holdMs,
        slopDp = config.slopDp,
        lockoutMs = lockoutMs,
        haptic = overrideHaptic ?: policy.haptic,
        hapticIntensity = config.hapticIntensity,
        requiresConfirmation = policy.requiresConfirmation && config.confirmDangerous,
        disableOnLoading = policy.disableOnLoading,
        dwellCritical = policy.dwellCritical,
    )
}
