/*
 * Turns a stream of Firestore document snapshots into a stream of user profiles. Each snapshot
 * yields exactly one emission: a profile decoded through FirestoreUserProfile and mapped with the
 * repository's photo URL. It yields null instead when the document does not exist or decoding
 * fails.
 */
package co.lordanex.meli.feature.account.data

import co.lordanex.meli.feature.account.domain.models.UserProfile
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import dev.gitlive.firebase.internal.DecodeSettingsImpl
import dev.gitlive.firebase.internal.buildDecodeSettings
import dev.gitlive.firebase.internal.decode
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Decodes each document snapshot into a profile; missing or unparsable documents become null.
internal class SnapshotProfileFlow(
    private val snapshots: Flow<DocumentSnapshot>,
    private val repository: ProfileRepositoryImpl,
) : Flow<UserProfile?> {
    override suspend fun collect(collector: FlowCollector<UserProfile?>) {
        snapshots.collect { snapshot ->
            val profile =
                if (snapshot.exists) {
                    try {
                        // Under NONE, pending server timestamps read as null. A field still
                        // waiting for its server value therefore arrives empty until a later
                        // snapshot.
                        val data = snapshot.encodedData(ServerTimestampBehavior.NONE)
                        val settings =
                            DecodeSettingsImpl.Builder()
                                .buildDecodeSettings()
                        val dto =
                            decode(
                                FirestoreUserProfile.serializer(),
                                data,
                                settings,
                            )
                        // The photo URL comes from the repository and is fetched again for every
                        // snapshot decoded.
                        UserProfileMapper.fromFirestore(dto, repository.getPhotoUrl())
                    } catch (error: Exception) {
                        Napier.e(tag = "ProfileRepository", throwable = error) {
                            ParseErrorLog.buildMessage()
                        }
                        null
                    }
                } else {
                    null
                }
            collector.emit(profile)
        }
    }
}
