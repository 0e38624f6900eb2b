/*
 * Stores NoiseSuppressionLevel under the serial name VadEagerness, falling back to AUTO for
 * unrecognized names.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.realtimeAgent.NoiseSuppressionLevel

object VadEagernessSerializer :
    EnumSerializer<NoiseSuppressionLevel>(
        "VadEagerness",
        NoiseSuppressionLevel.entries.toTypedArray(),
        NoiseSuppressionLevel.AUTO
    )
