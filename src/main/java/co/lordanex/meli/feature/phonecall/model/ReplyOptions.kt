package co.lordanex.meli.feature.phonecall.model

/**
 * Builds the quick options shown in the overlay as a pure function of the call context —
 * no Android types.
 *
 * @param type the classification of what the Partner just said
 * @param suggestWrapUp whether to offer [ReplyOption.WRAP_UP] after a statement
 * @param eligible whether any options should be shown at all
 * @param hasPrev whether a previous page exists
 * @param hasNext whether a next page exists
 * @param typed whether to offer options fitted to [type]
 */
fun buildOptions(
    type: UtteranceType,
    suggestWrapUp: Boolean,
    eligible: Boolean,
    hasPrev: Boolean = false,
    hasNext: Boolean = false,
    typed: Boolean = false,
): List<ReplyOption> {
    // Ineligible yields an empty list, overriding paging and typing alike.
    if (!eligible) return emptyList()

    // Paging wins over typing: with either arrow present, type, typed and suggestWrapUp are
    // ignored.
    if (hasPrev || hasNext) {
        // Paging: the available arrows, then the hand.
        return listOfNotNull(
            if (hasPrev) ReplyOption.PREV else null,
            if (hasNext) ReplyOption.NEXT else null,
            ReplyOption.WAIT,
        )
    }

    if (typed) {
        return when (type) {
            UtteranceType.YES_NO_QUESTION -> listOf(ReplyOption.YES, ReplyOption.NO, ReplyOption.WAIT)
            UtteranceType.OPEN_QUESTION -> listOf(ReplyOption.THINKING, ReplyOption.REPEAT, ReplyOption.WAIT)
            UtteranceType.NOT_HEARD -> listOf(ReplyOption.IM_HERE, ReplyOption.WRITING, ReplyOption.WAIT)
            UtteranceType.PARTNER_FAREWELL -> listOf(ReplyOption.OKAY, ReplyOption.GOODBYE, ReplyOption.WAIT)
            UtteranceType.STATEMENT ->
                if (suggestWrapUp) {
                    // WRAP_UP takes GOT_IT's slot, so only one speaking option remains; WAIT stays
                    // last.
                    listOf(ReplyOption.ACK, ReplyOption.WRAP_UP, ReplyOption.WAIT)
                } else {
                    listOf(ReplyOption.ACK, ReplyOption.GOT_IT, ReplyOption.WAIT)
                }
        }
    }

    // The untyped fallback ignores type, so even a statement or farewell gets yes/no.
    return listOf(ReplyOption.YES, ReplyOption.NO, ReplyOption.WAIT)
}
