package co.lordanex.meli.prompts

import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.prompt.remote.PromptFetcher
import co.lordanex.meli.prompt.storage.PromptLocalStore
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps the local prompt store in step with either the Firestore copy or a freshly generated
 * prompt. Every failure is returned as Result.failure rather than thrown.
 */
class PromptManager(
    private val firestoreSource: PromptFetcher,
    private val promptStore: PromptLocalStore,
    private val promptGenerator: PromptService
) {

    suspend fun fetchAndSaveLatestPrompt(): Result<String> {
        return try {
            Napier.i("🔄 Starting to fetch prompt from Firestore...")

            // Solo obtener el prompt más reciente de Firestore sin generar fallback
            val promptResult = firestoreSource.fetchLatestPrompt()

            promptResult.onFailure { error ->
                Napier.e("❌ Failed to fetch from Firestore: ${error.message} - no fallback available")
                // This return leaves fetchAndSaveLatestPrompt directly, so getOrThrow below only
                // runs on success.
                return Result.failure(error)
            }

            val prompt = promptResult.getOrThrow()

            // A blank remote prompt is reported as a failure and the local store is left
            // untouched.
            if (prompt.prompt.isNotBlank()) {
                Napier.i("✅ Found saved prompt in Firestore - version: ${prompt.version}, length: ${prompt.prompt.length} chars")
                // The source tag records which source wrote the prompt: "firestore" here and
                // "cloud_function" in buildAndSavePrompt.
                promptStore.savePrompt(
                    prompt = prompt.prompt,
                    version = prompt.version,
                    source = "firestore",
                    timestamp = prompt.createdAt
                )
                Napier.i("💾 Prompt saved successfully to local DataStore")
                return Result.success(prompt.prompt)
            }

            Napier.e("❌ Prompt in Firestore is empty - no fallback available")
            Result.failure(Exception("Prompt is empty in database"))
        } catch (e: Exception) {
            Napier.e("💥 Error in fetchAndSaveLatestPrompt: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun clearPrompt() {
        Napier.i("🗑️ Clearing prompt from DataStore...")
        promptStore.clearAll()
        Napier.i("✅ Prompt cleared successfully")
    }

    /**
     * Builds a new personalized prompt using the prompt service and saves it locally
     *
     * This function:
     * 1. Clears the old prompt from DataStore
     * 2. Asks the prompt service to build a personalized prompt
     * 3. Saves the newly built prompt locally
     *
     * @param language The language code for the prompt
     * @return Result containing the built prompt string, or a failure if building or saving failed
     */
        suspend fun buildAndSavePrompt(language: String): Result<String> {
            return try {
                Napier.i("🔄 Building new personalized prompt with language: $language...")

                // 1. Clear old prompt and AWAIT to ensure it's committed
                Napier.d("🗑️ Clearing old prompt from DataStore...")
                // The old prompt is cleared before generating, so if generation fails or returns
                // blank, nothing stays stored locally.
                promptStore.clearAll()
                delay(100) // Small delay to ensure DataStore commit
                Napier.d("⏰ DataStore cleared, waiting for commit...")

                // 2. Ask the prompt service to build a personalized prompt
                val result = promptGenerator.requestPersonalizedPrompt(message = "", language = language)

                result.onFailure { error ->
                    Napier.e("❌ Failed to build prompt: ${error.message}")
                    // This return sits inside the inline onFailure lambda, so it leaves
                    // buildAndSavePrompt itself and getOrThrow below is never reached on failure.
                    return Result.failure(error)
                }

                val builtPrompt = result.getOrThrow()

                if (builtPrompt.isNotBlank()) {
                    Napier.i("✅ Built personalized prompt (length: ${builtPrompt.length} chars)")

                    // 3. Save the built prompt locally
                    val version = (Clock.System.now().toEpochMilliseconds() / 1000).toInt()
                    val timestamp = Clock.System.now().toEpochMilliseconds()

                    promptStore.savePrompt(
                        prompt = builtPrompt,
                        version = version,
                        source = "cloud_function",
                        timestamp = timestamp
                    )

                    // Wait for DataStore to fully commit the write
                    delay(100)

                    Napier.i("💾 Prompt saved successfully to local DataStore")
                    Napier.i("🔄 DataStore cache should be refreshed now")
                    Result.success(builtPrompt)
                } else {
                    Napier.e("❌ Built prompt is empty")
                    Result.failure(Exception("Built prompt is empty"))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Napier.e("💥 Error in buildAndSavePrompt: ${e.message}", e)
                Result.failure(e)
            }
        }
}
