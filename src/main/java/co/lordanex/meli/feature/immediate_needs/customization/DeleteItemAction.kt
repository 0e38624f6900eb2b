/*
 * Binds a row index so onDelete runs as a no-argument click.
 */
package co.lordanex.meli.feature.immediate_needs.customization

internal class DeleteItemAction(private val onDelete: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() = onDelete(index)
}
