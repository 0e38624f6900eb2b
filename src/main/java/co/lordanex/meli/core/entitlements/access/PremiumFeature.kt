/*
 * Lists the premium features, each paired with the key that PremiumConfig looks up in its
 * gated-features set from Remote Config.
 */
package co.lordanex.meli.core.entitlements.access

enum class PremiumFeature(val configKey: String) {
    REALTIME_CONVERSATION("realtime_conversation"),
    PHONE_CALLS("phone_calls"),
    PREMIUM_VOICES("premium_voices"),
    VOICE_CLONING("voice_cloning"),
    UNLIMITED_AI_RESPONSES("unlimited_ai_responses"),
    ADVANCED_AI_MODEL("advanced_ai_model"),
    UNLIMITED_MEMORIES("unlimited_memories"),
    CONVERSATION_HISTORY("conversation_history"),
    ;

    companion object {}
}
