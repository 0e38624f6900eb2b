/*
 * Supplies all OpenAiTtsModel entries to EnumSerializer under serial name OpenAiTtsModel, with
 * GPT_4O_MINI_TTS as default.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel

object OpenAiTtsModelSetting : EnumSerializer<OpenAiTtsModel>(
    serialName = "OpenAiTtsModel",
    values = OpenAiTtsModel.values(),
    defaultValue = OpenAiTtsModel.GPT_4O_MINI_TTS,
)
