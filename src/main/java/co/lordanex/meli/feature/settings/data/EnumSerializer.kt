/*
 * Maps enum constants to and from plain strings for kotlinx.serialization, so each subclass only
 * supplies a serial name, the constant array and a fallback value.
 */
package co.lordanex.meli.feature.settings.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an enum by its constant name; unknown names decode to [defaultValue].
 */
abstract class EnumSerializer<T : Enum<T>>(
    serialName: String,
    private val values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name)
    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        // Lookup is a linear, case-sensitive scan by exact name, so a renamed or removed constant
        // in stored data decodes to defaultValue instead of throwing.
        return values.find { it.name == name } ?: defaultValue
    }
}
