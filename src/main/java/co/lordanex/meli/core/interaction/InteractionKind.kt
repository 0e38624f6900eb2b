package co.lordanex.meli.core.interaction

/**
 * Closed vocabulary of interaction roles.
 *
 * Each role owns a fixed [RolePolicy] in [InteractionPolicies] (haptic
 * semantics, lockout class, stabilization/confirmation/double-click/loading/
 * dwell flags).
 */
enum class InteractionKind {
    /** Main affirmative action of a screen. */
    Primary,
    /** Play/pause/next/replay/seek. Short lockout. */
    Playback,
    /** Back, tabs, drawer, entering a category, bookshelf. */
    Navigation,
    /** Transcript/quiz fragment that answers the moderator. */
    AnswerSelection,
    /** Switch on/off. */
    Toggle,
    /** Successful confirmation of create/rename/save/send. */
    Confirmation,
    /** Dismiss/cancel. */
    Cancel,
    /** Delete/finish/exit: long lockout, warning haptic, explicit confirm. */
    Dangerous,
    /** Call for help: no stabilization hold, no lockout. */
    Emergency,
}
