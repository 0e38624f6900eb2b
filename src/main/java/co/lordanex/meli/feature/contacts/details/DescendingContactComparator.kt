/*
 * Sorts PermanentMemory values by createdAt even though the type parameter is generic.
 */
package co.lordanex.meli.feature.contacts.details

import co.lordanex.meli.feature.contacts.model.PermanentMemory

// Orders permanent memories newest first.
class DescendingContactComparator<T> : Comparator<T> {
  override fun compare(lhs: T, rhs: T): Int {
    // Both casts throw ClassCastException for any element that is not a PermanentMemory.
    val rhsCreatedAt = (rhs as PermanentMemory).createdAt
    val lhsCreatedAt = (lhs as PermanentMemory).createdAt
    // Swapping the operands puts a later createdAt first, and equal timestamps give 0.
    return rhsCreatedAt.compareTo(lhsCreatedAt)
  }
}
