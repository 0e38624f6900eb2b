/*
 * Pages through a growing list of answer options for one question, five per page by default.
 * Navigation and appends return copies. canLoadMore signals when another batch may be fetched and
 * joined with withAppendedOptions.
 */
package co.lordanex.meli.feature.conversation.domain.models

data class ResponseOptionsCache(
    val userQuestion: String,
    val allOptions: List<String>,
    val currentPage: Int = 0,
    val optionsPerPage: Int = 5,
    val totalBatches: Int = 1,
    val isSavedSentences: Boolean = false,
) {
    
    fun getPageOptions(): List<String> {
        val startIndex = currentPage * optionsPerPage
        // The end index is clamped so a partial last page works: with 12 options, page 2 yields
        // indices 10 up to 12.
        val endIndex = minOf(startIndex + optionsPerPage, allOptions.size)
        return if (startIndex < allOptions.size) allOptions.subList(startIndex, endIndex) else emptyList()
    }
    
    /**
     * Numbering is one-based: with five per page, page 1 starts at option 6.
     */
    val firstOptionNumber: Int get() = (currentPage * optionsPerPage) + 1
    
    fun hasNextPage(): Boolean = (currentPage + 1) * optionsPerPage < allOptions.size
    
    fun hasPreviousPage(): Boolean = currentPage > 0
    
    // On the last cached page with every batch full (10 options each), another batch can be fetched
    fun canLoadMore(): Boolean = !hasNextPage() && allOptions.size == totalBatches * 10
    
    fun nextPage(): ResponseOptionsCache {
        return if (hasNextPage()) this.copy(currentPage = currentPage + 1) else this
    }
    
    fun previousPage(): ResponseOptionsCache {
        return if (hasPreviousPage()) this.copy(currentPage = currentPage - 1) else this
    }
    
    /**
     * Each call counts as one batch whatever its size. A batch shorter than 10 makes canLoadMore's
     * size check false from then on.
     */
    fun withAppendedOptions(appendedOptions: List<String>): ResponseOptionsCache {
        val newAllOptions = allOptions + appendedOptions
        return this.copy(
            allOptions = newAllOptions,
            totalBatches = totalBatches + 1
        )
    }
}
