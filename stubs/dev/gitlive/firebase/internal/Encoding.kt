// Stand-in for GitLive's dev.gitlive.firebase.internal encoders: values handed to Firebase become
// JSON trees (kotlinx.serialization for @Serializable classes, by runtime type for maps, lists and
// primitives), and are decoded back the same way. "Encoded" values (encodedData, callable
// results) are plain Kotlin trees: Map<String, Any?>, List<Any?>, String, Long, Double, Boolean.
package dev.gitlive.firebase.internal

import dev.gitlive.firebase.firestore.isSpecialValue
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

@PublishedApi
internal val firebaseJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }

/** JSON of a value whose static type is T: its serializer when that can encode it, else by runtime type. */
@PublishedApi
internal inline fun <reified T> encodeToJson(value: T): JsonElement =
    runCatching { firebaseJson.encodeToJsonElement(serializer<T>(), value) }.getOrElse { anyToJson(value) }

/** JSON of a value by its runtime type. */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun anyToJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to anyToJson(v) })
    is Iterable<*> -> JsonArray(value.map(::anyToJson))
    is Array<*> -> JsonArray(value.map(::anyToJson))
    else -> runCatching { value::class.serializer() as KSerializer<Any> }.getOrNull()
        ?.let { firebaseJson.encodeToJsonElement(it, value) }
        ?: (value as? Enum<*>)?.let { JsonPrimitive(it.name) }
        ?: throw IllegalArgumentException("Can't encode ${value::class.simpleName} for Firebase")
}

/** The plain Kotlin tree of a JSON value (integers as Long, other numbers as Double). */
@PublishedApi
internal fun jsonToAny(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonObject -> element.mapValues { jsonToAny(it.value) }
    is JsonArray -> element.map(::jsonToAny)
    is JsonPrimitive -> if (element.isString) element.content
        else element.booleanOrNull ?: element.longOrNull ?: element.content.toDouble()
}

interface EncodeSettings {
    interface Builder
}

class EncodeSettingsImpl : EncodeSettings {
    class Builder : EncodeSettings.Builder
}

fun EncodeSettings.Builder.buildEncodeSettings(): EncodeSettings = EncodeSettingsImpl()

/** The stand-in has no encode options, so there is nothing to copy. */
fun EncodeSettings.Builder.copyFrom(other: EncodeSettings.Builder) = Unit

interface DecodeSettings

class DecodeSettingsImpl : DecodeSettings {
    class Builder
}

fun DecodeSettingsImpl.Builder.buildDecodeSettings(): DecodeSettings = DecodeSettingsImpl()

inline fun <reified T> decode(value: Any?): T = firebaseJson.decodeFromJsonElement(serializer<T>(), anyToJson(value))

fun <T> decode(strategy: DeserializationStrategy<T>, value: Any?, decodeSettings: DecodeSettings): T =
    firebaseJson.decodeFromJsonElement(strategy, anyToJson(value))

/** Encodes one value into [value]; Firestore's special values (FieldValue, Timestamp) pass as they are. */
class FirebaseEncoderImpl(val settings: EncodeSettings) {
    var value: Any? = null

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        this.value = if (value != null && value.isSpecialValue()) value
            else jsonToAny(firebaseJson.encodeToJsonElement(serializer, value))
    }
}

/** Serializes a map whose values are typed only at runtime. */
class FirebaseMapSerializer : KSerializer<Map<String, Any?>> {
    override val descriptor = JsonObject.serializer().descriptor
    override fun serialize(encoder: Encoder, value: Map<String, Any?>) =
        (encoder as JsonEncoder).encodeJsonElement(anyToJson(value))
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder) =
        jsonToAny((decoder as JsonDecoder).decodeJsonElement()) as Map<String, Any?>
}

/** Serializes a list (or set) whose items are typed only at runtime. */
class FirebaseListSerializer : KSerializer<Iterable<Any?>> {
    override val descriptor = JsonArray.serializer().descriptor
    override fun serialize(encoder: Encoder, value: Iterable<Any?>) =
        (encoder as JsonEncoder).encodeJsonElement(anyToJson(value))
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder) =
        jsonToAny((decoder as JsonDecoder).decodeJsonElement()) as List<Any?>
}
