/*
 * A single shared function object that ignores its argument and always returns null.
 */
package co.lordanex.meli.feature.immediate_needs.customization

object NullResultMapper : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
