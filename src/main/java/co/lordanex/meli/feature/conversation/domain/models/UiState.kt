/*
 * Wraps a load result as an error with a message, as loading, or as success carrying data.
 */
package co.lordanex.meli.feature.conversation.domain.models

sealed class UiState<out T> {
    data class Error(val message: String, val throwable: Throwable? = null) : UiState<Nothing>()

    data object Loading : UiState<Nothing>()

    data class Success<T>(val data: T) : UiState<T>()
}
