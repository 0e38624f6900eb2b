/*
 * Checks the local Firebase that FirebaseProvider serves, with a fresh folder per test given
 * through the meli.firebase.dir property. Persistence is checked by opening a new
 * FirebaseFirestore or FirebaseAuth on the same folder, as an app restart would. The tests also
 * cover live document listeners, registered callables and the NOT_FOUND error for unknown ones,
 * custom-token claims, storage download URLs, and the order in which remote config sources
 * override each other.
 */
package firebase

import backend.Callables
import co.lordanex.meli.core.entitlements.access.PremiumConfigLoader
import co.lordanex.meli.feature.conversation.data.FirebaseConversationDataSource
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.SavedConversation
import co.lordanex.meli.feature.phonecall.calling.RemoteCallStatus
import co.lordanex.meli.feature.phonecall.data.CallStatusRepository
import com.google.firebase.functions.FirebaseFunctionsException
import dev.gitlive.firebase.auth.FirebaseAuth
import dev.gitlive.firebase.auth.mintCustomToken
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.storage.Data
import dev.gitlive.firebase.storage.storageMetadata
import java.io.File
import java.net.URI
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseProviderTest {
    private lateinit var dir: File

    @BeforeTest
    fun useTemporaryFolder() {
        dir = Files.createTempDirectory("firebase-local").toFile()
        // Set before any FirebaseProvider call in the test, so its data goes under this folder.
        System.setProperty("meli.firebase.dir", dir.path)
    }

    @AfterTest
    fun dropFolder() {
        System.clearProperty("meli.firebase.dir")
        dir.deleteRecursively()
    }

    @Test
    fun savedConversationReadsBackAfterRestart() = runBlocking {
        val conversation = SavedConversation(
            id = "c1", userId = "u1", title = "Doctor",
            messages = listOf(ChatMessage(content = "How are you?")), selectedContactName = null,
        )
        FirebaseConversationDataSource(FirebaseProvider.firestore()).save(conversation)

        // A second instance on the same folder must give back the saved conversation, field for
        // field.
        val restarted = FirebaseFirestore(dir)
        assertEquals(conversation, restarted.collection("conversations").document("c1").get().data<SavedConversation>())
    }

    @Test
    fun callStatusFlowEmitsTheWrittenChange() = runBlocking {
        withTimeout(10_000) {
            val statuses = Channel<RemoteCallStatus>()
            // Channel() is a rendezvous channel, so each send waits until the test receives it and
            // no emission is skipped.
            val watcher = launch { CallStatusRepository(FirebaseProvider.firestore()).observeWallet("call1").collect(statuses::send) }
            // Before any write the document is missing, and the flow is expected to emit a default
            // RemoteCallStatus.
            assertEquals(RemoteCallStatus(), statuses.receive())

            FirebaseProvider.firestore.collection("calls").document("call1")
                .set(mapOf("status" to "ringing", "startedAtMs" to 5L))
            assertEquals(RemoteCallStatus(status = "ringing", startedAtMs = 5L), statuses.receive())
            // Cancelling the collector lets runBlocking finish; withTimeout limits both receives
            // to 10 seconds in total.
            watcher.cancel()
        }
    }

    @Test
    fun callableReachesItsHandlerAndAnUnknownOneFails() = runBlocking {
        Callables.register("echoForTest") { request ->
            mapOf("echo" to request.data.jsonObject["text"]?.jsonPrimitive?.content, "uid" to request.uid)
        }
        val result = FirebaseProvider.functions().httpsCallable("echoForTest").invoke(mapOf("text" to "hello"))
        // No one is signed in during this test, so the handler sees a null uid.
        assertEquals(mapOf("echo" to "hello", "uid" to null), result.data<Map<String, String?>>())

        val error = assertFailsWith<FirebaseFunctionsException> {
            FirebaseProvider.functions().httpsCallable("noSuchCallable").invoke()
        }
        assertEquals(FirebaseFunctionsException.Code.NOT_FOUND, error.code)
    }

    @Test
    fun customTokenSignInSurvivesRestartWithItsClaims() = runBlocking {
        FirebaseProvider.auth.signInWithCustomToken(mintCustomToken("u1", mapOf("admin" to true), email = "a@example.com"))

        // A new FirebaseAuth on the same folder must find the signed-in user along with the admin
        // claim from the token.
        val user = FirebaseAuth(dir).currentUser!!
        assertEquals("u1" to "a@example.com", user.uid to user.email)
        assertEquals(true, user.getIdTokenResult(forceRefresh = false).claims["admin"])

        FirebaseProvider.auth.signOut()
        assertNull(FirebaseAuth(dir).currentUser)
    }

    @Test
    fun uploadedFileLoadsFromItsDownloadUrl() = runBlocking {
        val bytes = byteArrayOf(1, 2, 3)
        val ref = FirebaseProvider.storage().reference.child("profile_images/u1/profile_1.jpg")
        ref.putData(Data(bytes), storageMetadata { contentType = "image/jpeg" })
        // The download URL must be readable through plain Java URL streams and return the same
        // three bytes.
        assertContentEquals(bytes, URI(ref.getDownloadUrl()).toURL().readBytes())
    }

    @Test
    fun remoteConfigReadsDefaultsThenFileThenSystemProperties() = runBlocking {
        // The file turns the paywall off and sets gated_features to calls alone.
        File(dir, "remote-config.properties").writeText("paywall_enabled=false\ngated_features=calls\n")
        System.setProperty("meli.remoteConfig.gated_features", "voice_clone, calls")
        try {
            FirebaseProvider.initRemoteConfig()
            val config = PremiumConfigLoader.load()
            // Neither the file nor the properties set featureEnabled, so true here is the default.
            assertEquals(true, config.featureEnabled)
            assertFalse(config.paywallEnabled)
            // The property overrides the file's value, and "voice_clone, calls" is expected to
            // split into two trimmed names.
            assertEquals(setOf("voice_clone", "calls"), config.gatedFeatures)
        } finally {
            // Cleared in finally so the override does not reach later tests even when an assertion
            // fails.
            System.clearProperty("meli.remoteConfig.gated_features")
        }
    }
}
