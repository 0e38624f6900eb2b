/*
 * Function object that forwards each memory id to the held view model's deleteRecentMemory.
 */
package co.lordanex.meli.feature.contacts.details

internal class DeleteRecentMemoryRef(private val receiver: ContactsViewModel) : (String) -> Unit {
  override fun invoke(memoryId: String) = receiver.deleteRecentMemory(memoryId)
}
