/*
 * Registers LlmModel with EnumSerializer under serial name LlmModel, defaulting to GEMINI.
 */
package co.lordanex.meli.feature.settings.data

object LlmModelSetting : EnumSerializer<LlmModel>(
    serialName = "LlmModel",
    values = LlmModel.values(),
    defaultValue = LlmModel.GEMINI,
)
