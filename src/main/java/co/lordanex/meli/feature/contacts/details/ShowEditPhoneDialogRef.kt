/*
 * Zero-argument function object that calls showEditPhoneDialog on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class ShowEditPhoneDialogRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.showEditPhoneDialog()
}
