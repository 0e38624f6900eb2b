/*
 * Binds a category name so onSelect runs as a no-argument click.
 */
package co.lordanex.meli.feature.immediate_needs.customization

internal class ItemSelectAction(private val onSelect: (String) -> Unit, private val name: String) : () -> Unit {
    override fun invoke() = onSelect(name)
}
