package co.lordanex.meli.core.network

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * Wrapper around the shared `HttpClient` together with the [Json] instance
 * used for (de)serialization.
 */
class ApiClient(
    private val client: HttpClient,
    private val json: Json = Json {
        /**
         * Same setting as the HttpClient, so unknown keys never fail decoding.
         */
        ignoreUnknownKeys = true
    },
) {
    // Empty companion, so extensions can target ApiClient.Companion.
    companion object
}
