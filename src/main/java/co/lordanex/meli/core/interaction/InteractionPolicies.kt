/*
 * Maps each InteractionKind to a fixed RolePolicy, which resolve combines with the app-wide
 * configuration. The when is exhaustive over the enum, so a new kind will not compile until it
 * gets a policy here. The two positional arguments are the haptic event and the press duration
 * that scales the lockout window.
 */
package co.lordanex.meli.core.interaction

/**
 * Registry of the fixed [RolePolicy] of each [InteractionKind].
 */
object InteractionPolicies {

    internal fun policyFor(kind: InteractionKind): RolePolicy = when (kind) {
        InteractionKind.Primary -> RolePolicy(
            HapticEvent.Confirm, PressDuration.NORMAL,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = true, dwellCritical = false,
        )
        // Because allowDoubleClick is true, resolve sets the lockout to zero, so the SHORT
        // duration here has no effect on lockoutMs.
        InteractionKind.Playback -> RolePolicy(
            HapticEvent.Selection, PressDuration.SHORT,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = true, disableOnLoading = false, dwellCritical = false,
        )
        InteractionKind.Navigation -> RolePolicy(
            HapticEvent.Selection, PressDuration.NORMAL,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = false, dwellCritical = false,
        )
        InteractionKind.AnswerSelection -> RolePolicy(
            HapticEvent.Selection, PressDuration.LONG,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = true, dwellCritical = false,
        )
        InteractionKind.Toggle -> RolePolicy(
            HapticEvent.ToggleOn, PressDuration.NORMAL,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = false, dwellCritical = false,
        )
        InteractionKind.Confirmation -> RolePolicy(
            HapticEvent.Success, PressDuration.NORMAL,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = true, dwellCritical = false,
        )
        InteractionKind.Cancel -> RolePolicy(
            HapticEvent.Selection, PressDuration.NORMAL,
            requiresStabilization = true, requiresConfirmation = false,
            allowDoubleClick = false, disableOnLoading = false, dwellCritical = false,
        )
        // This is the only role that requires confirmation, and resolve still shows the dialog
        // only when config.confirmDangerous is true. With a 300 ms config lockout and LONG
        // duration, the window is 300 * 3 / 2 = 450 ms.
        InteractionKind.Dangerous -> RolePolicy(
            HapticEvent.Warning, PressDuration.LONG,
            requiresStabilization = true, requiresConfirmation = true,
            allowDoubleClick = false, disableOnLoading = true, dwellCritical = true,
        )
        // This is the only role without stabilization, so resolve gives it a zero hold. Double
        // clicks are allowed, so its lockout is also zero.
        InteractionKind.Emergency -> RolePolicy(
            HapticEvent.Confirm, PressDuration.SHORT,
            requiresStabilization = false, requiresConfirmation = false,
            allowDoubleClick = true, disableOnLoading = false, dwellCritical = false,
        )
    }
}
