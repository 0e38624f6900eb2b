/*
 * Sends app events to the Google Analytics 4 Measurement Protocol from a desktop client. Each
 * public tracking method maps its arguments to a fixed event name and a parameter map, then hands
 * both to sendEvent. sendEvent starts a background coroutine that may rotate the session, looks up
 * the signed-in user, builds the JSON body and posts it. A per-install client ID from a properties
 * file in the user's home directory, plus a session ID that changes after 30 idle minutes, are
 * shared by every event. Failures are logged and never reach the caller.
 */
package co.lordanex.meli.core.analytics

import co.lordanex.meli.AppSettings
import co.lordanex.meli.feature.auth.provider.AuthProvider
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.File
import java.util.Properties
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Analytics implementation for Desktop using Google Analytics 4 (GA4) Measurement Protocol.
 *
 * Events are posted as JSON to the GA4 Measurement Protocol endpoint.
 */
class GoogleAnalyticsTracker(
    private val client: HttpClient,
    private val authService: AuthProvider,
    private val measurementId: String,
    private val apiSecret: String,
) : EventTracker {

    /**
     * Each event runs as its own child coroutine on the Default dispatcher, and the SupervisorJob
     * keeps one failed child from cancelling the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Persistent client ID and current session state
    private val clientId: String = loadOrCreateClientId()
    /**
     * Each tracker instance starts with a fresh random session ID. rotateSessionIfIdle may replace
     * it later from the background coroutines.
     */
    private var sessionId = UUID.randomUUID().toString()
    /**
     * Starts at construction time. sendEventSuspend moves it forward after each post, and
     * rotateSessionIfIdle compares against it.
     */
    private var lastActivityMillis = System.currentTimeMillis()

    /** The system property meli.analytics.collectUrl points events at another endpoint. */
    private val collectUrl = System.getProperty("meli.analytics.collectUrl") ?: GA_COLLECT_URL

    /**
     * The init block runs after the property initializers above it. clientId, scope and collectUrl
     * are therefore already set when the first session_start event is queued; putting this block
     * above them would leave them null during that call.
     */
    init {
        Napier.i(tag = "Analytics.Desktop") {
            "Initialized with Measurement ID: $measurementId, Client ID: $clientId"
        }
        sendEvent("session_start", emptyMap())
    }

    /**
     * Every override below follows the same pattern: an optional debug log, then one sendEvent
     * with a hard-coded event name. The sent name comes from the string literal, not the method
     * name; here trackScreen sends a login event. trackPair, trackError, trackFlag, resetSession
     * and trackNotice skip the debug log.
     */
    override fun trackScreen(method: String) {
        Napier.d(tag = TAG) { "Event: login, method=$method" }
        sendEvent("login", mapOf("method" to method))
    }

    override fun trackAction(method: String) {
        Napier.d(tag = TAG) { "Event: sign_up, method=$method" }
        sendEvent("sign_up", mapOf("method" to method))
    }

    override fun startSession() {
        Napier.d(tag = TAG) { "Event: tutorial_begin" }
        sendEvent("tutorial_begin", emptyMap())
    }

    override fun endSession() {
        Napier.d(tag = TAG) { "Event: tutorial_complete" }
        sendEvent("tutorial_complete", emptyMap())
    }

    override fun trackPair(guideId: String, trigger: String) {
        sendEvent("guide_video_start", mapOf("guide_id" to guideId, "trigger" to trigger))
    }

    override fun trackError(guideId: String) {
        sendEvent("guide_video_complete", mapOf("guide_id" to guideId))
    }

    override fun trackFlag(guideId: String, finished: Boolean) {
        // The Boolean is turned into a string here. buildPayload would turn it into the same text
        // anyway.
        sendEvent("guide_video_dismiss", mapOf("guide_id" to guideId, "finished" to finished.toString()))
    }

    override fun trackCode(step: Int, stepName: String) {
        Napier.d(tag = TAG) { "Event: onboarding_step, step=$step, name=$stepName" }
        sendEvent("onboarding_step", mapOf("step" to step, "step_name" to stepName))
    }

    override fun trackStatus(isPrimary: Boolean, mode: String) {
        Napier.d(tag = TAG) { "Event: conversation_started, isPrimary=$isPrimary, mode=$mode" }
        sendEvent("conversation_started", mapOf("is_primary_contact" to isPrimary, "mode" to mode))
    }

    override fun trackWarning(inputType: String) {
        Napier.d(tag = TAG) { "Event: message_sent, inputType=$inputType" }
        sendEvent("message_sent", mapOf("input_type" to inputType))
    }

    override fun trackCountFlag(responseIndex: Int, isFixed: Boolean) {
        Napier.d(tag = TAG) { "Event: response_selected, index=$responseIndex, isFixed=$isFixed" }
        sendEvent("response_selected", mapOf("response_index" to responseIndex, "is_fixed" to isFixed))
    }

    override fun trackInfo(responseId: String) {
        Napier.d(tag = TAG) { "Event: fixed_response_selected, id=$responseId" }
        sendEvent("fixed_response_selected", mapOf("response_id" to responseId))
    }

    override fun flushEvents() {
        Napier.d(tag = TAG) { "Event: picker_dismissed" }
        sendEvent("picker_dismissed", emptyMap())
    }

    override fun setEnabled(isFixed: Boolean) {
        Napier.d(tag = TAG) { "Event: tts_played, isFixed=$isFixed" }
        sendEvent("tts_played", mapOf("is_fixed" to isFixed))
    }

    override fun trackRating(confidence: Float?, wordCount: Int) {
        Napier.d(tag = TAG) { "Event: transcription_accepted, confidence=$confidence, words=$wordCount" }
        // A null confidence is sent as -1, so the parameter is always present and always numeric.
        sendEvent("transcription_accepted", mapOf("confidence" to (confidence ?: -1f), "word_count" to wordCount))
    }

    override fun trackRatingWithNote(confidence: Float?, wordCount: Int, filterName: String) {
        Napier.d(tag = TAG) { "Event: transcription_rejected, filter=$filterName, confidence=$confidence, words=$wordCount" }
        sendEvent("transcription_rejected", mapOf("confidence" to (confidence ?: -1f), "word_count" to wordCount, "filter_name" to filterName))
    }

    override fun trackEvent(surface: String, trigger: String) {
        Napier.d(tag = TAG) { "Event: pro_paywall_opened, surface=$surface, trigger=$trigger" }
        sendEvent("pro_paywall_opened", mapOf("surface" to surface, "trigger" to trigger))
    }

    override fun trackMessage(surface: String) {
        Napier.d(tag = TAG) { "Event: buy_minutes_opened, surface=$surface" }
        sendEvent("buy_minutes_opened", mapOf("surface" to surface))
    }

    override fun trackDetail(productId: String) {
        Napier.d(tag = TAG) { "Event: minute_pack_purchase_started, product=$productId" }
        sendEvent("minute_pack_purchase_started", mapOf("product_id" to productId))
    }

    override fun trackBoolEvent(productId: String, success: Boolean) {
        Napier.d(tag = TAG) { "Event: minute_pack_purchase_result, product=$productId, success=$success" }
        sendEvent("minute_pack_purchase_result", mapOf("product_id" to productId, "success" to success))
    }

    override fun resetSession() {
        sendEvent("calls_flow_opened", emptyMap())
    }

    override fun trackNotice(gateState: String) {
        sendEvent("calls_gate_resolved", mapOf("gate_state" to gateState))
    }

    override fun pauseSession() {
        Napier.d(tag = TAG) { "Event: call_prepare_opened" }
        sendEvent("call_prepare_opened", emptyMap())
    }

    override fun trackStateChange(hasGoal: Boolean, callLanguage: String) {
        Napier.d(tag = TAG) { "Event: call_dial_started, hasGoal=$hasGoal, lang=$callLanguage" }
        sendEvent("call_dial_started", mapOf("has_goal" to hasGoal, "call_language" to callLanguage))
    }

    override fun trackHint(reason: String) {
        Napier.d(tag = TAG) { "Event: call_dial_rejected, reason=$reason" }
        sendEvent("call_dial_rejected", mapOf("reason" to reason))
    }

    override fun trackTimedStatus(hasGoal: Boolean, callLanguage: String, waitSec: Long) {
        Napier.d(tag = TAG) { "Event: call_connected, hasGoal=$hasGoal, lang=$callLanguage, wait=${waitSec}s" }
        sendEvent("call_connected", mapOf("has_goal" to hasGoal, "call_language" to callLanguage, "wait_sec" to waitSec))
    }

    override fun trackDuration(durationSec: Long) {
        Napier.d(tag = TAG) { "Event: call_first_sentence_spoken, latency=${durationSec}s" }
        sendEvent("call_first_sentence_spoken", mapOf("latency_sec" to durationSec))
    }

    /**
     * Six arguments become six call_ended parameters. The Longs and Ints go out as JSON numbers,
     * and the three Booleans go out as the strings true or false.
     */
    override fun trackPlayback(
        durationSec: Long,
        sentences: Int,
        reason: String,
        hasGoal: Boolean,
        listened: Boolean,
        connected: Boolean,
    ) {
        Napier.d(tag = TAG) { "Event: call_ended, dur=${durationSec}s, sentences=$sentences, reason=$reason" }
        sendEvent("call_ended", mapOf(
            "duration_sec" to durationSec,
            "sentences_spoken" to sentences,
            "reason" to reason,
            "has_goal" to hasGoal,
            "listened" to listened,
            "connected" to connected,
        ))
    }

    override fun trackTiming(reason: String, waitSec: Long) {
        Napier.d(tag = TAG) { "Event: call_failed, reason=$reason, wait=${waitSec}s" }
        sendEvent("call_failed", mapOf("reason" to reason, "wait_sec" to waitSec))
    }

    /**
     * Returns right away without waiting for the network, so callers never block or see an error.
     * Two cases are handled: when measurementId is blank and the default endpoint is in use, the
     * event is dropped before any coroutine starts; when the endpoint comes from the system
     * property, events are still posted, even with a blank measurement_id.
     */
    private fun sendEvent(eventName: String, params: Map<String, Any>) {
        // Without a measurement id nothing is sent to Google; a collect URL set by property still
        // receives every event.
        if (measurementId.isBlank() && collectUrl == GA_COLLECT_URL) return
        scope.launch {
            try {
                // The session is checked before the payload is built, so an event that arrives
                // after a long idle gap already carries the new session ID.
                rotateSessionIfIdle()
                sendEventSuspend(eventName, params)
            } catch (e: Exception) {
                Napier.e(throwable = e, tag = TAG) { "Failed to send event: $eventName" }
            }
        }
    }

    private suspend fun sendEventSuspend(eventName: String, params: Map<String, Any>) {
        // A failing auth lookup is treated like a signed-out user. The event is still sent, just
        // without user_id.
        val userId = try {
            authService.currentUser()?.uid
        } catch (_: Exception) {
            null
        }

        val payload = buildPayload(eventName, params, userId)

        val response = client.post(collectUrl) {
            // The measurement ID and API secret go in the query string, while the event body is
            // sent as JSON.
            parameter("measurement_id", measurementId)
            parameter("api_secret", apiSecret)
            contentType(ContentType.Application.Json)
            setBody(payload)
        }

        // A non-2xx status is only logged as a warning. Nothing is retried.
        if (response.status.isSuccess()) {
            Napier.v(tag = TAG) { "Event sent successfully: $eventName" }
        } else {
            Napier.w(tag = TAG) { "Event send failed: $eventName, status=${response.status}" }
        }

        // This is reached after any HTTP response, successful or not. If post throws, the idle
        // clock is not reset.
        lastActivityMillis = System.currentTimeMillis()
    }

    private fun buildPayload(
        eventName: String,
        params: Map<String, Any>,
        userId: String?,
    ): String = buildJsonObject {
        put("client_id", clientId)
        if (userId != null) {
            put("user_id", userId)
        }
        // GA expects microseconds, so milliseconds are multiplied by 1000. For example, 1,234 ms
        // becomes 1,234,000.
        put("timestamp_micros", System.currentTimeMillis() * 1000)
        putJsonArray("events") {
            addJsonObject {
                put("name", eventName)
                putJsonObject("params") {
                    // Every event carries the same four base parameters. Caller keys are written
                    // after them, so a caller key with the same name replaces the base value.
                    put("session_id", sessionId)
                    // This is a fixed value of 100 on every event, not a measured duration.
                    put("engagement_time_msec", 100)
                    put("platform", "desktop")
                    put("app_version", appVersion())
                    // Strings and Numbers keep their JSON types. Booleans and any other type are
                    // written as their toString text; for example, is_fixed=true is sent as the
                    // string "true", not a JSON boolean.
                    params.forEach { (key, value) ->
                        when (value) {
                            is String -> put(key, value)
                            is Number -> put(key, value)
                            is Boolean -> put(key, value.toString())
                            else -> put(key, value.toString())
                        }
                    }
                }
            }
        }
    }.toString()

    private fun rotateSessionIfIdle() {
        val now = System.currentTimeMillis()
        // The comparison is strict. With the 1,800,000 ms timeout, a gap of exactly 30 minutes
        // keeps the session, while 30 minutes and 1 ms starts a new one.
        if (now - lastActivityMillis > SESSION_TIMEOUT) {
            sessionId = UUID.randomUUID().toString()
            Napier.i(tag = TAG) { "New session started: $sessionId" }
        }
    }

    /**
     * The ID is read from .meli/analytics.properties in the user's home directory so that it stays
     * the same across launches.
     */
    private fun loadOrCreateClientId(): String {
        val meliDir = File(System.getProperty("user.home"), ".meli")
        val clientIdFile = File(meliDir, "analytics.properties")

        return try {
            if (clientIdFile.exists()) {
                val props = Properties()
                clientIdFile.inputStream().use { props.load(it) }
                // If the file exists but has no client_id key, a new ID is generated and the file
                // is overwritten with only that key.
                props.getProperty("client_id") ?: createAndSaveClientId(meliDir, clientIdFile)
            } else {
                createAndSaveClientId(meliDir, clientIdFile)
            }
        } catch (e: Exception) {
            Napier.e(throwable = e, tag = TAG) { "Failed to load/save client ID, using temporary" }
            // If reading throws (for example, an unreadable file), this ID lives only in memory.
            // The next launch will try the file again.
            UUID.randomUUID().toString()
        }
    }

    private fun createAndSaveClientId(
        meliDir: File,
        clientIdFile: File,
    ): String {
        // The ID is created before the write attempt, so it is returned even if saving fails. In
        // that case the next launch generates a different ID.
        val newClientId = UUID.randomUUID().toString()
        try {
            // mkdirs creates the .meli directory if it is missing. Its result is ignored, and a
            // real failure shows up when the file is opened for writing.
            meliDir.mkdirs()
            val props = Properties()
            props.setProperty("client_id", newClientId)
            clientIdFile.outputStream().use { props.store(it, "MeliApp Analytics Configuration") }
            Napier.i(tag = TAG) { "Created new client ID: $newClientId" }
        } catch (e: Exception) {
            Napier.e(throwable = e, tag = TAG) { "Failed to save client ID" }
        }
        return newClientId
    }

    private companion object {
        private const val TAG = "Analytics.Desktop"
        /**
         * 30 × 60 × 1000 = 1,800,000 milliseconds of idle time before rotateSessionIfIdle issues a
         * new session ID.
         */
        private const val SESSION_TIMEOUT = 30L * 60 * 1000 // 30 minutes
        private const val GA_COLLECT_URL = "https://www.google-analytics.com/mp/collect"

        /**
         * This is called once per payload, so every event carries the version reported at send
         * time.
         */
        fun appVersion(): String = AppSettings.BuildSecrets.appVersion()
    }
}
