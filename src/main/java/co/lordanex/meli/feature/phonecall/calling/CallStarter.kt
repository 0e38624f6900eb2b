/*
 * Starts an outgoing call to a contact, with optional goal text.
 */
package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.feature.contacts.model.ContactPerson

interface CallStarter {
    suspend fun startCall(
        contact: ContactPerson,
        goal: String? = null,
    ): Result<Unit>
}
