/*
 * Stores TtsPreference by constant name; any unrecognized stored name decodes to OPENAI_PREFERRED.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.conversation.data.TtsPreference

object TtsPreferenceSerializer :
    EnumSerializer<TtsPreference>(
        "TtsPreference",
        TtsPreference.entries.toTypedArray(),
        TtsPreference.OPENAI_PREFERRED
    )
