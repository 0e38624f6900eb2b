/*
 * Holds one minute pack's ID, minute count and display price, which the price helpers parse.
 */
package co.lordanex.meli.core.billing

data class MinutePackProduct(
    val productId: String,
    val minutes: Int,
    val formattedPrice: String
)
