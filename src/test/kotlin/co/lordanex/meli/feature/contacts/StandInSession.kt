/*
 * Gives a test its own temporary Firebase folder, signs users in with custom tokens, and supplies
 * the AuthProvider and LanguageController that repositories and screens take. The folder is chosen
 * through the meli.firebase.dir system property, which is set when the session is built and
 * cleared by close. A session therefore has to exist before any Firebase access and be closed
 * after it. The await extension at the end bounds every flow wait in these tests to ten seconds.
 */
package co.lordanex.meli.feature.contacts

import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout

/**
 * Test helper: a fresh local Firebase folder with one signed-in user, the AuthProvider through
 * which the repositories read that user, and an English LanguageController.
 */
class StandInSession : AutoCloseable {
    /**
     * Each session makes a new temporary directory, so two sessions never share stored data.
     */
    val dir: File = Files.createTempDirectory("meli-contacts").toFile()

    init {
        System.setProperty("meli.firebase.dir", dir.path)
    }

    /**
     * The default uid user-1 matches the users/user-1 path that the contacts test reads directly.
     */
    suspend fun signIn(uid: String = "user-1") {
        FirebaseProvider.auth.signInWithCustomToken(mintCustomToken(uid))
    }

    /**
     * Every member reads FirebaseProvider.auth when called, so a signIn made after the
     * repositories were built is still seen by them.
     */
    val auth: AuthProvider = object : AuthProvider {
        override fun observeAuthState(): Flow<AuthState> = FirebaseProvider.auth.authStateChanged
            .map { user -> if (user == null) AuthState.NotAuthenticated else AuthState.Authenticated(user) }
        override fun currentUser(): FirebaseUser? = FirebaseProvider.auth.currentUser
        override fun observeSignedIn(): Flow<Boolean> = FirebaseProvider.auth.authStateChanged.map { it != null }
        // Google, Apple and account deletion always fail; tests sign in only through signIn.
        override suspend fun signInWithGoogle(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
        override suspend fun signInWithApple(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
        override suspend fun deleteAccount(): Result<Unit> = Result.failure(UnsupportedOperationException())
    }

    val language: LanguageController = object : LanguageController {
        // The language stays English: languageFlow is never updated and setLanguage ignores what
        // it is given.
        override val languageFlow: StateFlow<AppLanguage> = MutableStateFlow(AppLanguage.ENGLISH)
        override val language: AppLanguage get() = languageFlow.value
        override val needsLanguageChoice = false
        override val isInitialized = true
        override fun setLanguage(language: AppLanguage) {}
    }

    override fun close() {
        System.clearProperty("meli.firebase.dir")
        // The property is cleared first and the folder deleted after, so nothing is left pointing
        // at removed files.
        dir.deleteRecursively()
    }
}

/** Waits (up to 10 s) for a value of the flow that satisfies [predicate]. */
suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = withTimeout(10_000) { first(predicate) }
