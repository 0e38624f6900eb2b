package co.lordanex.meli.feature.settings.data

import kotlinx.serialization.Serializable

/**
 * Available OpenAI Realtime API models.
 */
@Serializable
enum class RealtimeModel(
    val modelId: String,
    val description: String,
    val deprecated: Boolean = false,
) {
    /**
     * December 2025 snapshot.
     * Cost-effective mini model.
     */
    GPT_REALTIME_MINI_2025_12_15(
        modelId = "gpt-realtime-mini-2025-12-15",
        description = "New cost-effective mini model from December 2025",
    ),

    /**
     * August 2025 snapshot.
     * Latest model with improved accuracy and stability.
     */
    GPT_REALTIME_2025_08_28(
        modelId = "gpt-realtime-2025-08-28",
        description = "Latest model with improved accuracy, stability, and 25% price reduction",
    ),

    /**
     * December 2024 snapshot.
     * Previous stable version.
     */
    GPT_4O_REALTIME_PREVIEW_2024_12_17(
        modelId = "gpt-4o-realtime-preview-2024-12-17",
        description = "Previous stable version from December 2024",
        deprecated = true,
    );

    /**
     * DEFAULT must point at a non-deprecated entry. If it did not, resolveNonDeprecated would
     * return a deprecated model. RealtimeModelSetting uses DEFAULT as its default too. Example:
     * GPT_4O_REALTIME_PREVIEW_2024_12_17 resolves to GPT_REALTIME_MINI_2025_12_15.
     */
    companion object {
        /**
         * Default model, also used in place of deprecated entries.
         */
        val DEFAULT: RealtimeModel = GPT_REALTIME_MINI_2025_12_15
    }

    /**
     * Returns [DEFAULT] if this entry is deprecated, otherwise this entry.
     */
    fun resolveNonDeprecated(): RealtimeModel = if (deprecated) DEFAULT else this
}
