package co.lordanex.meli.feature.phonecall.calling

/**
 * What the primary call action should do given the user's wallet state.
 *
 * See [CallWalletState.nextAction] for how `{isPro, totalSeconds}` maps to
 * one of these three actions.
 */
enum class CallAction {
    /** Has minutes → place the call. */
    CALL,

    /** Non-Pro user with no minutes → suggest the Pro upgrade. */
    UPGRADE_PRO,

    /** Pro user with no minutes → suggest buying minutes. */
    BUY_MINUTES,
}
