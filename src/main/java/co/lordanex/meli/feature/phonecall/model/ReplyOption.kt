package co.lordanex.meli.feature.phonecall.model

/**
 * The full catalogue of Meli quick reply options.
 *
 * @param speaks `true` for an **answer** (words from the caller, spoken out loud to the
 * Partner); `false` for **control** (wrap-up / previous / next), which must never be spoken.
 *
 * Which option shows up, in which order, is decided by [buildOptions]; this file only
 * defines what each option is and whether it speaks.
 */
enum class ReplyOption(val speaks: Boolean) {

    // — answers —

    YES(speaks = true),

    /**
     * Paired with YES both for yes/no questions and for the untyped fallback.
     */
    NO(speaks = true),

    /**
     * Every non-empty list from buildOptions ends with this option, paging included, so it is
     * always reachable.
     */
    WAIT(speaks = true),

    THINKING(speaks = true),

    REPEAT(speaks = true),

    ACK(speaks = true),

    GOT_IT(speaks = true),

    IM_HERE(speaks = true),

    WRITING(speaks = true),

    OKAY(speaks = true),

    GOODBYE(speaks = true),

    // — control (never spoken) —

    /** Offer to wrap up. */
    WRAP_UP(speaks = false),

    /** Previous page. */
    PREV(speaks = false),

    /** Next page. */
    NEXT(speaks = false),
}
