package co.lordanex.meli.feature.contacts.addmemory

import androidx.compose.runtime.MutableState
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.coroutines.CoroutineScope

/**
 * Pairs one store with one contact, and each call of runInScope writes to that store exactly once.
 */
internal class ContactSaveAction(
    private val store: MutableState<LocalDate>,
    private val contact: LocalDate
) {
    suspend fun runInScope(scope: CoroutineScope) {
        // Moves the value one month forward and hands the result to the store.
        store.value = contact.plus(1, DateTimeUnit.MONTH)
    }
}
