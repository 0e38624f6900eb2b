package co.lordanex.meli.feature.contacts.addmemory

import androidx.compose.runtime.MutableState
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.coroutines.CoroutineScope

internal class ContactRemoveAction(
    private val store: MutableState<LocalDate>,
    private val contact: LocalDate
) {
    /**
     * This mirrors ContactSaveAction and differs only in moving back instead of forward.
     */
    suspend fun runInScope(scope: CoroutineScope) {
        // Moves the value one month back and hands the result to the store.
        store.value = contact.minus(1, DateTimeUnit.MONTH)
    }
}
