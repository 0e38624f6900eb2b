/*
 * Applies one Firestore field update to the document given at construction; buildUpdates builds
 * the update and runSuspend sends it and waits for it to finish.
 */
package co.lordanex.meli.feature.account.data

import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.FieldValue
import dev.gitlive.firebase.firestore.FieldsAndValuesUpdateDSL
import io.ktor.util.date.getTimeMillis

internal class ProfileFieldsUpdater(
    private val reference: DocumentReference
) {
    suspend fun runSuspend() {
        // Both field changes go into the same updateFields request, so they are written together.
        reference.updateFields { buildUpdates(this) }
    }

    // Removes the stored photo URL and stamps the update time.
    private fun buildUpdates(dsl: FieldsAndValuesUpdateDSL) {
        with(dsl) {
            "photoUrl" to FieldValue.delete
            "updatedAt" to getTimeMillis()
        }
    }
}
