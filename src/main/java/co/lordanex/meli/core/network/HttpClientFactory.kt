package co.lordanex.meli.core.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpClientFactory {

    /**
     * Creates an [HttpClient] configured with JSON content negotiation and
     * standardized timeouts.
     *
     * @param engine The HTTP engine to use for this client.
     * @return A configured [HttpClient] instance.
     */
    fun createClient(engine: HttpClientEngine): HttpClient {
        return HttpClient(engine) {
            configureClient()
        }
    }

    private fun io.ktor.client.HttpClientConfig<*>.configureClient() {
        install(ContentNegotiation) {
            // Response fields the models don't declare are skipped instead of failing decoding.
            json(Json { ignoreUnknownKeys = true })
        }
        install(HttpTimeout) {
            // A whole call, or a silent gap on the socket, is cut off after 20 seconds.
            requestTimeoutMillis = 20_000
            socketTimeoutMillis = 20_000
        }
        install(HttpCache)
        // Logging with sensitive headers sanitized, tagged "Ktor".
        install("Ktor")
        install(WebSockets)
        defaultRequest {
            // Every request is marked as JSON by default.
            contentType(ContentType.Application.Json)
        }
    }
}
