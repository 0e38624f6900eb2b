package co.lordanex.meli.feature.phonecall.calling

/**
 * The caller's call-minutes wallet. See [totalSeconds] for the bucket math
 * (free always counts, monthly only counts when [isPro] is true).
 */
data class CallWalletState(
    val freeSeconds: Long = 0,
    val freeGrantSeconds: Long = 0,
    val monthlySeconds: Long = 0,
    val monthlyGrantSeconds: Long = 0,
    val purchasedSeconds: Long = 0,
    val isPro: Boolean = false,
) {
    /** Sum of usable seconds — free total is always usable, monthly only when Pro, purchased always. */
    val totalSeconds: Long
        get() = freeSeconds +
            purchasedSeconds +
            if (isPro) monthlySeconds else 0

    /**
     * What the primary call action should be for this wallet.
     */
    val nextAction: CallAction
        get() = when {
            // The grant fields never count. Example: monthly 600 with isPro false gives total 0,
            // so the result is UPGRADE_PRO. Seconds are checked before Pro status.
            totalSeconds > 0 -> CallAction.CALL
            isPro -> CallAction.BUY_MINUTES
            else -> CallAction.UPGRADE_PRO
        }
}
