/*
 * Configures EnumSerializer with all OpenAiTtsVoice values under serial name OpenAiTtsVoice,
 * passing ALLOY as default.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice

object OpenAiTtsVoiceSetting : EnumSerializer<OpenAiTtsVoice>(
    serialName = "OpenAiTtsVoice",
    values = OpenAiTtsVoice.values(),
    defaultValue = OpenAiTtsVoice.ALLOY,
)
