/*
 * Checks that one tracked event leaves the analytics tracker as a GA4 Measurement Protocol
 * request. A local JDK HTTP server listens at the URL given in the meli.analytics.collectUrl
 * property and queues each request's raw query and body. The test then parses the single request
 * that carries the event and checks its query keys, top-level fields and event params. user.home
 * is pointed at a fresh temp folder for the run. The finally block clears the property, restores
 * the home folder, stops the server and removes the folder.
 */
package co.lordanex.meli.core.analytics

import co.lordanex.meli.core.network.HttpClientFactory
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import com.sun.net.httpserver.HttpServer
import dev.gitlive.firebase.auth.FirebaseUser
import io.ktor.client.engine.cio.CIO
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class GoogleAnalyticsTrackerTest {
    /** Nobody is signed in. */
    private val signedOut = object : AuthProvider {
        override fun observeAuthState(): Flow<AuthState> = emptyFlow()
        override fun currentUser(): FirebaseUser? = null
        override fun observeSignedIn(): Flow<Boolean> = emptyFlow()
        override suspend fun signInWithGoogle(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
        override suspend fun signInWithApple(): Result<FirebaseUser> = Result.failure(UnsupportedOperationException())
        override suspend fun deleteAccount(): Result<Unit> = Result.failure(UnsupportedOperationException())
    }

    @Test
    fun eventReachesTheCollectEndpointInGa4Shape() {
        // The server's handler thread fills this queue and the test drains it with a timed poll,
        // so the test waits for each request without racing the handler.
        val requests = LinkedBlockingQueue<Pair<String, String>>()
        // Port 0 lets the OS pick a free port, which is read back through server.address.port. A
        // backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/mp/collect") { exchange ->
                requests += exchange.requestURI.rawQuery to exchange.requestBody.readBytes().decodeToString()
                // Status 204 with length -1 answers with no body, and close ends the exchange.
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            }
            start()
        }
        val home = Files.createTempDirectory("home").toFile()
        // Kept so the finally block can put user.home back.
        val savedHome = System.getProperty("user.home")
        try {
            System.setProperty("user.home", home.path)
            System.setProperty("meli.analytics.collectUrl", "http://127.0.0.1:${server.address.port}/mp/collect")
            // Built with a CIO-engine client, the signed-out auth port, and the measurement id and
            // API secret that the query must carry.
            val tracker = GoogleAnalyticsTracker(HttpClientFactory.createClient(CIO.create()), signedOut, "G-TEST", "s3cret")
            tracker.trackCountFlag(2, true)

            // Waits up to 10 s for each of two requests. A timed-out poll returns null, which
            // assertNotNull turns into a failure. single then throws unless exactly one body
            // mentions response_selected.
            val sent = List(2) { assertNotNull(requests.poll(10, TimeUnit.SECONDS)) }
            val (query, body) = sent.single { "response_selected" in it.second }
            assertTrue("measurement_id=G-TEST" in query && "api_secret=s3cret" in query)
            val json = Json.parseToJsonElement(body).jsonObject
            assertTrue(json["client_id"]!!.jsonPrimitive.content.isNotBlank())
            // With nobody signed in, the payload must leave out user_id.
            assertFalse("user_id" in json)
            assertTrue(json["timestamp_micros"]!!.jsonPrimitive.long > 0)
            val event = json["events"]!!.jsonArray.single().jsonObject
            assertEquals("response_selected", event["name"]!!.jsonPrimitive.content)
            val params = event["params"]!!.jsonObject
            assertEquals("2", params["response_index"]!!.jsonPrimitive.content)
            assertEquals("true", params["is_fixed"]!!.jsonPrimitive.content)
            // content would read "true" for both a JSON string and a boolean, so isString checks
            // that the flag is sent as a string.
            assertTrue(params["is_fixed"]!!.jsonPrimitive.isString)
            assertEquals("desktop", params["platform"]!!.jsonPrimitive.content)
            assertEquals("100", params["engagement_time_msec"]!!.jsonPrimitive.content)
            assertEquals("1.0.0", params["app_version"]!!.jsonPrimitive.content)
            assertTrue(params["session_id"]!!.jsonPrimitive.content.isNotBlank())
        } finally {
            System.clearProperty("meli.analytics.collectUrl")
            System.setProperty("user.home", savedHome)
            server.stop(0)
            home.deleteRecursively()
        }
    }
}
