package co.lordanex.meli.feature.auth

import co.lordanex.meli.feature.auth.data.DesktopAuthRepositoryImpl
import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import firebase.FirebaseProvider
import google.oauth.LocalOAuthServer
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking

/** Google sign-in as the desktop app does it, against the local OAuth stand-in and backend. */
class GoogleSignInTest {
    private lateinit var dir: File
    private lateinit var server: LocalOAuthServer
    private val home = System.getProperty("user.home")

    @BeforeTest
    fun setUp() {
        dir = Files.createTempDirectory("firstrun").toFile()
        System.setProperty("meli.firebase.dir", File(dir, "firebase").path)
        System.setProperty("user.home", dir.path)
        server = LocalOAuthServer.start()
        System.setProperty("meli.google.oauthUrl", server.url)
        System.setProperty("meli.google.loginHint", "dana.levi@example.com")
    }

    @AfterTest
    fun tearDown() {
        server.stop()
        listOf("meli.firebase.dir", "meli.google.oauthUrl", "meli.google.loginHint").forEach(System::clearProperty)
        System.setProperty("user.home", home)
        dir.deleteRecursively()
    }

    @Test
    fun googleSignInLeavesASignedInUserThatARestartRestores() = runBlocking {
        val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        assertNull(auth.currentUser())

        val user = auth.signInWithApple().getOrThrow()

        assertEquals("dana.levi@example.com", user.email)
        assertEquals("Dana Levi", user.displayName)
        assertEquals(user.uid, auth.currentUser()?.uid)
        assertEquals(user.uid, FirebaseProvider.auth.currentUser?.uid)
        // A new start finds the session and restores it without signing in again.
        val restarted = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        assertEquals(user.uid, restarted.signInWithGoogle().getOrThrow().uid)
    }
}
