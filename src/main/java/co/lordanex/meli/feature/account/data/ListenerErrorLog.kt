/*
 * Formats the log message for a failed Firestore profile listener.
 */
package co.lordanex.meli.feature.account.data

internal class ListenerErrorLog(
    private val cause: Throwable,
) {
    fun buildMessage(): String = "Firestore listener error (PERMISSION_DENIED likely): ${cause.message}"
}
