/*
 * Declares Pro access checks, minute-pack loading (defaulting to the known pack IDs) and
 * purchases.
 */
package co.lordanex.meli.core.billing

interface BillingRepository {
    fun hasProAccess(): Boolean
    suspend fun refreshProStatus(): Boolean
    suspend fun loadMinutePacks(productIds: List<String> = minutePackIds): List<MinutePackProduct>
    suspend fun purchaseProduct(productId: String): Boolean
}
