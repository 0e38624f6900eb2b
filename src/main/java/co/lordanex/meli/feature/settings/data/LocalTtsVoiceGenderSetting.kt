/*
 * Hands EnumSerializer every LocalTtsVoiceGender entry from the conversation feature, under serial
 * name LocalTtsVoiceGender, with AUTO as the default value.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.LocalTtsVoiceGender

object LocalTtsVoiceGenderSetting : EnumSerializer<LocalTtsVoiceGender>(
    serialName = "LocalTtsVoiceGender",
    values = LocalTtsVoiceGender.values(),
    defaultValue = LocalTtsVoiceGender.AUTO,
)
