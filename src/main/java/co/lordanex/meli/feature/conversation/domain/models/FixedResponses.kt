/*
 * Defines five canned reply options as single shared values and hands them out alone or in preset
 * groups. Each getter returns the same instance or list on every call, so callers can compare
 * results with plain equality.
 */
package co.lordanex.meli.feature.conversation.domain.models

object FixedResponses {
    /**
     * Yes, no and wait all share priority 0. Only repeat and change topic carry higher values.
     */
    private val YES_OPTION = FixedResponseOption(
        id = "yes_response",
        textKey = "fixed_response_yes",
        priority = 0
    )

    private val NO_OPTION = FixedResponseOption(
        id = "no_response",
        textKey = "fixed_response_no",
        priority = 0
    )

    private val REPEAT_OPTION = FixedResponseOption(
        id = "repeat_request",
        textKey = "fixed_response_repeat",
        priority = 1
    )

    private val CHANGE_TOPIC_OPTION = FixedResponseOption(
        id = "change_topic",
        textKey = "fixed_response_change_topic",
        priority = 2
    )

    private val WAIT_OPTION = FixedResponseOption(
        id = "wait_response",
        textKey = "fixed_response_wait",
        priority = 0
    )

    /**
     * Sorting by priority puts repeat (1) before change topic (2). This already matches the listed
     * order, so the sort leaves it unchanged.
     */
    private val BY_PRIORITY_OPTIONS: List<FixedResponseOption> =
        listOf(REPEAT_OPTION, CHANGE_TOPIC_OPTION).sortedBy { it.priority }

    private val YES_NO_OPTIONS: List<FixedResponseOption> = listOf(YES_OPTION, NO_OPTION)

    private val YES_NO_WAIT_OPTIONS: List<FixedResponseOption> = listOf(YES_OPTION, NO_OPTION, WAIT_OPTION)

    /**
     * Resulting order is repeat, change topic, yes, no, wait: five entries with no duplicates.
     */
    private val ALL_OPTIONS: List<FixedResponseOption> =
        BY_PRIORITY_OPTIONS + YES_NO_OPTIONS + WAIT_OPTION

    fun getYesOption(): FixedResponseOption = YES_OPTION
    fun getNoOption(): FixedResponseOption = NO_OPTION
    fun getRepeatOption(): FixedResponseOption = REPEAT_OPTION
    fun getWaitOption(): FixedResponseOption = WAIT_OPTION

    fun getByPriorityOptions(): List<FixedResponseOption> = BY_PRIORITY_OPTIONS

    fun getYesNoOptions(): List<FixedResponseOption> = YES_NO_OPTIONS

    fun getYesNoWaitOptions(): List<FixedResponseOption> = YES_NO_WAIT_OPTIONS

    fun getAllOptions(): List<FixedResponseOption> = ALL_OPTIONS
}
