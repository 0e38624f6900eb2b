/*
 * Maps any argument, null included, to null.
 */
package co.lordanex.meli.feature.conversation.ui

object NullMapper : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
