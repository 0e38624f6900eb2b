package co.lordanex.meli.feature.realtimeAgent

/**
 * Turn-detection strategies selectable per session.
 */
enum class TurnDetectionMode {
    /**
     * The ivrit engine ignores this setting and segments speech locally.
     */
    SERVER,
    SEMANTIC,
}

/** The settings screens name the turn-detection strategy the VAD mode. */
typealias VadMode = TurnDetectionMode
