/*
 * Call lifecycle states, each paired with the string that fromWireName maps back to it.
 */
package co.lordanex.meli.feature.phonecall.playback.model

enum class CallState(val wireName: String) {
    IDLE("idle"),
    /**
     * PREPARING is looked up by "created", not by its own name.
     */
    PREPARING("created"),
    DIALING("dialing"),
    RINGING("ringing"),
    IN_CALL("in_call"),
    ENDED("ended"),
    FAILED("failed");

    /**
     * IDLE is neither ongoing nor terminal.
     */
    val isOngoing: Boolean
        get() = this == PREPARING || this == DIALING || this == RINGING || this == IN_CALL

    val isTerminal: Boolean
        get() = this == ENDED || this == FAILED

    companion object {
        /**
         * Returns null for a null or unknown name instead of throwing.
         */
        fun fromWireName(value: String?): CallState? = entries.find { it.wireName == value }
    }
}
