package co.lordanex.meli.feature.contacts.addmemory

import com.b.a.a.f_2
import kotlinx.c.E
import kotlinx.c.G
import kotlinx.coroutines.CoroutineScope

private class ContactRemoveAction(
    private val store: f_2,
    private val contact: E
) {
    /**
     * This mirrors ContactSaveAction and differs only in calling G.a instead of G.b.
     */
    suspend fun runInScope(scope: CoroutineScope) {
        // Moves the value by one unit with G.a and hands the result to the store.
        store.a(G.a(contact, 1, kotlinx.c.f_2.Companion.b()))
    }
}
