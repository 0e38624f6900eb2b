/*
 * Function object that forwards each string argument to the held view model's
 * deletePermanentMemory.
 */
package co.lordanex.meli.feature.contacts.details

internal class DeletePermanentMemoryRef(private val receiver: ContactsViewModel) : (String) -> Unit {
  override fun invoke(memory: String) = receiver.deletePermanentMemory(memory)
}
