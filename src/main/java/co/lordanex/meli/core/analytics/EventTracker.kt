package co.lordanex.meli.core.analytics

/**
 * Receives analytics events. Each method sends one event; the method names do not match the
 * event names, so each is noted beside it.
 */
interface EventTracker {
    /** login(method) */
    fun trackScreen(method: String)
    /** sign_up(method) */
    fun trackAction(method: String)
    /** tutorial_begin */
    fun startSession()
    /** tutorial_complete */
    fun endSession()
    /** guide_video_start(guide_id, trigger) */
    fun trackPair(guideId: String, trigger: String)
    /** guide_video_complete(guide_id) */
    fun trackError(guideId: String)
    /** guide_video_dismiss(guide_id, finished) */
    fun trackFlag(guideId: String, finished: Boolean)
    /** onboarding_step(step, step_name) */
    fun trackCode(step: Int, stepName: String)
    /** conversation_started(is_primary_contact, mode) */
    fun trackStatus(isPrimary: Boolean, mode: String)
    /** message_sent(input_type) */
    fun trackWarning(inputType: String)
    /** response_selected(response_index, is_fixed) */
    fun trackCountFlag(responseIndex: Int, isFixed: Boolean)
    /** fixed_response_selected(response_id) */
    fun trackInfo(responseId: String)
    /** picker_dismissed */
    fun flushEvents()
    /** tts_played(is_fixed) */
    fun setEnabled(isFixed: Boolean)
    /**
     * transcription_accepted(confidence, word_count). Confidence may be null, so implementations
     * must accept a count without a confidence.
     */
    fun trackRating(confidence: Float?, wordCount: Int)
    /** transcription_rejected(confidence, word_count, filter_name) */
    fun trackRatingWithNote(confidence: Float?, wordCount: Int, filterName: String)
    /** pro_paywall_opened(surface, trigger) */
    fun trackEvent(surface: String, trigger: String)
    /** buy_minutes_opened(surface) */
    fun trackMessage(surface: String)
    /** minute_pack_purchase_started(product_id) */
    fun trackDetail(productId: String)
    /** minute_pack_purchase_result(product_id, success) */
    fun trackBoolEvent(productId: String, success: Boolean)
    /** calls_flow_opened */
    fun resetSession()
    /** calls_gate_resolved(gate_state) */
    fun trackNotice(gateState: String)
    /** call_prepare_opened */
    fun pauseSession()
    /** call_dial_started(has_goal, call_language) */
    fun trackStateChange(hasGoal: Boolean, callLanguage: String)
    /** call_dial_rejected(reason) */
    fun trackHint(reason: String)
    /** call_connected(has_goal, call_language, wait_sec) */
    fun trackTimedStatus(hasGoal: Boolean, callLanguage: String, waitSec: Long)
    /** call_first_sentence_spoken(latency_sec) */
    fun trackDuration(durationSec: Long)
    /**
     * call_ended(duration_sec, sentences_spoken, reason, has_goal, listened, connected). The three
     * flags are independent, so any combination may be reported for one call.
     */
    fun trackPlayback(
        durationSec: Long,
        sentences: Int,
        reason: String,
        hasGoal: Boolean,
        listened: Boolean,
        connected: Boolean,
    )
    /** call_failed(reason, wait_sec) */
    fun trackTiming(reason: String, waitSec: Long)
}
