package co.lordanex.meli.feature.phonecall.model

/**
 * Coarse classification of what the *Partner* just said — i.e. what kind of quick reply
 * makes sense for Meli to offer.
 */
enum class UtteranceType {
    /** A question that expects yes/no (e.g. "Are you coming?"). */
    YES_NO_QUESTION,
    /** An open question that needs real composition (e.g. "What time works?"). */
    OPEN_QUESTION,
    /** The partner cannot tell that the caller is actually there. */
    NOT_HEARD,
    /** The partner wants to end the call. */
    PARTNER_FAREWELL,
    /** A statement after which a plain acknowledgement is the right move. */
    STATEMENT,
}
