package co.lordanex.meli.core.ui.components.memory

/**
 * Data class representing memory information for UI components.
 */
public data class MemoryCardData(
  val id: String,
  val content: String,
  val category: String,
  val priority: String,
  val createdAt: Long,
  val source: String,
  val expiryDate: Long? = null,
)
