/*
 * Serializes MicrophonePlacement under the different serial name NoiseReductionMode, passing all
 * its entries and FAR_FIELD as the default.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement

object NoiseReductionModeSetting : EnumSerializer<MicrophonePlacement>(
    serialName = "NoiseReductionMode",
    values = MicrophonePlacement.values(),
    defaultValue = MicrophonePlacement.FAR_FIELD,
)
