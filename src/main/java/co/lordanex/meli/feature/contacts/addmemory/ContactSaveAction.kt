package co.lordanex.meli.feature.contacts.addmemory

import com.b.a.a.f_2
import kotlinx.c.E
import kotlinx.c.G
import kotlinx.coroutines.CoroutineScope

/**
 * Pairs one store with one contact, and each call of runInScope writes to that store exactly once.
 */
private class ContactSaveAction(
    private val store: f_2,
    private val contact: E
) {
    suspend fun runInScope(scope: CoroutineScope) {
        // Moves the value by one unit with G.b and hands the result to the store.
        store.a(G.b(contact, 1, kotlinx.c.f_2.Companion.b()))
    }
}
