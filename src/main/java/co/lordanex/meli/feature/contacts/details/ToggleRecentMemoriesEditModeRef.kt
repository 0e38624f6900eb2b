/*
 * Zero-argument function object that calls toggleRecentMemoriesEditMode on the held view model.
 */
package co.lordanex.meli.feature.contacts.details

internal class ToggleRecentMemoriesEditModeRef(private val receiver: ContactsViewModel) : () -> Unit {
  override fun invoke() = receiver.toggleRecentMemoriesEditMode()
}
