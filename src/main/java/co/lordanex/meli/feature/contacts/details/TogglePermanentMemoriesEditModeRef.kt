/*
 * Zero-argument function object that calls togglePermanentMemoriesEditMode on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class TogglePermanentMemoriesEditModeRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.togglePermanentMemoriesEditMode()
}
