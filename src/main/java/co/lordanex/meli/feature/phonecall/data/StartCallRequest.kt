/*
 * Holds the kotlinx-serializable parameters for starting a phone call; every property has a
 * default, so callers can pass named arguments for just the fields they set.
 */
package co.lordanex.meli.feature.phonecall.data

import kotlinx.serialization.Serializable

@Serializable
data class StartCallRequest(
    val contactId: String? = null,
    val contactName: String? = null,
    val phoneNumber: String? = null,
    val language: String = "he",
    val managedByFlow: Boolean = false,
    val voiceGender: String = "female",
    val callGoal: String? = null,
    val welcomeGreeting: String? = null,
    val voiceProvider: String? = null,
    val openAiVoice: String? = null,
    val openAiInstructions: String? = null
)
