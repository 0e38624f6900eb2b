/*
 * Row content for a lazy list, built from the full item list, one expanded flag shared by every
 * row, and a string callback.
 */
package co.lordanex.meli.feature.contacts.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.ui.components.memory.MemoryCard
import co.lordanex.meli.core.ui.components.memory.fromContactDetail
import co.lordanex.meli.feature.contacts.model.RecentMemory

// Renders one recent memory row of the lazy list.
class LazyMemoryItemContent(
  private val items: List<Any?>,
  private val expanded: Boolean,
  private val onAction: (String) -> Unit,
) {
  @Composable
  fun invoke(
    receiver: LazyItemScope,
    index: Int,
  ) {
    // Throws if index is out of range or the element is not a RecentMemory.
    val m = items[index] as RecentMemory
    // Keyed on onAction, so the adapter survives recomposition and is rebuilt only when a
    // different callback is passed.
    val onDelete = remember(onAction) { StringCallbackAdapterSecond(onAction) }
    // fromContactDetail converts the memory into the input MemoryCard takes.
    MemoryCard(fromContactDetail(m), expanded, onDelete, modifier = Modifier.padding(vertical = 6.dp))
  }
}
