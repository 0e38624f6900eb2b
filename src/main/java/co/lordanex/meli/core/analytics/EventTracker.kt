package co.lordanex.meli.core.analytics

/**
 * Receives analytics events.
 */
interface EventTracker {
    fun trackScreen(screenName: String)
    fun trackEvent(name: String)
    fun trackAppOpened()
    fun trackAppClosed()
    fun trackItemClicked(position: Int, itemId: String)
    fun trackEventWithValue(name: String, value: String)
    fun trackButtonClicked(buttonId: String)
    fun trackSettingChanged(setting: String, enabled: Boolean)
    fun trackRequestResult(success: Boolean, source: String)
    fun trackError(message: String)
    fun trackItemToggled(position: Int, enabled: Boolean)
    fun trackSearch(query: String)
    fun trackLogin()
    fun trackPermissionResult(granted: Boolean)
    /**
     * Rating may be null, so implementations must accept a count without a rating.
     */
    fun trackRating(rating: Float?, count: Int)
    fun trackRatingWithComment(rating: Float?, count: Int, comment: String)
    fun trackNavigation(from: String, to: String)
    fun trackShare(contentId: String)
    fun trackPlay(contentId: String)
    fun trackFavorite(contentId: String, added: Boolean)
    fun trackPause()
    fun trackDownload(contentId: String)
    fun trackStop()
    fun trackLoginResult(success: Boolean, method: String)
    fun trackDeepLink(url: String)
    fun trackLoadResult(success: Boolean, source: String, durationMs: Long)
    fun trackListeningTime(durationMs: Long)
    /**
     * The three flags are independent, so any combination may be reported for one session.
     */
    fun trackPlaybackSession(
        durationMs: Long,
        trackCount: Int,
        stationId: String,
        completed: Boolean,
        background: Boolean,
        offline: Boolean,
    )
    fun trackTiming(name: String, durationMs: Long)
}
