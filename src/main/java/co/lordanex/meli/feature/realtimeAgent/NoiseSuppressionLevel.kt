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
