/*
 * Keeps a live view of the signed-in user's voice clone versions and passes upload, clone and
 * delete requests on to Storage and the remote service. Auth state is mapped to a user id, and
 * each distinct id switches a Firestore listener on that user's voice subcollection. Its snapshots
 * become sorted CloneVersions carrying the selected id. The result is held eagerly in a StateFlow,
 * so getActiveVoice and deleteClone read the latest value synchronously. uploadSample returns a
 * storage path that cloneVoice can then send to the remote service.
 */
package co.lordanex.meli.feature.voiceclone.data

import co.lordanex.meli.core.storage.toStorageData
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.voiceclone.domain.models.ClonedVoice
import co.lordanex.meli.feature.voiceclone.domain.models.CloneVersions
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.storage.FirebaseStorage
import dev.gitlive.firebase.storage.storageMetadata
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Implementation of the voice clone repository.
 * Uses GitLive SDK for Firestore and Storage.
 */
class VoiceCloneRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage?,
    private val authRepository: AuthProvider,
    private val remoteSource: VoiceCloneService,
    scope: CoroutineScope
) : VoiceCloneRepository {

    /**
     * transformLatest cancels the previous user's listener when the id changes, so an account
     * switch never mixes two users' documents. distinctUntilChanged stops repeated auth emissions
     * for the same user from restarting the listener.
     */
    private val cloneFlow: Flow<CloneVersions> =
        authRepository.observeAuthState()
            .map { if (it is AuthState.Authenticated) authRepository.currentUserId() else null }
            .distinctUntilChanged()
            .transformLatest { userId ->
                if (userId == null) {
                    // When signed out, one empty value is emitted rather than nothing, so
                    // collectors see the clones cleared.
                    emitAll(flowOf(CloneVersions.EMPTY))
                } else {
                    emitAll(
                        voiceCollection(userId).snapshots
                            .map { snapshot ->
                                var selectedId: String? = null
                                val clones = mutableListOf<ClonedVoice>()

                                // Each snapshot is rebuilt from scratch, and documents whose id is
                                // neither "selection" nor in CLONE_IDS are ignored. A document
                                // that fails to parse is logged and skipped, so the remaining
                                // documents still come through.
                                for (doc in snapshot.documents) {
                                    when {
                                        doc.id == "selection" -> {
                                            // If the selection document is absent or fails to
                                            // parse, activeCloneId stays null.
                                            selectedId = try {
                                                val firestoreSelection =
                                                    doc.data<FirestoreCloneSelection>()
                                                firestoreSelection.activeCloneId
                                            } catch (ex: Exception) {
                                                Napier.e(ex, tag = "VoiceCloneRepository") { "Failed to parse selection doc" }
                                                null
                                            }
                                        }

                                        doc.id in CLONE_IDS -> {
                                            try {
                                                val firestoreClone =
                                                    doc.data<FirestoreClonedVoice>()
                                                clones.add(
                                                    firestoreClone.toVoiceModel(
                                                        id = doc.id
                                                    )
                                                )
                                            } catch (ex: Exception) {
                                                Napier.e(ex, tag = "VoiceCloneRepository") { "Failed to parse clone doc ${doc.id}" }
                                            }
                                        }
                                    }
                                }

                                // Versions are sorted ascending by version regardless of document
                                // order, so documents with versions 3, 1 and 2 come out as 1, 2,
                                // 3.
                                CloneVersions(
                                    versions = clones.sortedWith(
                                        compareBy(ClonedVoice::version)
                                    ),
                                    activeCloneId = selectedId
                                )
                            }
                            .catch { throwable ->
                                Napier.e(throwable, tag = "VoiceCloneRepository") {
                                    "Voice collection listener error: ${throwable.message}"
                                }
                                // A listener error is replaced by one empty value and the inner
                                // flow then ends. No further updates arrive until the user id
                                // changes and a new listener starts.
                                emit(CloneVersions.EMPTY)
                            }
                    )
                }
            }

    /**
     * Eagerly starts collecting in the given scope at construction. Null means no snapshot has
     * arrived yet, which is distinct from EMPTY.
     */
    private val clonesState: StateFlow<CloneVersions?> =
        cloneFlow.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Drops the initial null, so subscribers only ever see loaded or empty versions.
     */
    override val versions: Flow<CloneVersions> get() = clonesState.filterNotNull()

    /**
     * Returns DEFAULT both before the first snapshot and when the snapshot has no activeVersion.
     */
    override fun getActiveVoice(): ClonedVoice {
        val snapshot = clonesState.value ?: return ClonedVoice.DEFAULT
        return snapshot.activeVersion ?: ClonedVoice.DEFAULT
    }

    override suspend fun uploadSample(
        bytes: ByteArray,
        mimeType: String,
        durationMs: Long
    ): Result<String> {
        // Without a Storage instance the call fails at once, before auth is checked.
        val storageInstance = storage ?: return Result.failure(Exception("Firebase Storage not available"))
        return try {
            val userId = authRepository.currentUserId()
                ?: return Result.failure(Exception("User not authenticated"))

            // The extension is chosen by substring, and the first match wins. "audio/mp4" gives
            // m4a, "audio/x-wav" gives wav and "audio/mpeg" gives mp3. Any other type gets
            // "audio".
            val extension = when {
                mimeType.contains("mp4") || mimeType.contains("m4a") -> "m4a"
                mimeType.contains("wav") -> "wav"
                mimeType.contains("mpeg") -> "mp3"
                else -> "audio"
            }
            // The millisecond timestamp varies the file name per upload, for example
            // voice_samples/u1/sample_123456.wav. The same path is returned to the caller on
            // success.
            val path = "voice_samples/$userId/sample_${getTimeMillis()}.$extension"
            Napier.d(tag = "VoiceCloneRepository") {
                "\u2b06\ufe0f Uploading voice sample (${bytes.size} bytes, ${durationMs}ms) to $path"
            }

            val ref = storageInstance.reference.child(path)
            val metadata = storageMetadata {
                contentType = mimeType
            }
            // Use putData with the KMP-compatible StorageData abstraction
            ref.putData(bytes.toStorageData(), metadata)
            Napier.d(tag = "VoiceCloneRepository") { "\u2705 Voice sample uploaded" }
            Result.success(path)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(e, tag = "VoiceCloneRepository") { "\u274c Failed to upload voice sample: ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun cloneVoice(
        storagePath: String,
        mimeType: String,
        durationSec: Int,
        language: String,
        textVersion: String,
        locale: String
    ): Result<String> {
        // Consent is always sent as granted, while the caller supplies the consent text version
        // and locale.
        val request = CloneVoiceRequest(
            storagePath = storagePath,
            mimeType = mimeType,
            durationSec = durationSec,
            language = language,
            consent = CloneConsent(
                granted = true,
                textVersion = textVersion,
                locale = locale
            )
        )
        // Only the status string of a successful response is returned, and a failure passes
        // through unchanged.
        return remoteSource.cloneVoice(request).map { it.status }
    }

    override suspend fun deleteClone(cloneId: String?): Result<Unit> {
        // A null cloneId targets the active version from the latest state. If nothing has loaded
        // yet or no version is active, the call fails without reaching the remote service.
        val targetCloneId = cloneId ?: clonesState.value?.activeVersion?.id
        if (targetCloneId == null) {
            return Result.failure(Exception("No clone version to delete"))
        }
        return remoteSource.deleteVoice(targetCloneId)
    }

    /**
     * Resolves to users/{userId}/voice, the collection the listener watches.
     */
    private fun voiceCollection(userId: String) =
        firestore.collection("users")
            .document(userId)
            .collection("voice")

    companion object {
        // Only documents with these ids are read as clone versions.
        private val CLONE_IDS = listOf("clone", "clone_2", "clone_3")
    }
}
