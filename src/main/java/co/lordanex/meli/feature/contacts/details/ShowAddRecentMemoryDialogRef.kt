/*
 * Zero-argument function object that calls showAddRecentMemoryDialog on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class ShowAddRecentMemoryDialogRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.showAddRecentMemoryDialog()
}
