/*
 * Supplies the log message used when a profile snapshot fails decoding.
 */
package co.lordanex.meli.feature.account.data

internal object ParseErrorLog {
    fun buildMessage(): String = "Failed to parse profile snapshot"
}
