/*
 * Zero-argument function object that calls showDeleteConfirmDialog on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class ShowDeleteConfirmDialogRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.showDeleteConfirmDialog()
}
