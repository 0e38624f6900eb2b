/*
 * Fulfils the billing contract with no store behind it: Pro access stays false, no packs load, and
 * every refresh or purchase reports false.
 */
package co.lordanex.meli.core.billing

class NoOpBillingRepository : BillingRepository {
    private var proAccess: Boolean = false

    override fun hasProAccess(): Boolean = proAccess

    override suspend fun refreshProStatus(): Boolean = false

    override suspend fun loadMinutePacks(productIds: List<String>): List<MinutePackProduct> = emptyList()

    override suspend fun purchaseProduct(productId: String): Boolean = false
}
