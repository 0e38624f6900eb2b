/*
 * Zero-argument function object that calls showAddPermanentMemoryDialog on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class ShowAddPermanentMemoryDialogRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.showAddPermanentMemoryDialog()
}
