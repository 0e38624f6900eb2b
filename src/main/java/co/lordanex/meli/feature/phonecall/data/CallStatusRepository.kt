/*
 * Turns live changes to one Firestore call document into a flow of RemoteCallStatus values,
 * reading each snapshot field by field and logging a warning if the listener fails.
 */
package co.lordanex.meli.feature.phonecall.data

import co.lordanex.meli.feature.phonecall.calling.CallWalletObserver
import co.lordanex.meli.feature.phonecall.calling.RemoteCallStatus
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class CallStatusRepository(
    private val firestore: FirebaseFirestore,
) : CallWalletObserver {
    override fun observeWallet(callId: String): Flow<RemoteCallStatus> {
        val docRef = firestore.collection("calls").document(callId)
        // Each snapshot becomes one status; on error, catch logs without emitting, so the flow
        // completes normally and collectors see it end rather than throw.
        return docRef.snapshots
            .map { snapshot -> snapshot.toRemoteStatus() }
            .catch { error -> Napier.w(tag = "CallStatusWatcher") { error.buildErrorMessage() } }
    }

    private fun DocumentSnapshot.toRemoteStatus(): RemoteCallStatus {
        // A missing document yields a default RemoteCallStatus rather than an error.
        if (!exists) return RemoteCallStatus()
        return RemoteCallStatus(
            status = get<String?>("status"),
            endReason = get<String?>("endReason"),
            startedAtMs = get<Long?>("startedAtMs"),
            endedAtMs = get<Long?>("endedAtMs"),
        )
    }

    private fun Throwable.buildErrorMessage(): String =
        "⚠️ call status listen failed: $message"

    private companion object
}
