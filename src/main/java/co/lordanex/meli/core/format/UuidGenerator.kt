package co.lordanex.meli.core.format

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Generates random UUID strings.
 */
@OptIn(ExperimentalUuidApi::class)
object UuidGenerator {
    /** Returns a freshly-generated random UUID in canonical string form. */
    fun generate(): String = Uuid.random().toString()
}
