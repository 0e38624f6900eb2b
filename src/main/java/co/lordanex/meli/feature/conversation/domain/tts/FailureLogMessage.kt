package co.lordanex.meli.feature.conversation.domain.tts

/**
 * Utility class for formatting failure log messages.
 */
internal class FailureLogMessage(
    private val prefix: String,
    private val error: Exception,
) {
    /**
     * For example, "handling phone call event X" with the error "timeout" gives "❌ handling phone
     * call event X failed: timeout".
     */
    fun message(): String = "❌ $prefix failed: ${error.message}"
}
