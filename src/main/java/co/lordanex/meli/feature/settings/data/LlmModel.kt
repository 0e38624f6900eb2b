/*
 * Lists the selectable LLMs, each holding its model identifier string in modelType; by default
 * kotlinx.serialization writes the entry name, not modelType.
 */
package co.lordanex.meli.feature.settings.data

import kotlinx.serialization.Serializable

/**
 * LLM model identifiers.
 */
@Serializable
enum class LlmModel(val modelType: String) {
    /**
     * LlmModelSetting passes GEMINI as its default value.
     */
    GEMINI("gemini"),
    GEMINI_2_0_FLASH_EXP("gemini-2.0-flash-exp"),
    GEMINI_2_0("gemini-2.0"),
    GEMINI_2_5_FLASH("gemini-2.5-flash"),
    GEMINI_2_5_FLASH_LITE("gemini-2.5-flash-lite"),
    GEMINI_3_FLASH("gemini-3-flash-preview"),
    GEMINI_3_PRO_PREVIEW("gemini-3-pro-preview"),
    GEMINI_3_1_FLASH_LITE("gemini-3.1-flash-lite-preview"),
    GPT_5_1_INSTANT("gpt-5.1-instant"),
    GPT4O("gpt4o");
}
