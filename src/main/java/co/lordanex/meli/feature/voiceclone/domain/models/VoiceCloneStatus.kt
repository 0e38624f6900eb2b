/*
 * Lifecycle states of a voice clone, parsed from lowercase wire strings.
 */
package co.lordanex.meli.feature.voiceclone.domain.models

enum class VoiceCloneStatus {
    NONE,
    UPLOADING,
    PROCESSING,
    READY,
    FAILED;

    companion object {
        /**
         * No wire value yields UPLOADING; null or unknown strings map to NONE.
         */
        fun fromWireValue(value: String?): VoiceCloneStatus = when (value) {
            "ready" -> READY
            "processing" -> PROCESSING
            "failed" -> FAILED
            else -> NONE
        }
    }
}
