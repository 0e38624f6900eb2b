package co.lordanex.meli.feature.auth.data

import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import firebase.FirebaseProvider
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.functions.functions
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Properties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.cancellation.CancellationException

/**
 * Desktop platform AuthRepository implementation.
 *
 * Google Auth flow:
 * 1. Get Google tokens from the Google OAuth client
 * 2. Send the Google id token to the Cloud Function (exchangeGoogleToken)
 * 3. Cloud Function returns Firebase Custom Token
 * 4. Sign in to Firebase with custom token
 *
 * Session Persistence:
 * The user info of the desktop session is persisted to disk
 * using a simple Properties file (~/.meli/desktop_user_info.properties).
 *
 * Session lifecycle:
 * - loadCachedUser() → reads Properties file on startup
 * - saveCachedUser() → writes Properties file after successful sign-in
 * - deleteCacheFile() → removes Properties file on any sign-out or dead session
 *
 * Session restoration (startup):
 * - init: if cached user info and a Firebase user exist, keep the user pending validation
 * - restoreSession(): validates that user before emitting Authenticated
 *
 * observeAuthState:
 * - We check (isAuthenticated && cachedUser != null) to emit Authenticated even when
 *   firebaseUser is null but we have a persisted desktop session.
 */
class DesktopAuthRepositoryImpl(
    private val googleClient: GoogleOAuthClient,
) : AuthProvider {

    private val firebaseAuth = FirebaseProvider.auth
    private val functions = Firebase.functions

    // User info of the desktop session, kept in memory and on disk
    private var cachedUser: CachedUser? = null

    /**
     * Internal auth state, merged into observeAuthState() so that states set directly
     * by this repository reach the UI layer.
     */
    private val authState = MutableStateFlow<AuthState>(AuthState.NotAuthenticated)

    /**
     * True once sign-in or session restoration succeeded.
     * This is used by observeAuthState() and currentUser().
     */
    @Volatile
    private var isAuthenticated = false

    /**
     * Firebase user found at startup, pending validation in restoreSession().
     */
    @Volatile
    private var currentUser: FirebaseUser? = null

    /**
     * Lazy, so ~/.meli is created on first use of cacheFile. A failing mkdirs is not checked;
     * later file errors are caught by load, save and delete.
     */
    private val cacheFile: File by lazy {
        val cacheDir = File(System.getProperty("user.home"), ".meli")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        File(cacheDir, "desktop_user_info.properties")
    }

    companion object {}

    init {
        Napier.i(tag = "DesktopAuthRepository") {
            "🔧 DesktopAuthRepositoryImpl created [instance=${this.hashCode()}]"
        }
        // Load cached user info on startup
        loadCachedUser()
        val initialUser = firebaseAuth.currentUser
        Napier.d(tag = "DesktopAuthRepository") {
            "Init check: currentUser=${initialUser != null}, cachedUid=${cachedUser?.uid}"
        }
        // Cache and SDK user both present: pending. Cache only: cleared below. SDK user without a
        // cache is left alone here; restoreSession still falls back to it.
        if (initialUser != null && cachedUser != null) {
            // Keep the user; restoreSession() validates it before trusting it
            currentUser = initialUser
            Napier.i(tag = "DesktopAuthRepository") {
                "Found persisted session (uid=${cachedUser?.uid}) — pending validation"
            }
        } else if (cachedUser != null && initialUser == null) {
            // Cached user info without a Firebase session is stale
            Napier.w(tag = "DesktopAuthRepository") { "⚠️ Firebase session expired - clearing cached user info" }
            // Drops the stale cache from memory as well as disk, so currentUserId() no longer
            // returns its uid.
            cachedUser = null
            deleteCacheFile()
        }
    }

    /**
     * Load cached user info from the Properties file on disk.
     */
    private fun loadCachedUser() {
        try {
            if (!cacheFile.exists()) {
                Napier.d(tag = "DesktopAuthRepository") { "No cached user info file found" }
                return
            }
            val props = Properties()
            FileInputStream(cacheFile).use { props.load(it) }

            // A missing or blank uid means no cached user. Email and display name may stay null.
            val uid = props.getProperty("cached_uid")?.takeIf { it.isNotBlank() }
            if (uid != null) {
                cachedUser = CachedUser(
                    uid = uid,
                    email = props.getProperty("cached_email"),
                    displayName = props.getProperty("cached_display_name"),
                )
                Napier.i(tag = "DesktopAuthRepository") { "✅ Loaded cached user info" }
            }
        } catch (e: Exception) {
            // A read failure leaves cachedUser null, so startup continues as signed out.
            Napier.e(tag = "DesktopAuthRepository", throwable = e) { "Failed to load cached user info: ${e.message}" }
        }
    }

    /**
     * Validate the restored (cached) session against the server and, ONLY if still valid,
     * promote it to an authenticated state.
     *
     * We validate it via `getIdToken()`:
     *  - valid token → genuinely authenticated
     *  - network trouble → trust the persisted session
     *  - any other failure → the session is dead; sign out and clear it.
     *
     * Returns the authenticated FirebaseUser, or null if we should wait for fresh authentication.
     */
    private suspend fun restoreSession(): FirebaseUser? {
        // Once authenticated, returns at once without touching the network, so repeated calls do
        // not re-validate.
        if (isAuthenticated) {
            return firebaseAuth.currentUser
        }

        // Prefers the user captured in init. Otherwise uses whatever the SDK holds now.
        val sessionUser: FirebaseUser? = currentUser ?: firebaseAuth.currentUser
        if (sessionUser == null) {
            // No user to restore — clean up stale state silently
            clearSession()
            return null
        }

        return try {
            // Force a token refresh to validate the session against the server
            sessionUser.getIdToken(forceRefresh = true)
            emitAuthenticated(sessionUser)
            Napier.i(tag = "DesktopAuthRepository") { "✅ Restored session validated (uid=${cachedUser?.uid})" }
            sessionUser
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only connectivity failures keep the session. Any other exception signs out of
            // Firebase and clears the cached and SDK files.
            if (isNetworkError(e)) {
                // Can't validate offline — trust the persisted session rather than log out
                Napier.w(tag = "DesktopAuthRepository") { "Offline — can't validate session, trusting it: ${e.message}" }
                emitAuthenticated(sessionUser)
                sessionUser
            } else {
                // The session is dead — sign out and clear it
                Napier.w(throwable = e, tag = "DesktopAuthRepository") { "⚠️ Restored session is dead — clearing it: ${e.message}" }
                // runCatching keeps a failing signOut from skipping clearSession.
                runCatching { firebaseAuth.signOut() }
                clearSession()
                null
            }
        }
    }

    /** Mark the desktop session authenticated and notify observers (once). */
    private fun emitAuthenticated(user: FirebaseUser) {
        isAuthenticated = true
        // Clearing the pending user means later restoreSession calls take the isAuthenticated
        // early return instead.
        currentUser = null
        // An existing Authenticated value is kept rather than replaced with another one for the
        // same session.
        if (authState.value !is AuthState.Authenticated) {
            authState.value = AuthState.Authenticated(user)
        }
    }

    /** True when the throwable (or any of its causes) is a connectivity failure. */
    private fun isNetworkError(throwable: Throwable): Boolean {
        // Walks the whole cause chain, so a socket error wrapped inside an SDK exception still
        // counts as a connectivity failure.
        var current: Throwable? = throwable
        while (current != null) {
            if (current is UnknownHostException ||
                current is SocketTimeoutException ||
                current is ConnectException ||
                current is NoRouteToHostException
            ) {
                return true
            }
            // Matching is on the lowercased message, so "Read Timeout" matches "timeout". A null
            // message becomes empty and never matches.
            val message = current.message?.lowercase().orEmpty()
            if (message.contains("network") ||
                message.contains("timeout") ||
                message.contains("unreachable") ||
                message.contains("failed to connect") ||
                message.contains("unable to resolve host")
            ) {
                return true
            }
            current = current.cause
        }
        return false
    }

    /** Drop in-memory and persisted session state, and notify listeners. */
    private fun clearSession() {
        cachedUser = null
        currentUser = null
        isAuthenticated = false
        deleteCacheFile()
        // Also remove the Firebase SDK's own persisted auth store
        deleteAuthStore()
        // Observers are notified last, after memory and both files are cleared.
        authState.value = AuthState.NotAuthenticated
    }

    /**
     * Delete the Firebase SDK's persisted auth store (~/.meli/firebase_auth.properties).
     */
    private fun deleteAuthStore() {
        try {
            // Same directory as cacheFile, built directly so it does not trigger the lazy mkdirs.
            val authStore = File(File(System.getProperty("user.home"), ".meli"), "firebase_auth.properties")
            // A false return from delete() is silent; only a successful delete is logged.
            if (authStore.exists() && authStore.delete()) {
                Napier.d(tag = "DesktopAuthRepository") { "🗑️ Cleared persisted Firebase auth store" }
            }
        } catch (e: Exception) {
            Napier.w(tag = "DesktopAuthRepository") { "Could not clear Firebase auth store: ${e.message}" }
        }
    }

    /**
     * Save user info to the Properties file on disk.
     */
    private fun saveCachedUser(user: CachedUser) {
        try {
            val props = Properties().apply {
                setProperty("cached_uid", user.uid)
                // Null email or display name is left out, because Properties rejects null values.
                // loadCachedUser reads a missing key back as null.
                user.email?.let { setProperty("cached_email", it) }
                user.displayName?.let { setProperty("cached_display_name", it) }
            }
            // Each save rewrites the whole file, so keys from an earlier user do not survive.
            FileOutputStream(cacheFile).use { props.store(it, "Desktop User Info Cache") }
            Napier.d(tag = "DesktopAuthRepository") { "💾 Saved user info to persistent storage" }
        } catch (e: Exception) {
            Napier.e(tag = "DesktopAuthRepository", throwable = e) { "Failed to save cached user info: ${e.message}" }
        }
    }

    /**
     * Delete the cached user info file from disk.
     */
    private fun deleteCacheFile() {
        try {
            if (cacheFile.exists()) {
                cacheFile.delete()
                Napier.d(tag = "DesktopAuthRepository") { "🗑️ Cleared cached user info from storage" }
            }
        } catch (e: Exception) {
            Napier.e(tag = "DesktopAuthRepository", throwable = e) { "Failed to clear cached user info: ${e.message}" }
        }
    }

    override suspend fun signInWithApple(): Result<FirebaseUser> {
        return try {
            Napier.d(tag = "DesktopAuthRepository") { "Starting Desktop Google Sign-In flow..." }

            // Step 1: Get Google tokens via the Google OAuth client
            val googleSignInResult = googleClient.signIn()

            if (googleSignInResult.isFailure) {
                val error = googleSignInResult.exceptionOrNull()
                    ?: Exception("Google Sign-In failed")
                Napier.e(tag = "DesktopAuthRepository") { "Google Sign-In failed: ${error.message}" }
                return Result.failure(error)
            }

            val googleTokens = googleSignInResult.getOrThrow()
            Napier.d(tag = "DesktopAuthRepository") { "Got Google tokens, exchanging for Firebase custom token..." }

            // Step 2: Exchange Google tokens for Firebase custom token via Cloud Function
            val exchangeResult = exchangeGoogleToken(googleTokens.idToken)

            if (exchangeResult.isFailure) {
                val error = exchangeResult.exceptionOrNull()
                    ?: Exception("Token exchange failed")
                Napier.e(tag = "DesktopAuthRepository") { "Token exchange failed: ${error.message}" }
                return Result.failure(error)
            }

            // First is the custom token, second the user info returned with it.
            val (customToken, exchangedUser) = exchangeResult.getOrThrow()
            Napier.d(tag = "DesktopAuthRepository") { "Got custom token, signing in with Firebase..." }

            // Step 3: Store user info BEFORE Firebase signs in,
            // so auth state observers already see the cached user
            cachedUser = exchangedUser
            saveCachedUser(exchangedUser) // Persist to disk!
            Napier.i(tag = "DesktopAuthRepository") { "✅ Cached user info" }

            // Step 4: Sign in to Firebase with the custom token
            val authResult = try {
                firebaseAuth.signInWithCustomToken(customToken)
            } catch (e: Exception) {
                cachedUser = null
                deleteCacheFile()
                throw e
            }

            val authUser = authResult.user
            if (authUser == null) {
                cachedUser = null
                deleteCacheFile()
                Napier.e(tag = "DesktopAuthRepository") { "Firebase signInWithCustomToken returned null user" }
                return Result.failure(Exception("Firebase authentication failed - null user"))
            }

            Napier.i(tag = "DesktopAuthRepository") { "✅ Firebase authentication successful" }

            // Refresh the id token; a failure is logged but does not fail the sign-in
            runCatching { authUser.getIdToken(forceRefresh = true) }
                .onFailure { e ->
                    Napier.w(throwable = e, tag = "DesktopAuthRepository") { "getIdToken after sign-in failed (continuing): ${e.message}" }
                }
            // Same effect as emitAuthenticated, but authState always takes the newly signed-in
            // user.
            isAuthenticated = true
            currentUser = null
            authState.value = AuthState.Authenticated(authUser)
            Result.success(authUser)

        } catch (e: Exception) {
            Napier.e(tag = "DesktopAuthRepository", throwable = e) { "Exception in signInWithGoogle: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Call the exchangeGoogleToken Cloud Function to convert the Google id token
     * to a Firebase custom token and the signed-in user's info.
     */
    private suspend fun exchangeGoogleToken(idToken: String): Result<Pair<String, CachedUser>> {
        return try {
            Napier.d(tag = "DesktopAuthRepository") { "Calling exchangeGoogleToken function..." }

            val callable = functions.httpsCallable("exchangeGoogleToken")
            val data = mapOf(
                "googleIdToken" to idToken
            )
            val result = callable(data).data<ExchangeTokenResponse>()

            // The token and uid are both required. Email and displayName may be null.
            if (result.success && result.customToken != null && result.uid != null) {
                Napier.d(tag = "DesktopAuthRepository") { "✅ Got custom token from function for user: ${result.email} (uid=${result.uid})" }
                val user = CachedUser(
                    uid = result.uid,
                    email = result.email,
                    displayName = result.displayName,
                )
                Result.success(Pair(result.customToken, user))
            } else {
                Napier.e(tag = "DesktopAuthRepository") { "Function returned invalid response: success=${result.success}, uid=${result.uid}" }
                Result.failure(Exception("Invalid response from exchangeGoogleToken"))
            }

        } catch (e: Exception) {
            Napier.e(tag = "DesktopAuthRepository", throwable = e) { "exchangeGoogleToken function failed: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Sign out from Firebase and Google and clear the desktop session.
     */
    override suspend fun deleteAccount(): Result<Unit> {
        return try {
            // Sign out from Firebase; failures are ignored
            runCatching {
                firebaseAuth.signOut()
            }

            // Sign out from Google
            val googleResult = googleClient.signOut()

            // Clear session state (in-memory + persisted)
            clearSession()

            // Google sign-out reports failure through its Result, which does not stop clearSession
            // above. Only an exception thrown by the client jumps to the catch.
            if (googleResult.isFailure) {
                Napier.w(tag = "DesktopAuthRepository") { "Google sign-out failed but Firebase sign-out completed" }
            }

            Napier.i(tag = "DesktopAuthRepository") { "User signed out successfully" }
            Result.success(Unit)
        } catch (e: Exception) {
            Napier.e(tag = "DesktopAuthRepository") { "Exception in signOut: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Get the current Firebase user, only once the desktop session is authenticated.
     */
    override fun currentUser(): FirebaseUser? {
        // Returns null until sign-in or restore succeeded, even when the SDK already holds a user
        // from an earlier run.
        if (!isAuthenticated) return null
        return firebaseAuth.currentUser
    }

    override fun currentUserId(): String? {
        // Try cached user first
        cachedUser?.uid?.let {
            if (it.isNotBlank()) {
                Napier.d(tag = "DesktopAuthRepository") { "getCurrentUserId: returning cached uid=$it" }
                return it
            }
        }

        // Fallback to Firebase SDK, ignoring a blank uid
        val sdkUid = firebaseAuth.currentUser?.uid?.takeIf { it.isNotBlank() }
        Napier.d(tag = "DesktopAuthRepository") { "getCurrentUserId: SDK uid=$sdkUid, cached=${cachedUser?.uid}" }
        return sdkUid
    }

    override fun currentUserEmail(): String? {
        // Try cached user first
        cachedUser?.email?.let { return it }

        // Fallback to Firebase SDK
        return firebaseAuth.currentUser?.email
    }

    /**
     * Observe authentication state changes.
     *
     * Merges Firebase auth state changes with the internal auth state.
     */
    override fun observeAuthState(): Flow<AuthState> =
        merge(
            // Firebase auth state changes
            firebaseAuth.authStateChanged.map { firebaseUser ->
                val isDesktopAuthenticated = isAuthenticated && cachedUser != null

                val state = when {
                    // Standard path: Firebase has the authenticated user
                    firebaseUser != null && isDesktopAuthenticated -> {
                        AuthState.Authenticated(firebaseUser)
                    }
                    // Authenticated session whose Firebase user has a uid
                    firebaseUser != null && isAuthenticated && !firebaseUser.uid.isNullOrBlank() -> {
                        AuthState.Authenticated(firebaseUser)
                    }
                    // Desktop restore path: we have isAuthenticated + cachedUser but no firebaseUser;
                    // fall back to the SDK's current user
                    firebaseUser == null && isDesktopAuthenticated && firebaseAuth.currentUser != null -> {
                        AuthState.Authenticated(firebaseAuth.currentUser!!)
                    }
                    // Not authenticated
                    else -> AuthState.NotAuthenticated
                }
                state
            },
            // Additionally observe internal state changes (for when we update authState directly)
            authState
        )
        .distinctUntilChanged { a, b ->
            when {
                // Two consecutive Authenticated states compare equal only when their own uids
                // match, so a different account still reaches collectors.
                a is AuthState.Authenticated && b is AuthState.Authenticated -> {
                    a.user.uid == b.user.uid
                }
                else -> a == b
            }
        }
        .onEach { state ->
            Napier.d(tag = "DesktopAuthRepository") { "Auth state change: ${state is AuthState.Authenticated}, cachedUid=${cachedUser?.uid}" }
        }

    /**
     * Observe admin authentication state.
     * Checks custom token claim "admin".
     */
    override fun observeSignedIn(): Flow<Boolean> {
        return firebaseAuth.authStateChanged.map { user ->
            if (user == null) {
                false
            } else {
                try {
                    val tokenResult = user.getIdTokenResult(forceRefresh = false)
                    // Only a claim equal to boolean true counts. A missing claim or any other
                    // value gives false. forceRefresh = false reads the cached token, so a changed
                    // claim shows only after the token refreshes.
                    val isAdmin = tokenResult.claims["admin"] == true
                    Napier.d(tag = "DesktopAuthRepository") { "Admin check for ${user.uid}: $isAdmin" }
                    isAdmin
                } catch (e: Exception) {
                    Napier.e(tag = "DesktopAuthRepository") { "Failed to check admin status: ${e.message}" }
                    false
                }
            }
        }
    }

    /**
     * Restore the desktop session via [restoreSession], which validates it and emits
     * Authenticated when a valid (in-memory or cached disk) session exists.
     */
    override suspend fun signInWithGoogle(): Result<FirebaseUser> {
        // Failure means no session survived validation, and a fresh sign-in is needed.
        val restoredUser = restoreSession()
        return if (restoredUser != null) {
            Result.success(restoredUser)
        } else {
            Result.failure(Exception("No valid desktop session to restore"))
        }
    }

    // All other methods use the AuthProvider defaults.
    override suspend fun signInWithAppleDefault() = super.signInWithAppleDefault()
    override suspend fun signInWithEmail(email: String, password: String) = super.signInWithEmail(email, password)
    override suspend fun signUpWithEmail(email: String, password: String) = super.signUpWithEmail(email, password)
    override suspend fun deleteAccountWithReason(reason: String?) = super.deleteAccountWithReason(reason)
}
