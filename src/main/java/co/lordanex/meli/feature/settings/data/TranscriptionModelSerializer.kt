/*
 * Stores TranscriptionModel by constant name, decoding unknown names to
 * TranscriptionModel.DEFAULT.
 */
package co.lordanex.meli.feature.settings.data

object TranscriptionModelSerializer :
    EnumSerializer<TranscriptionModel>(
        "TranscriptionModel",
        TranscriptionModel.entries.toTypedArray(),
        TranscriptionModel.DEFAULT
    )
