/*
 * Implements TextTranslator by treating the call ID as a key in the Firestore "calls" collection
 * and suspending until that document holds a non-blank "summary" string. A live snapshot listener
 * does the waiting, and a timeout around it bounds the wait; nothing is kept between calls.
 */
package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.feature.phonecall.calling.TextTranslator
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException

class CallSummaryRepository(
    private val firestore: FirebaseFirestore
) : TextTranslator {
    /**
     * Waits for the server-side summary of the call to appear (up to 45s).
     * Returns null on timeout or when listening fails.
     */
    override suspend fun translate(callId: String): String? {
        return withTimeoutOrNull(45_000L) {
            try {
                val doc = firestore
                    .collection("calls")
                    .document(callId)
                // Each snapshot maps to null while the document is missing, and first() skips null
                // or blank values. A document created empty and filled in later therefore still
                // resolves once the summary lands, and first() then stops collecting.
                doc.snapshots
                    .map { snapshot ->
                        if (!snapshot.exists) null else snapshot.get<String?>("summary")
                    }
                    .first { summary -> !summary.isNullOrBlank() }
            } catch (e: CancellationException) {
                // Rethrown so that the timeout and any cancellation by the caller reach the
                // coroutine machinery instead of being logged here as a listen failure.
                throw e
            } catch (e: Exception) {
                Napier.w(tag = "CallSummaryRepository") {
                    "⚠️ summary listen failed: ${e.message}"
                }
                null
            }
        }
    }

    private companion object
}
