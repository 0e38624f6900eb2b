/*
 * Sorts RecentMemory values by createdAt even though the type parameter is generic.
 */
package co.lordanex.meli.feature.contacts.details

import co.lordanex.meli.feature.contacts.model.RecentMemory

// Orders recent memories newest first.
class DescendingMemoryComparator<T> : Comparator<T> {
  override fun compare(lhs: T, rhs: T): Int {
    // Both casts throw ClassCastException for any element that is not a RecentMemory.
    val rhsCreatedAt = (rhs as RecentMemory).createdAt
    val lhsCreatedAt = (lhs as RecentMemory).createdAt
    // Swapping the operands puts a later createdAt first, and equal timestamps give 0.
    return rhsCreatedAt.compareTo(lhsCreatedAt)
  }
}
