/*
 * Stores TurnDetectionMode under the serial name VadMode; unrecognized stored names decode to
 * SERVER.
 */
package co.lordanex.meli.feature.settings.data

import co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode

object VadModeSerializer :
    EnumSerializer<TurnDetectionMode>(
        "VadMode",
        TurnDetectionMode.entries.toTypedArray(),
        TurnDetectionMode.SERVER
    )
