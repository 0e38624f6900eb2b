// Stand-in for Google's OAuth 2.0 sign-in endpoints (authorization-code flow with PKCE, as a
// desktop app uses them): a small local server that GoogleOAuthClient is pointed at with the
// system property meli.google.oauthUrl=http://127.0.0.1:<port>.
//
//   GET  /auth   the sign-in page: a form asking for the account's e-mail and name; sending it
//                redirects to the app's loopback redirect_uri with a one-time code. With a
//                login_hint (an e-mail) the redirect happens at once, for that account.
//   POST /token  trades the code for tokens once the PKCE code_verifier matches the challenge
//                given to /auth; answers {access_token, id_token, token_type, expires_in, scope}.
//
// The ID token is an unsigned JWT (header {"alg":"none"}) whose payload is built from the request:
// iss (this server), aud (client_id), sub (derived from the e-mail), email, email_verified, name,
// iat, exp. Start it on its own with `main` (argument: port, default 8790); tests call start(0).
package google.oauth

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LocalOAuthServer private constructor(private val server: HttpServer) {
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    private class Grant(
        val clientId: String, val redirectUri: String, val challenge: String,
        val email: String, val name: String, val scope: String, val expiresAt: Long,
    )

    private val grants = ConcurrentHashMap<String, Grant>()
    private val random = SecureRandom()

    init {
        server.createContext("/auth") { exchange -> try { authorize(exchange) } finally { exchange.close() } }
        server.createContext("/token") { exchange -> try { token(exchange) } finally { exchange.close() } }
    }

    fun stop() = server.stop(0)

    private fun authorize(exchange: HttpExchange) {
        val q = parseForm(exchange.requestURI.rawQuery)
        val redirectUri = q["redirect_uri"].orEmpty()
        val loopback = runCatching { URI(redirectUri) }.getOrNull()
            ?.takeIf { it.scheme == "http" && it.host in setOf("127.0.0.1", "localhost", "[::1]") }
        val problem = when {
            q["client_id"].isNullOrBlank() -> "missing client_id"
            loopback == null -> "redirect_uri must be a loopback http address"
            q["response_type"] != "code" -> "response_type must be code"
            q["code_challenge_method"] != "S256" || q["code_challenge"].isNullOrBlank() -> "a PKCE S256 code_challenge is required"
            else -> null
        }
        if (problem != null) return respond(exchange, 400, "text/html", page("Sign-in error", "<p>${html(problem)}</p>"))

        val email = (q["login_hint"] ?: q["email"])?.trim()?.takeIf { '@' in it }
        if (q["cancel"] != null) return redirect(exchange, redirectUri, "error" to "access_denied", "state" to q["state"])
        if (email == null) {
            // The form sends the same query back to /auth, plus the account it names.
            val hidden = q.filterKeys { it != "email" && it != "name" }.entries.joinToString("") { (k, v) ->
                "<input type=\"hidden\" name=\"${html(k)}\" value=\"${html(v)}\">"
            }
            val form = "<form method=\"get\" action=\"/auth\">$hidden" +
                "<p><label>E-mail <input name=\"email\" type=\"email\" required></label></p>" +
                "<p><label>Name <input name=\"name\"></label></p>" +
                "<p><button type=\"submit\">Sign in</button> <button type=\"submit\" name=\"cancel\" value=\"1\" formnovalidate>Cancel</button></p></form>"
            return respond(exchange, 200, "text/html", page("Sign in (local OAuth stand-in)", form))
        }
        val code = newToken()
        grants[code] = Grant(
            clientId = q.getValue("client_id"), redirectUri = redirectUri, challenge = q.getValue("code_challenge"),
            email = email, name = q["name"]?.trim()?.takeIf { it.isNotEmpty() } ?: nameFromEmail(email),
            scope = q["scope"].orEmpty(), expiresAt = System.currentTimeMillis() + 10 * 60_000,
        )
        redirect(exchange, redirectUri, "code" to code, "scope" to q["scope"], "state" to q["state"])
    }

    private fun token(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return respond(exchange, 405, "text/plain", "POST only")
        val form = parseForm(exchange.requestBody.readBytes().decodeToString())
        val grant = form["code"]?.let { grants.remove(it) }
        val error = when {
            form["grant_type"] != "authorization_code" -> "unsupported_grant_type"
            grant == null || grant.expiresAt < System.currentTimeMillis() -> "invalid_grant"
            grant.clientId != form["client_id"] -> "invalid_client"
            grant.redirectUri != form["redirect_uri"] -> "invalid_grant"
            s256(form["code_verifier"].orEmpty()) != grant.challenge -> "invalid_grant"
            else -> null
        }
        if (error != null || grant == null) {
            return respond(exchange, 400, "application/json", buildJsonObject { put("error", error ?: "invalid_grant") }.toString())
        }
        val now = System.currentTimeMillis() / 1000
        val sub = BigInteger(1, sha256(grant.email.lowercase())).toString().take(21)
        val idToken = listOf(
            buildJsonObject { put("alg", "none"); put("typ", "JWT") },
            buildJsonObject {
                put("iss", url); put("aud", grant.clientId); put("azp", grant.clientId); put("sub", sub)
                put("email", grant.email); put("email_verified", true); put("name", grant.name)
                put("iat", now); put("exp", now + 3600)
            },
        ).joinToString(".", postfix = ".") { base64Url(it.toString().encodeToByteArray()) }
        val body = buildJsonObject {
            put("access_token", newToken()); put("id_token", idToken); put("token_type", "Bearer")
            put("expires_in", 3599); put("scope", JsonPrimitive(grant.scope))
        }
        respond(exchange, 200, "application/json", body.toString())
    }

    private fun redirect(exchange: HttpExchange, to: String, vararg params: Pair<String, String?>) {
        val query = params.filter { it.second != null }.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        exchange.responseHeaders.add("Location", to + (if ('?' in to) "&" else "?") + query)
        exchange.sendResponseHeaders(302, -1)
    }

    private fun respond(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken(): String = base64Url(ByteArray(24).also { random.nextBytes(it) })

    companion object {
        /** Starts a server on 127.0.0.1:[port] (0: any free port). */
        fun start(port: Int = 0): LocalOAuthServer =
            LocalOAuthServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)).also { it.server.start() }

        private fun parseForm(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }

        private fun sha256(text: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(text.encodeToByteArray())

        private fun s256(verifier: String): String = base64Url(sha256(verifier))

        private fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        /** "dana.levi@example.com" -> "Dana Levi". */
        private fun nameFromEmail(email: String): String =
            email.substringBefore('@').split('.', '_', '-').filter { it.isNotEmpty() }
                .joinToString(" ") { part -> part.replaceFirstChar { it.uppercase() } }

        private fun html(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        private fun page(title: String, body: String): String =
            "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>${html(title)}</title></head>" +
                "<body style=\"font-family: sans-serif; max-width: 28em; margin: 3em auto;\"><h1>${html(title)}</h1>$body</body></html>"
    }
}

/** Runs the stand-in on port args[0] (default 8790) until the process ends. */
fun main(args: Array<String>) {
    val server = LocalOAuthServer.start(args.firstOrNull()?.toInt() ?: 8790)
    println("Local OAuth stand-in at ${server.url} (start the app with -Dmeli.google.oauthUrl=${server.url})")
}
