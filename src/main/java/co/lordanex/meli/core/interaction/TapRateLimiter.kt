package co.lordanex.meli.core.interaction

internal class TapRateLimiter(
    private val windowMs: Long = 10_000L,
    private val threshold: Int = 3,
    private val cooldownMs: Long = 60_000L,
) {
    private val recentTaps = ArrayDeque<Long>()
    private var lastTriggerMs: Long? = null

    // Returns true once enough taps fall inside the window and the cooldown since the last trigger has passed.
    fun registerTap(timestampMs: Long): Boolean {
        recentTaps.addLast(timestampMs)
        // Taps more than windowMs before this one are dropped; a tap exactly windowMs old still
        // counts.
        while (recentTaps.isNotEmpty() && timestampMs - recentTaps.first() > windowMs) {
            recentTaps.removeFirst()
        }

        // With no earlier trigger there is no cooldown to wait out.
        val cooledDown = lastTriggerMs
            ?.let { timestampMs - it >= cooldownMs }
            ?: true
        if (recentTaps.size >= threshold && cooledDown) {
            lastTriggerMs = timestampMs
            // With defaults, taps at 0, 4000 and 9000 trigger; the next trigger needs three fresh
            // taps at or after 69000.
            recentTaps.clear()
            return true
        }
        return false
    }
}
