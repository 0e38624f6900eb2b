/*
 * Supplies a suspend check that succeeds on every call without asking anything.
 */
package co.lordanex.meli.feature.conversation.ui

internal class AlwaysGrantedCheck : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = true
}
