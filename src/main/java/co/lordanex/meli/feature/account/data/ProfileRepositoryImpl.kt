/*
 * Reads and writes the signed-in user's profile document in Firestore at
 * users/uid/profile/profile, and uploads avatar images to Firebase Storage, returning each outcome
 * as a Result. Every operation first gets the uid from the auth provider and returns a failure, or
 * emits null, when there is none. One-shot reads go through a three-attempt retry with a 5 s
 * timeout per attempt, while writes get a single 5 s timeout. The observer re-subscribes to the
 * document's snapshot stream whenever the signed-in uid changes. An avatar upload stores the file
 * first, then records its download URL through the field-update path.
 */
package co.lordanex.meli.feature.account.data

import co.lordanex.meli.core.storage.toStorageData
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.auth.provider.AuthProvider
import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import dev.gitlive.firebase.storage.FirebaseStorage
import dev.gitlive.firebase.storage.storageMetadata
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeout

/**
 * Implementación de [UserProfileRepository] utilizando Firebase Firestore y Storage.
 * Gestiona la persistencia de los datos del perfil de usuario y sus imágenes de avatar.
 *
 * @property firestore Instancia de Firestore para base de datos.
 * @property storage Instancia de Storage para archivos (opcional).
 * @property authRepository Proveedor de datos de autenticación.
 */
class ProfileRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage?,
    internal val authRepository: AuthProvider
) : UserProfileRepository {

    /** Obtiene el ID del usuario autenticado actualmente. */
    private fun getCurrentUserId(): String? =
        authRepository.currentUserId().also { userId ->
            Napier.d(tag = "ProfileRepository") { "🔍 getCurrentUserId: $userId" }
        }

    /** Obtiene la URL de la foto de perfil desde Firebase Auth (si existe). */
    internal fun getPhotoUrl(): String? = try {
        // A blank URL is turned into null, so callers only ever see a usable URL or null.
        authRepository.currentUser()?.photoURL?.takeIf { it.isNotBlank() }
    } catch (_: NotImplementedError) {
        // NotImplementedError is an Error, not an Exception, so it needs its own catch; without it
        // the error would escape the Exception branch below.
        Napier.w(tag = "ProfileRepository") { "FirebaseUser.photoURL not implemented on this platform" }
        null
    } catch (e: Exception) {
        Napier.w(tag = "ProfileRepository") { "Error accessing photoURL: ${e.message}" }
        null
    }

    /**
     * Retorna la referencia al documento de perfil de usuario en Firestore.
     * Estructura: users/$uid/profile/profile
     */
    internal fun getUserProfileDocument(uid: String): DocumentReference =
        firestore.collection("users")
            .document(uid).collection("profile")
            .document("profile")

    /**
     * Returns null when nobody is signed in; callers chain with ?. and so skip the Firestore call
     * in that case.
     */
    private fun getProfileDocument(): DocumentReference? {
        val uid = getCurrentUserId() ?: return null
        return getUserProfileDocument(uid)
    }

    /** Recupera el perfil del usuario actual desde Firestore. */
    override suspend fun getUserProfile(): Result<UserProfile?> {
        return try {
            val userId = getCurrentUserId()

            Napier.d(tag = "ProfileRepository") { "Fetching profile for user ID: $userId" }

            if (userId == null) {
                Napier.w(tag = "ProfileRepository") { "No authenticated user" }
                return Result.failure(Exception("No authenticated user"))
            }

            // The uid is read again inside each attempt, so a sign-out during the retries yields a
            // null snapshot, which is reported as "no profile" below.
            val doc = fetchProfileWithRetry()

            // A missing snapshot or document becomes success(null), which keeps a first-time user
            // apart from a real failure.
            if (doc != null && doc.exists) {
                // With NONE, server timestamps that are still pending read as null instead of an
                // estimate.
                val data = doc.data<FirestoreUserProfile>(ServerTimestampBehavior.NONE)
                Result.success(UserProfileMapper.fromFirestore(data, getPhotoUrl()))
            } else {
                Napier.i(tag = "ProfileRepository") { "No profile document found for user: $userId (New User)" }
                Result.success(null)
            }
        } catch (e: CancellationException) {
            // The caller was cancelled (a newer request or save): no failure to report.
            throw e
        } catch (e: Exception) {
            Napier.e(e, "ProfileRepository") { "Failed to get user profile: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Worst-case timeline: attempt 1 times out at 5 s, waits 750 ms, attempt 2 times out, waits
     * 1500 ms, attempt 3 times out and the last error is thrown, about 17.25 s in all.
     */
    private suspend fun fetchProfileWithRetry(): DocumentSnapshot? {
        var lastException: Exception? = null
        repeat(3) { attempt ->
            try {
                // repeat is inline, so this return leaves fetchProfileWithRetry itself on the
                // first success.
                return withTimeout(5000L) {
                    getProfileDocument()?.get()
                }
            } catch (e: Exception) {
                // Rethrows if the calling coroutine was cancelled, so cancellation is not retried.
                // A timeout from withTimeout does not cancel the caller, so it passes this check
                // and is retried.
                coroutineContext.ensureActive()
                lastException = e
                Napier.w(tag = "ProfileRepository") { "Profile fetch attempt ${attempt + 1}/3 failed: ${e.message}" }
                // Espera creciente (750 ms por intento) antes de reintentar
                if (attempt < 2) {
                    delay((attempt + 1) * 750L)
                }
            }
        }
        throw lastException ?: IllegalStateException("Profile fetch failed with no recorded error")
    }

    /** Guarda o actualiza el perfil del usuario en Firestore. */
    override suspend fun saveUserProfile(profile: UserProfile): Result<Unit> {
        return try {
            // The return inside run exits saveUserProfile directly with the failure and bypasses
            // the value of the try expression.
            val userId = getCurrentUserId() ?: run {
                Napier.w(tag = "ProfileRepository") { "No authenticated user, cannot save profile" }
                return Result.failure(Exception("User not authenticated"))
            }

            // updatedAt is stamped with the device clock in milliseconds, not the server time.
            val profileData = UserProfileMapper.toFirestore(profile)
                .copy(updatedAt = getTimeMillis())

            withTimeout(5000L) {
                // set without merge options replaces the whole document with profileData.
                getProfileDocument()?.set(profileData)
            }

            Napier.d(tag = "ProfileRepository") { "User profile saved successfully" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(e, "ProfileRepository") { "Failed to save user profile: ${e.message}" }
            Result.failure(e)
        }
    }

    /** Observa los cambios en el perfil del usuario en tiempo real. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeUserProfile(): Flow<UserProfile?> {
        // Every auth event is mapped to the current uid. distinctUntilChanged drops events that
        // repeat the same uid, and transformLatest cancels the previous document listener when a
        // different uid arrives.
        return authRepository.observeAuthState()
            .map { authRepository.currentUserId() }
            .distinctUntilChanged()
            .transformLatest { userId ->
                if (userId == null) {
                    // Signed-out state is emitted as a null profile.
                    emit(null)
                } else {
                    emitAll(getUserProfileDocument(userId).snapshots.map { snapshot ->
                        if (snapshot.exists) {
                            // Unlike getUserProfile, this reads the data with the default
                            // server-timestamp behavior.
                            UserProfileMapper.fromFirestore(snapshot.data<FirestoreUserProfile>(), getPhotoUrl())
                        } else {
                            null
                        }
                    }.catch { e ->
                        Napier.e(e, "ProfileRepository") { "Failed to observe user profile: ${e.message}" }
                        // After this null the inner flow completes, so the listener for this uid
                        // is not restarted until the uid changes.
                        emit(null)
                    })
                }
            }
    }

    /** Actualiza campos específicos del perfil en Firestore. */
    override suspend fun updateProfileFields(fields: Map<String, Any?>): Result<Unit> {
        return try {
            val userId = getCurrentUserId() ?: return Result.failure(Exception("User not authenticated"))

            // The caller's map is copied first. Any updatedAt the caller supplied is overwritten
            // with the current millis.
            val updatedFields = fields.toMutableMap()
            updatedFields["updatedAt"] = getTimeMillis()

            withTimeout(5000L) {
                // Firestore update fails when the document does not exist, and that failure is
                // returned through the catch below.
                getProfileDocument()?.update(updatedFields)
            }

            Napier.d(tag = "ProfileRepository") { "User profile updated successfully" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(e, "ProfileRepository") { "Failed to update user profile: ${e.message}" }
            Result.failure(e)
        }
    }

    /** Sube una imagen de avatar al Storage y actualiza el perfil. */
    override suspend fun uploadAvatar(bytes: ByteArray): Result<String> {
        // This check sits outside the try. Because storage is a val, the smart cast lets
        // storage.reference be used without ?. further down.
        if (storage == null) {
            Napier.w(tag = "ProfileRepository") { "Firebase Storage is not available" }
            return Result.failure(Exception("Firebase Storage not available"))
        }

        return try {
            val userId = getCurrentUserId() ?: return Result.failure(Exception("User not authenticated"))

            Napier.d(tag = "ProfileRepository") { "Starting profile image upload for user: $userId" }

            val timestamp = getTimeMillis()
            // The millisecond timestamp gives each upload its own object name, so a new upload
            // never overwrites an earlier image.
            val fileName = "profile_$timestamp.jpg"
            val storageRef = storage.reference.child("profile_images/$userId/$fileName")

            val data = bytes.toStorageData()
            val metadata = storageMetadata {
                contentType = "image/jpeg"
            }

            // putData suspends until the upload completes, so the download URL is requested only
            // for a finished file.
            storageRef.putData(data, metadata)

            Napier.d(tag = "ProfileRepository") { "Profile image upload completed" }

            val downloadUrl = storageRef.getDownloadUrl()

            Napier.d(tag = "ProfileRepository") { "Profile image download URL: $downloadUrl" }

            // If recording the URL fails (for example, when no profile document exists yet), the
            // failure is only logged and the upload still returns success with the URL.
            updateProfileFields(mapOf("photoUrl" to downloadUrl)).onFailure {
                Napier.w(tag = "ProfileRepository") { "Failed to update profile with new photo URL" }
            }

            Result.success(downloadUrl)

        } catch (e: Exception) {
            Napier.e(e, "ProfileRepository") { "Failed to upload profile image: ${e.message}" }
            Result.failure(e)
        }
    }

    /** Quita la imagen de perfil propia; el avatar vuelve a la foto de la cuenta. */
    override suspend fun deleteUserProfile(): Result<Unit> {
        return try {
            val docRef = getProfileDocument() ?: return Result.failure(Exception("User not authenticated"))
            withTimeout(5000L) {
                // Only the photoUrl field is nulled. The document's other fields and the files in
                // Storage are left as they are.
                docRef.update("photoUrl" to null)
            }
            Napier.d(tag = "ProfileRepository") { "Profile image removed, avatar falls back to the account photo" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(e, "ProfileRepository") { "Failed to remove profile image: ${e.message}" }
            Result.failure(e)
        }
    }

    companion object

}
