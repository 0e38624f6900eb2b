/*
 * Called once per user id, it emits every profile decoded from that user's document snapshots, or
 * a single null. A null id opens no listener at all.
 */
package co.lordanex.meli.feature.account.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

// Switches the profile stream to the snapshots of the given user's document, or to null when signed out.
internal class ProfileFlatMapper(
    private val repository: ProfileRepositoryImpl,
) {
    suspend fun FlowCollector<UserProfile?>.create(userId: String?) {
        if (userId != null) {
            Napier.d(tag = "ProfileRepository") { ObserveUserLog(userId).buildMessage() }
            // emitAll suspends while the snapshot stream runs. A listener error is logged and
            // replaced by one null, which ends this user's stream without failing the collector.
            emitAll(
                SnapshotProfileFlow(
                    repository.getUserProfileDocument(userId).snapshots,
                    repository,
                ).catch { with(ProfileErrorHandler()) { create(cause = it) } },
            )
        } else {
            Napier.d(tag = "ProfileRepository") { NoUserLog.buildMessage() }
            emit(null)
        }
    }
}
