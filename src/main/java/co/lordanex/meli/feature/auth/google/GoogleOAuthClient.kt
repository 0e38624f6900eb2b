/*
 * Runs a desktop OAuth 2.0 authorization-code sign-in with PKCE, against Google's endpoints or the
 * ones named by a system property. signIn drives the steps on the IO dispatcher: it makes a
 * verifier and its S256 challenge, reserves a loopback port and builds the authorize URL aimed at
 * that port. It then opens that URL, waits for one HTTP request on the port to read the code, and
 * posts the code to the token endpoint. The verifier and callback string pass between steps only
 * as locals, so the exchange must reuse exactly the values the authorize URL was built from. Every
 * exception inside signIn becomes Result.failure, and signOut keeps no state and always succeeds.
 */
package co.lordanex.meli.feature.auth.google

import co.lordanex.meli.AppSettings
import io.github.aakira.napier.Napier
import java.awt.Desktop
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.ServerSocket
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleOAuthClient {

    private val tag = "GoogleSignInManager.Desktop"

    private val clientId =
        "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
    /**
     * Read once per instance and sent in the token request form; a blank value is only logged by
     * init, and sign-in still goes ahead.
     */
    private val clientSecret: String = AppSettings.BuildSecrets.googleClientSecret()
    private val redirectUri = "http://127.0.0.1"
    private val scopes = listOf("openid", "email", "profile")

    // Google's endpoints, unless the system property meli.google.oauthUrl names another OAuth
    // server (e.g. the local stand-in in stubs/google/oauth), which serves <url>/auth and <url>/token.
    private val oauthUrl: String? = System.getProperty("meli.google.oauthUrl")?.trimEnd('/')
    private val authEndpoint = oauthUrl?.let { "$it/auth" } ?: "https://accounts.google.com/o/oauth2/v2/auth"
    private val tokenEndpoint = oauthUrl?.let { "$it/token" } ?: "https://oauth2.googleapis.com/token"

    // System property meli.google.loginHint: sign in as this account without a browser; the
    // client fetches the authorize URL itself (with login_hint) and follows its redirect.
    private val loginHint: String? = System.getProperty("meli.google.loginHint")?.takeIf { it.isNotBlank() }

    init {
        if (clientSecret.isBlank()) {
            Napier.e(tag = tag, message = { "\u26a0\ufe0f GOOGLE_CLIENT_SECRET is missing! Please add it to local.properties" })
        }
    }

    suspend fun signIn(): Result<GoogleSignInResult> = withContext(Dispatchers.IO) {
        try {
            Napier.d(tag = tag, message = { "Starting OAuth Browser Flow..." })

            // Generate PKCE code verifier and challenge
            val codeVerifier = generateCodeVerifier()
            // The verifier stays local and is sent only at exchange time, so the token endpoint
            // can check it against this challenge.
            val codeChallenge = computeCodeChallenge(codeVerifier)

            // Pick a free local port for the callback
            val port = findFreePort()
            // The same string goes into the authorize URL and the token request, since the two
            // redirect_uri values must match.
            val callback = "$redirectUri:$port"
            val authUrl = buildAuthUrl(callback, codeChallenge)

            Napier.d(tag = tag, message = { "Opening browser for authentication on port $port" })

            // Open browser
            if (loginHint == null && !Desktop.isDesktopSupported()) {
                return@withContext Result.failure(Exception("Desktop browser not supported"))
            }

            openAuthUrl(authUrl)

            // Wait for auth code
            val code = awaitAuthCode(port)
                ?: return@withContext Result.failure(Exception("Authorization cancelled or timed out"))

            Napier.d(tag = tag, message = { "Received authorization code, exchanging for tokens..." })

            // Exchange code for tokens
            val tokens = exchangeCodeForTokens(code, callback, codeVerifier)

            Napier.i(tag = tag, message = { "\u2705 Token exchange successful" })

            Result.success(tokens)
        } catch (e: Exception) {
            Napier.e(throwable = e, tag = tag, message = { "Sign-in failed: ${e.message}" })
            Result.failure(e)
        }
    }

    suspend fun signOut(): Result<Unit> {
        Napier.d(tag = tag, message = { "Signing out (clearing local state)..." })
        return Result.success(Unit)
    }

    /**
     * 32 random bytes encode to 43 base64url characters without padding, inside the 43 to 128
     * length PKCE allows.
     */
    private fun generateCodeVerifier(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    private fun computeCodeChallenge(verifier: String): String {
        // SHA-256 gives 32 bytes, so the challenge is also 43 characters, all URL-safe.
        val bytes = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    private fun findFreePort(): Int {
        // Port 0 lets the OS choose; the socket closes at once so awaitAuthCode can bind that port
        // again.
        ServerSocket(0).use { return it.localPort }
    }

    private fun buildAuthUrl(redirectUri: String, codeChallenge: String): String {
        // Gives openid%20email%20profile; client id and challenge are appended unencoded, and the
        // challenge holds only base64url characters.
        val scopeString = scopes.joinToString("%20")
        return buildString {
            append("$authEndpoint?")
            append("client_id=$clientId")
            append("&redirect_uri=${URLEncoder.encode(redirectUri, "UTF-8")}")
            append("&response_type=code")
            append("&scope=$scopeString")
            append("&code_challenge=$codeChallenge")
            append("&code_challenge_method=S256")
            append("&access_type=offline")
        }
    }

    /**
     * Opens the authorize URL in the browser, or with [loginHint] set, requests it on a background
     * thread and delivers its redirect to the loopback listener (retried until that listens).
     */
    private fun openAuthUrl(authUrl: String) {
        // With no hint the browser is opened and the method returns; the user's browser then calls
        // the listener.
        val hint = loginHint ?: return Desktop.getDesktop().browse(URI(authUrl))
        thread(isDaemon = true, name = "oauth-login-hint") {
            try {
                val page = URL("$authUrl&login_hint=${URLEncoder.encode(hint, "UTF-8")}").openConnection() as HttpURLConnection
                // The redirect is read from the Location header rather than followed, so its
                // target can be requested after the listener exists.
                page.instanceFollowRedirects = false
                val location = page.getHeaderField("Location") ?: error("No redirect from the authorize URL (HTTP ${page.responseCode})")
                // The thread starts before awaitAuthCode binds the port, so refused connections
                // are retried: 50 tries 100 ms apart give about 5 seconds. Any other exception
                // ends the thread through the outer catch.
                for (attempt in 1..50) {
                    try {
                        URL(location).openStream().use { it.readBytes() }
                        break
                    } catch (e: ConnectException) {
                        Thread.sleep(100)
                    }
                }
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = tag, message = { "Authorize request failed: ${e.message}" })
            }
        }
    }

    private fun awaitAuthCode(port: Int): String? {
        // Binds the port findFreePort returned and handles exactly one connection.
        return ServerSocket(port).use { socket ->
            socket.soTimeout = 120000 // 2 min timeout
            try {
                socket.accept().use { client ->
                val reader = BufferedReader(InputStreamReader(client.getInputStream(), Charsets.UTF_8))
                // Only the request line is read, e.g. GET /?code=ab%2Fcd&scope=email HTTP/1.1.
                val request = reader.readLine()
                val code = request?.let { parseAuthCode(it) }

                // Respond with a nice page
                val language = Locale.getDefault().language
                // Java can report Hebrew under the older code iw, so both codes are checked.
                val isHebrew = language == "iw" || language == "he"
                val successTitle = if (isHebrew) "✓ התחברות בוצעה בהצלחה!" else "✓ Login Successful!"
                val successMessage = if (isHebrew) "אפשר לסגור את החלון הזה ולחזור לאפליקציה." else "You can close this window and return to the app."
                val errorTitle = if (isHebrew) "שגיאה בהתחברות" else "Login Error"
                val errorMessage = if (isHebrew) "אירעה שגיאה בזמן ההתחברות. אנא נסה שוב." else "An error occurred during login. Please try again."

                // A callback without a code, such as one carrying only an error parameter, gets
                // the 400 page.
                val response = if (code != null) {
                    "HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n<html><head><meta charset=\"UTF-8\"></head><body style=\"font-family: sans-serif; text-align: center; padding-top: 50px;\"><h1>$successTitle</h1><p>$successMessage</p></body></html>"
                } else {
                    "HTTP/1.1 400 Bad Request\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n<html><head><meta charset=\"UTF-8\"></head><body style=\"font-family: sans-serif; text-align: center; padding-top: 50px;\"><h1>$errorTitle</h1><p>$errorMessage</p></body></html>"
                }

                // The response has no Content-Length, so closing the connection is what ends the
                // body.
                client.getOutputStream().write(response.toByteArray(Charsets.UTF_8))
                client.close()

                code
                }
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = tag, message = { "Error waiting for callback: ${e.message}" })
                null
            }
        }
    }

    private fun parseAuthCode(request: String): String? {
        // Takes the characters after the first code= up to an ampersand or whitespace, so ab%2Fcd
        // is decoded to ab/cd.
        val match = Regex("code=([^&\\s]+)").find(request)
        return match?.groupValues?.get(1)?.let { URLDecoder.decode(it, "UTF-8") }
    }

    private suspend fun exchangeCodeForTokens(code: String, redirectUri: String, codeVerifier: String): GoogleSignInResult {
        Napier.d(tag = tag, message = { "Exchanging auth code for tokens..." })

        val tokenUrl = tokenEndpoint

        // Every value is form-encoded; redirect_uri must equal the callback built in signIn.
        val formData = listOf(
            "client_id" to clientId,
            "client_secret" to clientSecret,
            "code" to code,
            "code_verifier" to codeVerifier,
            "grant_type" to "authorization_code",
            "redirect_uri" to redirectUri
        ).joinToString("&") { (key, value) ->
            "$key=${java.net.URLEncoder.encode(value, "UTF-8")}"
        }

        val url = java.net.URL(tokenUrl)
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.doOutput = true

        connection.outputStream.use { it.write(formData.toByteArray(Charsets.UTF_8)) }

        // Only HTTP 200 counts as success; any other status throws, and signIn turns that into a
        // failure.
        if (connection.responseCode == 200) {
            val body = connection.inputStream.bufferedReader().readText()

            Napier.d(tag = tag, message = { "Token response received, parsing..." })

            // Parse JSON manually
            val idToken = extractJsonField(body, "id_token")
            val accessToken = extractJsonField(body, "access_token")

            idToken?.let {
                Napier.d(tag = tag, message = { "Tokens extracted successfully!" })
                return GoogleSignInResult(
                    idToken = it,
                    accessToken = accessToken
                )
            } ?: throw Exception("No id_token in response")
        } else {
            val error = connection.errorStream?.bufferedReader()?.readText() ?: "Unknown error"
            Napier.e(tag = tag, message = { "Token exchange failed: $error" })
            throw Exception("Token exchange failed: HTTP ${connection.responseCode} - $error")
        }
    }

    /**
     * Returns the first match of "field": "value" only when the value is a string with no quote in
     * it; otherwise null.
     */
    private fun extractJsonField(json: String, field: String): String? {
        // Simple regex extraction (not robust but works for simple JSON)
        val pattern = "\"$field\"\\s*:\\s*\"([^\"]+)\""
        val match = Regex(pattern).find(json)
        return match?.groupValues?.get(1)
    }

}
