/*
 * Builds one Firestore field-update entry from a key and any value. build decides whether the
 * value needs encoding. encode serializes it with the DSL's own settings, using the value's class
 * serializer or, if that lookup throws, one picked from the runtime type. The DSL then pairs the
 * key with the result.
 */
package co.lordanex.meli.feature.account.data

import dev.gitlive.firebase.firestore.FieldValue
import dev.gitlive.firebase.firestore.FieldsAndValuesUpdateDSL
import dev.gitlive.firebase.firestore.internal.FieldAndValue
import dev.gitlive.firebase.firestore.isSpecialValue
import dev.gitlive.firebase.internal.EncodeSettingsImpl
import dev.gitlive.firebase.internal.FirebaseEncoderImpl
import dev.gitlive.firebase.internal.FirebaseListSerializer
import dev.gitlive.firebase.internal.FirebaseMapSerializer
import dev.gitlive.firebase.internal.buildEncodeSettings
import dev.gitlive.firebase.internal.copyFrom
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

internal class FieldAndValueBuilder(
    private val dsl: FieldsAndValuesUpdateDSL,
    private val key: String,
    private val value: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    fun build(): FieldAndValue {
        // Special Firestore values are passed through as they are; everything else is encoded first.
        val encoded =
            when {
                // A null value skips this branch and stays null through the let below, so it
                // reaches the DSL unencoded.
                value != null && value.isSpecialValue() -> value
                else -> value?.let { encode(it) }
            }
        return dsl.toEncoded(key, encoded) as FieldAndValue
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun encode(value: Any): Any? {
        val builder = EncodeSettingsImpl.Builder()
        // Takes the encode settings from the DSL, so this field is encoded the same way as the
        // rest of the update.
        builder.copyFrom(dsl)
        val settings = builder.buildEncodeSettings()
        val encoder = FirebaseEncoderImpl(settings)
        val serializer =
            runCatching {
                value::class.serializer() as KSerializer<Any>
            }.getOrElse { fallbackSerializer(value) }
        encoder.encodeSerializableValue(serializer, value)
        // The encoder keeps its output as state instead of returning it, so the result is read
        // after encoding.
        return encoder.value
    }

    // Picks a serializer from the runtime type of the value.
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun fallbackSerializer(value: Any): KSerializer<Any> =
        when (value) {
            is Map<*, *> -> FirebaseMapSerializer() as KSerializer<Any>
            is List<*> -> FirebaseListSerializer() as KSerializer<Any>
            is Set<*> -> FirebaseListSerializer() as KSerializer<Any>
            else -> value::class.serializer() as KSerializer<Any>
        }
}
