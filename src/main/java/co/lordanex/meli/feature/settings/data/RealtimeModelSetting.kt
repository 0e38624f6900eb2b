/*
 * The default follows RealtimeModel.DEFAULT, and the values still include deprecated entries.
 */
package co.lordanex.meli.feature.settings.data

object RealtimeModelSetting : EnumSerializer<RealtimeModel>(
    serialName = "RealtimeModel",
    values = RealtimeModel.values(),
    defaultValue = RealtimeModel.DEFAULT,
)
