/*
 * Supplies the log message used when no user is signed in.
 */
package co.lordanex.meli.feature.account.data

internal object NoUserLog {
    fun buildMessage(): String = "Observing profile: No authenticated user, emitting null"
}
