/*
 * Binds a row index so onEdit runs as a no-argument click.
 */
package co.lordanex.meli.feature.immediate_needs.customization

internal class EditItemAction(private val onEdit: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() = onEdit(index)
}
