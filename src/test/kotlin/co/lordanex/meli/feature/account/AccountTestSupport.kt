/*
 * Shared test helpers for the account, auth and touch-check tests. signedInFirebase sets up a
 * signed-in Firebase folder, and every use must be paired with dropFirebase, which clears the
 * property and deletes the folder. StandInAuth is an AuthProvider over Firebase.auth, and await is
 * a blocking wait on a StateFlow.
 */
package co.lordanex.meli.feature.account

import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.auth.mintCustomToken
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** A fresh local Firebase folder with [uid] signed in; returns the folder. */
fun signedInFirebase(uid: String = "u1"): File {
    val dir = Files.createTempDirectory("firebase-local").toFile()
    // The folder is set in the system property before the sign-in call below.
    System.setProperty("meli.firebase.dir", dir.path)
    runBlocking { Firebase.auth.signInWithCustomToken(mintCustomToken(uid, email = "$uid@example.com", displayName = "Test $uid")) }
    return dir
}

fun dropFirebase(dir: File) {
    System.clearProperty("meli.firebase.dir")
    dir.deleteRecursively()
}

/** The app's auth port over the Firebase stand-in's signed-in user. */
class StandInAuth : AuthProvider {
    /**
     * A null user maps to NotAuthenticated and any other user to Authenticated.
     */
    override fun observeAuthState(): Flow<AuthState> =
        Firebase.auth.authStateChanged.map { user -> if (user != null) AuthState.Authenticated(user) else AuthState.NotAuthenticated }
    override fun currentUser(): FirebaseUser? = Firebase.auth.currentUser
    /**
     * Emits false once and completes, whoever is signed in.
     */
    override fun observeSignedIn(): Flow<Boolean> = flowOf(false)
    override suspend fun signInWithGoogle(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
    override suspend fun signInWithApple(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
    /**
     * Only signs out, and any exception becomes a failed Result.
     */
    override suspend fun deleteAccount(): Result<Unit> = runCatching { Firebase.auth.signOut() }
}

/** Waits (up to [seconds]) for the first value of [flow] that meets [condition]. */
fun <T> StateFlow<T>.await(seconds: Long = 20, condition: (T) -> Boolean): T =
    runBlocking { withTimeout(seconds * 1000) { first(condition) } }
