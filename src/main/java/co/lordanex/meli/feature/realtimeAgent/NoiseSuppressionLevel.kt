package co.lordanex.meli.feature.realtimeAgent

/**
 * Input noise-reduction preset. The ivrit engine does not use it.
 */
enum class NoiseSuppressionLevel {
    AUTO,
    LOW,
    MEDIUM,
    HIGH,
}

/** The same four levels set the semantic VAD's eagerness (see RealtimeAgent.buildTurnDetection). */
typealias VadEagerness = NoiseSuppressionLevel
