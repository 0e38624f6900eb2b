/*
 * Turns each EventTracker callback into a Firebase Analytics event and writes a matching debug
 * line under the "Analytics" tag. Every public override does the same two steps: it logs a string
 * built by a private message helper, then calls logEvent with a fixed event name. When the event
 * carries data, the builder block's receiver goes to a private params helper that writes the
 * parameters. The class keeps no state beyond the injected FirebaseAnalytics instance, so calls
 * are independent and may come in any order. Override names differ from the event names they send,
 * so each logEvent call is the only reliable guide to what goes out.
 */
package co.lordanex.meli.core.analytics

import dev.gitlive.firebase.analytics.FirebaseAnalytics
import dev.gitlive.firebase.analytics.FirebaseAnalyticsParameters
import dev.gitlive.firebase.analytics.logEvent
import io.github.aakira.napier.Napier

/**
 * Simple analytics tracker - emits events to Firebase.
 */
class FirebaseAnalyticsTracker(
    private val analytics: FirebaseAnalytics
) : EventTracker {

    /**
     * Sends the "login" event, with the caller's method string stored under the "method" key.
     */
    override fun trackScreen(method: String) {
        // The message is passed as a lambda, so the string is built inside Napier's debug call and
        // not before it.
        Napier.d(tag = "Analytics") { loginMessage(method) }
        analytics.logEvent("login") {
            // Inside the logEvent block, this is the FirebaseAnalyticsParameters builder; handing
            // it to the helper lets the helper fill in the parameters that are attached to this
            // one event.
            loginParams(method, this)
        }
    }

    /**
     * Sends "sign_up" with a "method" parameter. It is built like login but through its own pair
     * of helpers.
     */
    override fun trackAction(method: String) {
        Napier.d(tag = "Analytics") { signUpMessage(method) }
        analytics.logEvent("sign_up") {
            signUpParams(method, this)
        }
    }

    /**
     * Sends "tutorial_begin" with no parameters, so logEvent is called without a builder block.
     */
    override fun startSession() {
        Napier.d(tag = "Analytics") { tutorialBeginMessage() }
        analytics.logEvent("tutorial_begin")
    }

    /**
     * Sends "tutorial_complete" with no parameters, mirroring startSession.
     */
    override fun endSession() {
        Napier.d(tag = "Analytics") { tutorialCompleteMessage() }
        analytics.logEvent("tutorial_complete")
    }

    /**
     * Sends "onboarding_step". For example, step 3 with name "intro" becomes step=3L and
     * step_name="intro".
     */
    override fun trackCode(step: Int, name: String) {
        Napier.d(tag = "Analytics") { onboardingStepMessage(step, name) }
        analytics.logEvent("onboarding_step") {
            onboardingStepParams(step, name, this)
        }
    }

    /**
     * Sends "guide_video_start" with the guide under "guide_id" and the trigger under "trigger".
     */
    override fun trackPair(guide: String, trigger: String) {
        Napier.d(tag = "Analytics") { guideVideoStartMessage(guide, trigger) }
        analytics.logEvent("guide_video_start") {
            guideVideoStartParams(guide, trigger, this)
        }
    }

    /**
     * Sends "guide_video_complete" carrying only "guide_id".
     */
    override fun trackError(guide: String) {
        Napier.d(tag = "Analytics") { guideVideoCompleteMessage(guide) }
        analytics.logEvent("guide_video_complete") {
            guideVideoCompleteParams(guide, this)
        }
    }

    /**
     * Sends "guide_video_dismiss", and finished travels as the text "true" or "false".
     */
    override fun trackFlag(guide: String, finished: Boolean) {
        Napier.d(tag = "Analytics") { guideVideoDismissMessage(guide, finished) }
        analytics.logEvent("guide_video_dismiss") {
            guideVideoDismissParams(guide, finished, this)
        }
    }

    /**
     * Sends "conversation_started"; isPrimary is stored under "is_primary_contact" as text, with
     * mode beside it.
     */
    override fun trackStatus(isPrimary: Boolean, mode: String) {
        Napier.d(tag = "Analytics") { conversationStartedMessage(isPrimary, mode) }
        analytics.logEvent("conversation_started") {
            conversationStartedParams(isPrimary, mode, this)
        }
    }

    /**
     * Sends "message_sent" with the input type under "input_type".
     */
    override fun trackWarning(inputType: String) {
        Napier.d(tag = "Analytics") { messageSentMessage(inputType) }
        analytics.logEvent("message_sent") {
            messageSentParams(inputType, this)
        }
    }

    /**
     * Sends "response_selected". For example, index 2 with isFixed true yields response_index=2L
     * and is_fixed="true".
     */
    override fun trackCountFlag(index: Int, isFixed: Boolean) {
        Napier.d(tag = "Analytics") { responseSelectedMessage(index, isFixed) }
        analytics.logEvent("response_selected") {
            responseSelectedParams(index, isFixed, this)
        }
    }

    /**
     * Sends "fixed_response_selected" with the id under "response_id".
     */
    override fun trackInfo(id: String) {
        Napier.d(tag = "Analytics") { fixedResponseSelectedMessage(id) }
        analytics.logEvent("fixed_response_selected") {
            fixedResponseSelectedParams(id, this)
        }
    }

    /**
     * Its only effects are the debug line and a parameterless "picker_dismissed" event.
     */
    override fun flushEvents() {
        Napier.d(tag = "Analytics") { pickerDismissedMessage() }
        analytics.logEvent("picker_dismissed")
    }

    /**
     * Sends "tts_played" with is_fixed as text.
     */
    override fun setEnabled(isFixed: Boolean) {
        Napier.d(tag = "Analytics") { ttsPlayedMessage(isFixed) }
        analytics.logEvent("tts_played") {
            ttsPlayedParams(isFixed, this)
        }
    }

    /**
     * Sends "transcription_accepted"; a null confidence is still reported, as -1.0, while the log
     * line prints it as null.
     */
    override fun trackRating(confidence: Float?, words: Int) {
        Napier.d(tag = "Analytics") { transcriptionAcceptedMessage(confidence, words) }
        analytics.logEvent("transcription_accepted") {
            transcriptionAcceptedParams(confidence, words, this)
        }
    }

    override fun trackRatingWithNote(confidence: Float?, words: Int, filter: String) {
        // The message helper takes filter first while the params helper takes it third, so the two
        // calls pass the same values in different orders.
        Napier.d(tag = "Analytics") { transcriptionRejectedMessage(filter, confidence, words) }
        analytics.logEvent("transcription_rejected") {
            transcriptionRejectedParams(confidence, words, filter, this)
        }
    }

    /**
     * Sends "pro_paywall_opened" with "surface" and "trigger" keys.
     */
    override fun trackEvent(surface: String, trigger: String) {
        Napier.d(tag = "Analytics") { proPaywallOpenedMessage(surface, trigger) }
        analytics.logEvent("pro_paywall_opened") {
            proPaywallOpenedParams(surface, trigger, this)
        }
    }

    /**
     * Sends "buy_minutes_opened", reusing the "surface" key from the paywall event.
     */
    override fun trackMessage(surface: String) {
        Napier.d(tag = "Analytics") { buyMinutesOpenedMessage(surface) }
        analytics.logEvent("buy_minutes_opened") {
            buyMinutesOpenedParams(surface, this)
        }
    }

    /**
     * Sends "minute_pack_purchase_started" with the product under "product_id".
     */
    override fun trackDetail(product: String) {
        Napier.d(tag = "Analytics") { minutePackPurchaseStartedMessage(product) }
        analytics.logEvent("minute_pack_purchase_started") {
            minutePackPurchaseStartedParams(product, this)
        }
    }

    /**
     * Sends "minute_pack_purchase_result"; success goes as text alongside the same "product_id"
     * key.
     */
    override fun trackBoolEvent(product: String, success: Boolean) {
        Napier.d(tag = "Analytics") { minutePackPurchaseResultMessage(product, success) }
        analytics.logEvent("minute_pack_purchase_result") {
            minutePackPurchaseResultParams(product, success, this)
        }
    }

    /**
     * Sends a parameterless "calls_flow_opened" event.
     */
    override fun resetSession() {
        Napier.d(tag = "Analytics") { callsFlowOpenedMessage() }
        analytics.logEvent("calls_flow_opened")
    }

    /**
     * Sends "calls_gate_resolved" with the state under "gate_state".
     */
    override fun trackNotice(state: String) {
        Napier.d(tag = "Analytics") { callsGateResolvedMessage(state) }
        analytics.logEvent("calls_gate_resolved") {
            callsGateResolvedParams(state, this)
        }
    }

    /**
     * Sends a parameterless "call_prepare_opened" event.
     */
    override fun pauseSession() {
        Napier.d(tag = "Analytics") { callPrepareOpenedMessage() }
        analytics.logEvent("call_prepare_opened")
    }

    /**
     * Sends "call_dial_started"; hasGoal is text and lang is stored under "call_language".
     */
    override fun trackStateChange(hasGoal: Boolean, lang: String) {
        Napier.d(tag = "Analytics") { callDialStartedMessage(hasGoal, lang) }
        analytics.logEvent("call_dial_started") {
            callDialStartedParams(hasGoal, lang, this)
        }
    }

    /**
     * Sends "call_dial_rejected" with the reason under "reason".
     */
    override fun trackHint(reason: String) {
        Napier.d(tag = "Analytics") { callDialRejectedMessage(reason) }
        analytics.logEvent("call_dial_rejected") {
            callDialRejectedParams(reason, this)
        }
    }

    /**
     * Sends "call_connected" with has_goal, call_language and wait_sec; waitSec is a Long already,
     * so no conversion is needed.
     */
    override fun trackTimedStatus(hasGoal: Boolean, lang: String, waitSec: Long) {
        Napier.d(tag = "Analytics") { callConnectedMessage(hasGoal, lang, waitSec) }
        analytics.logEvent("call_connected") {
            callConnectedParams(hasGoal, lang, waitSec, this)
        }
    }

    /**
     * Sends "call_first_sentence_spoken", whose event name is longer than its helper names.
     */
    override fun trackDuration(latency: Long) {
        Napier.d(tag = "Analytics") { firstSentenceSpokenMessage(latency) }
        analytics.logEvent("call_first_sentence_spoken") {
            firstSentenceSpokenParams(latency, this)
        }
    }

    /**
     * Sends "call_ended" with six parameters. The debug line shows only duration, sentences and
     * reason, so hasGoal, listened and connected appear only in the event.
     */
    override fun trackPlayback(
        duration: Long,
        sentences: Int,
        reason: String,
        hasGoal: Boolean,
        listened: Boolean,
        connected: Boolean
    ) {
        Napier.d(tag = "Analytics") { callEndedMessage(duration, sentences, reason) }
        analytics.logEvent("call_ended") {
            callEndedParams(duration, sentences, reason, hasGoal, listened, connected, this)
        }
    }

    /**
     * Sends "call_failed" with "reason" and "wait_sec", the same keys the dial-rejected and
     * connected events use.
     */
    override fun trackTiming(reason: String, waitSec: Long) {
        Napier.d(tag = "Analytics") { callFailedMessage(reason, waitSec) }
        analytics.logEvent("call_failed") {
            callFailedParams(reason, waitSec, this)
        }
    }

    /**
     * Each message helper follows the pattern "📊 Event: <event name>, key=value, ...", and is used
     * only for the debug log, never sent to Firebase.
     */
    private fun loginMessage(method: String) =
        "📊 Event: login, method=$method"

    private fun loginParams(method: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("method", method)
    }

    private fun signUpMessage(method: String) =
        "📊 Event: sign_up, method=$method"

    private fun signUpParams(method: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("method", method)
    }

    private fun tutorialBeginMessage() =
        "📊 Event: tutorial_begin"

    private fun tutorialCompleteMessage() =
        "📊 Event: tutorial_complete"

    private fun onboardingStepMessage(step: Int, name: String) =
        "📊 Event: onboarding_step, step=$step, name=$name"

    /**
     * step is widened with toLong before it is written, so the parameter is stored as a number
     * rather than text.
     */
    private fun onboardingStepParams(step: Int, name: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("step", step.toLong())
        parameters.param("step_name", name)
    }

    private fun guideVideoStartMessage(guide: String, trigger: String) =
        "📊 Event: guide_video_start, guide=$guide, trigger=$trigger"

    private fun guideVideoStartParams(guide: String, trigger: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("guide_id", guide)
        parameters.param("trigger", trigger)
    }

    private fun guideVideoCompleteMessage(guide: String) =
        "📊 Event: guide_video_complete, guide=$guide"

    private fun guideVideoCompleteParams(guide: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("guide_id", guide)
    }

    private fun guideVideoDismissMessage(guide: String, finished: Boolean) =
        "📊 Event: guide_video_dismiss, guide=$guide, finished=$finished"

    private fun guideVideoDismissParams(guide: String, finished: Boolean, parameters: FirebaseAnalyticsParameters) {
        parameters.param("guide_id", guide)
        // finished is written with toString, so Firebase receives the string "true" or "false"
        // rather than a numeric flag.
        parameters.param("finished", finished.toString())
    }

    private fun conversationStartedMessage(isPrimary: Boolean, mode: String) =
        "📊 Event: conversation_started, isPrimary=$isPrimary, mode=$mode"

    private fun conversationStartedParams(isPrimary: Boolean, mode: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("is_primary_contact", isPrimary.toString())
        parameters.param("mode", mode)
    }

    private fun messageSentMessage(inputType: String) =
        "📊 Event: message_sent, inputType=$inputType"

    private fun messageSentParams(inputType: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("input_type", inputType)
    }

    private fun responseSelectedMessage(index: Int, isFixed: Boolean) =
        "📊 Event: response_selected, index=$index, isFixed=$isFixed"

    private fun responseSelectedParams(index: Int, isFixed: Boolean, parameters: FirebaseAnalyticsParameters) {
        parameters.param("response_index", index.toLong())
        parameters.param("is_fixed", isFixed.toString())
    }

    private fun fixedResponseSelectedMessage(id: String) =
        "📊 Event: fixed_response_selected, id=$id"

    private fun fixedResponseSelectedParams(id: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("response_id", id)
    }

    private fun pickerDismissedMessage() =
        "📊 Event: picker_dismissed"

    private fun ttsPlayedMessage(isFixed: Boolean) =
        "📊 Event: tts_played, isFixed=$isFixed"

    private fun ttsPlayedParams(isFixed: Boolean, parameters: FirebaseAnalyticsParameters) {
        parameters.param("is_fixed", isFixed.toString())
    }

    private fun transcriptionAcceptedMessage(confidence: Float?, words: Int) =
        "📊 Event: transcription_accepted, confidence=$confidence, words=$words"

    private fun transcriptionAcceptedParams(confidence: Float?, words: Int, parameters: FirebaseAnalyticsParameters) {
        // A null confidence falls back to -1.0, so the key is always present. For example, null
        // gives -1.0 and 0.5f gives 0.5.
        parameters.param("confidence", confidence?.toDouble() ?: -1.0)
        parameters.param("word_count", words.toLong())
    }

    private fun transcriptionRejectedMessage(filter: String, confidence: Float?, words: Int) =
        "📊 Event: transcription_rejected, filter=$filter, confidence=$confidence, words=$words"

    private fun transcriptionRejectedParams(confidence: Float?, words: Int, filter: String, parameters: FirebaseAnalyticsParameters) {
        // Uses the same -1.0 fallback and the same "confidence" and "word_count" keys as the
        // accepted event, so both events share parameter names.
        parameters.param("confidence", confidence?.toDouble() ?: -1.0)
        parameters.param("word_count", words.toLong())
        parameters.param("filter_name", filter)
    }

    private fun proPaywallOpenedMessage(surface: String, trigger: String) =
        "📊 Event: pro_paywall_opened, surface=$surface, trigger=$trigger"

    private fun proPaywallOpenedParams(surface: String, trigger: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("surface", surface)
        parameters.param("trigger", trigger)
    }

    private fun buyMinutesOpenedMessage(surface: String) =
        "📊 Event: buy_minutes_opened, surface=$surface"

    private fun buyMinutesOpenedParams(surface: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("surface", surface)
    }

    private fun minutePackPurchaseStartedMessage(product: String) =
        "📊 Event: minute_pack_purchase_started, product=$product"

    private fun minutePackPurchaseStartedParams(product: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("product_id", product)
    }

    private fun minutePackPurchaseResultMessage(product: String, success: Boolean) =
        "📊 Event: minute_pack_purchase_result, product=$product, success=$success"

    private fun minutePackPurchaseResultParams(product: String, success: Boolean, parameters: FirebaseAnalyticsParameters) {
        parameters.param("product_id", product)
        parameters.param("success", success.toString())
    }

    private fun callsFlowOpenedMessage() =
        "📊 Event: calls_flow_opened"

    private fun callsGateResolvedMessage(state: String) =
        "📊 Event: calls_gate_resolved, state=$state"

    private fun callsGateResolvedParams(state: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("gate_state", state)
    }

    private fun callPrepareOpenedMessage() =
        "📊 Event: call_prepare_opened"

    private fun callDialStartedMessage(hasGoal: Boolean, lang: String) =
        "📊 Event: call_dial_started, hasGoal=$hasGoal, lang=$lang"

    private fun callDialStartedParams(hasGoal: Boolean, lang: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("has_goal", hasGoal.toString())
        parameters.param("call_language", lang)
    }

    private fun callDialRejectedMessage(reason: String) =
        "📊 Event: call_dial_rejected, reason=$reason"

    private fun callDialRejectedParams(reason: String, parameters: FirebaseAnalyticsParameters) {
        parameters.param("reason", reason)
    }

    /**
     * The log appends "s" to the wait, for example wait=12s, while the event stores the bare Long
     * 12 under "wait_sec".
     */
    private fun callConnectedMessage(hasGoal: Boolean, lang: String, waitSec: Long) =
        "📊 Event: call_connected, hasGoal=$hasGoal, lang=$lang, wait=${waitSec}s"

    private fun callConnectedParams(hasGoal: Boolean, lang: String, waitSec: Long, parameters: FirebaseAnalyticsParameters) {
        parameters.param("has_goal", hasGoal.toString())
        parameters.param("call_language", lang)
        parameters.param("wait_sec", waitSec)
    }

    /**
     * The log line labels latency with an "s" suffix to match the "latency_sec" key it is sent
     * under.
     */
    private fun firstSentenceSpokenMessage(latency: Long) =
        "📊 Event: call_first_sentence_spoken, latency=${latency}s"

    private fun firstSentenceSpokenParams(latency: Long, parameters: FirebaseAnalyticsParameters) {
        parameters.param("latency_sec", latency)
    }

    private fun callEndedMessage(duration: Long, sentences: Int, reason: String) =
        "📊 Event: call_ended, dur=${duration}s, sentences=$sentences, reason=$reason"

    /**
     * Writes seven parameters: duration and the widened sentence count as numbers, reason as text,
     * and the three Booleans as "true" or "false" strings.
     */
    private fun callEndedParams(duration: Long, sentences: Int, reason: String, hasGoal: Boolean, listened: Boolean, connected: Boolean, parameters: FirebaseAnalyticsParameters) {
        parameters.param("duration_sec", duration)
        parameters.param("sentences_spoken", sentences.toLong())
        parameters.param("reason", reason)
        parameters.param("has_goal", hasGoal.toString())
        parameters.param("listened", listened.toString())
        parameters.param("connected", connected.toString())
    }

    private fun callFailedMessage(reason: String, waitSec: Long) =
        "📊 Event: call_failed, reason=$reason, wait=${waitSec}s"

    private fun callFailedParams(reason: String, waitSec: Long, parameters: FirebaseAnalyticsParameters) {
        parameters.param("reason", reason)
        parameters.param("wait_sec", waitSec)
    }

    private companion object
}
