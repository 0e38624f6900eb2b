/*
 * A no-argument callback that, when invoked, passes its row's deviceName to onSelect.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import co.lordanex.meli.feature.contacts.contactimport.ContactImporter

internal class ContactSelectAction(
    private val onSelect: (String) -> Unit,
    private val row: ContactImporter.ImportRow
) : Function0<Unit> {
    override fun invoke() {
        onSelect(row.deviceName)
    }
}
