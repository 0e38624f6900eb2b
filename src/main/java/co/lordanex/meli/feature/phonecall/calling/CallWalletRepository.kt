package co.lordanex.meli.feature.phonecall.calling

/**
 * Reads the caller's current call-minutes wallet.
 */
interface CallWalletRepository {
    /**
     * Both reads may return null; remaining seconds is Int here but Long in CallWalletState.
     */
    suspend fun fetchWalletState(): CallWalletState?

    suspend fun fetchRemainingSeconds(): Int?
}
