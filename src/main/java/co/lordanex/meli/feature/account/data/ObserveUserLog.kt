/*
 * Formats the log message naming the user whose profile is observed.
 */
package co.lordanex.meli.feature.account.data

internal class ObserveUserLog(
    private val userId: String,
) {
    fun buildMessage(): String = "Observing profile for user: $userId"
}
