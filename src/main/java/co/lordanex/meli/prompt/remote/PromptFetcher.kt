/*
 * Supplies the latest SavedPrompt and reports failure through Result, not by throwing.
 */
package co.lordanex.meli.prompt.remote

import co.lordanex.meli.domain.model.SavedPrompt

interface PromptFetcher {
    suspend fun fetchLatestPrompt(): Result<SavedPrompt>
}
