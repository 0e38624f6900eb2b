/*
 * Sealed error hierarchy for memory failures, where Unknown carries a required, non-null message.
 */
package co.lordanex.meli.feature.general_memories.model

sealed class MemoryException : Exception() {
    /**
     * Cualquier otro error inesperado.
     */
    data class Unknown(override val message: String) : MemoryException()
}
