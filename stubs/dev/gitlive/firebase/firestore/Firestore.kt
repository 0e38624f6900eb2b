// Stand-in for GitLive's Cloud Firestore (dev.gitlive.firebase.firestore): documents and
// collections kept as JSON files under <meli.firebase.dir>/firestore (a document a/b/c/d is the
// file a/b/c/d.json), so they survive a restart. Snapshot flows emit the current state, then again
// whenever a write in this process changes it. Only the members the app calls.
package dev.gitlive.firebase.firestore

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.LocalInstances
import dev.gitlive.firebase.firestore.internal.FieldAndValue
import dev.gitlive.firebase.internal.EncodeSettings
import dev.gitlive.firebase.internal.anyToJson
import dev.gitlive.firebase.internal.encodeToJson
import dev.gitlive.firebase.internal.firebaseJson
import dev.gitlive.firebase.internal.jsonToAny
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

private val instances = LocalInstances { FirebaseFirestore(it) }

val Firebase.firestore: FirebaseFirestore get() = instances.current()

/** Firestore on the folder [dir]; a new instance on the same folder reads what an earlier one wrote. */
class FirebaseFirestore(dir: File) {
    private val store = LocalDocumentStore.at(File(dir, "firestore"))
    private val transactions = Mutex()

    fun collection(collectionPath: String) = CollectionReference(store, collectionPath)

    /** Runs [func] again (up to 5 times) when a document it read changed before its writes landed. */
    suspend fun <T> runTransaction(func: suspend Transaction.() -> T): T = transactions.withLock {
        repeat(5) {
            val transaction = Transaction()
            val result = transaction.func()
            if (withContext(Dispatchers.IO) { store.commit(transaction.reads, transaction.writes) }) return result
        }
        // Gives up with an IllegalStateException whose message starts with ABORTED. GitLive
        // instead throws a FirebaseFirestoreException with code ABORTED, so code that checks the
        // exception type or code sees something different here.
        throw IllegalStateException("ABORTED: too much contention on these documents")
    }
}

class CollectionReference internal constructor(private val store: LocalDocumentStore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun document(documentPath: String) = DocumentReference(store, "$path/$documentPath")

    /** A new document with a random id. */
    val document: DocumentReference get() = document(autoId())

    suspend fun get(): QuerySnapshot = withContext(Dispatchers.IO) { querySnapshot(store.list(path)) }

    val snapshots: Flow<QuerySnapshot>
        get() = store.changes.map { store.list(path) }.distinctUntilChanged().map(::querySnapshot).flowOn(Dispatchers.IO)

    private fun querySnapshot(docs: List<Pair<String, JsonObject>>) =
        QuerySnapshot(docs.map { (id, data) -> DocumentSnapshot(document(id), data) })
}

class DocumentReference internal constructor(@PublishedApi internal val store: LocalDocumentStore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(store, "$path/$collectionPath")

    suspend fun get(): DocumentSnapshot = withContext(Dispatchers.IO) { DocumentSnapshot(this@DocumentReference, store.read(path)) }

    val snapshots: Flow<DocumentSnapshot>
        get() = store.changes.map { store.read(path) }.distinctUntilChanged()
            .map { DocumentSnapshot(this, it) }.flowOn(Dispatchers.IO)

    suspend inline fun <reified T> set(data: T, merge: Boolean = false) = setJson(encodeToJson(data), merge)

    suspend fun <T> set(strategy: SerializationStrategy<T>, data: T, merge: Boolean = false) =
        setJson(firebaseJson.encodeToJsonElement(strategy, data), merge)

    @PublishedApi
    internal suspend fun setJson(data: JsonElement, merge: Boolean) = withContext(Dispatchers.IO) {
        val fields = data.jsonObject
        store.modify(path) { old -> if (merge && old != null) deepMerge(old, fields) else fields }
    }

    /** Updates the fields named by the keys (dotted keys are field paths); fails when the document is missing. */
    suspend fun update(data: Map<String, Any?>) = updateFields(data.map { (k, v) -> FieldAndValue(k, v) })

    suspend fun update(vararg fieldsAndValues: Pair<String, Any?>) =
        updateFields(fieldsAndValues.map { (k, v) -> FieldAndValue(k, v) })

    suspend fun updateFields(fieldsAndValuesBuilder: FieldsAndValuesUpdateDSL.() -> Unit) =
        updateFields(FieldsAndValuesUpdateDSL().apply(fieldsAndValuesBuilder).fieldsAndValues)

    private suspend fun updateFields(fields: List<FieldAndValue>) = withContext(Dispatchers.IO) {
        // A missing document fails with an IllegalStateException whose message starts with
        // NOT_FOUND. GitLive throws a FirebaseFirestoreException with code NOT_FOUND instead.
        store.modify(path) { old ->
            fields.fold(old ?: throw IllegalStateException("NOT_FOUND: no document to update: $path")) { doc, f ->
                doc.withField(f.field.split('.'), if (f.value == FieldValue.delete) null else anyToJson(f.value))
            }
        }
    }

    suspend fun delete() = withContext(Dispatchers.IO) { store.modify(path) { null } }
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, @PublishedApi internal val json: JsonObject?) {
    val id: String get() = reference.id
    val exists: Boolean get() = json != null

    /** The stand-in writes no pending server timestamps, so [serverTimestampBehavior] changes nothing. */
    inline fun <reified T> data(serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): T =
        data(serializer<T>(), serverTimestampBehavior)

    fun <T> data(
        strategy: DeserializationStrategy<T>,
        serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE,
    ): T = firebaseJson.decodeFromJsonElement(strategy, json ?: JsonNull)

    /** One field (a dotted field path reaches into maps); a missing field reads as null. */
    inline fun <reified T> get(field: String, serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): T =
        firebaseJson.decodeFromJsonElement(serializer<T>(), fieldJson(field))

    @PublishedApi
    internal fun fieldJson(field: String): JsonElement =
        field.split('.').fold<String, JsonElement?>(json) { e, key -> (e as? JsonObject)?.get(key) } ?: JsonNull

    fun encodedData(serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): Any? =
        json?.let(::jsonToAny)
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class Transaction internal constructor() {
    internal val reads = mutableMapOf<String, JsonObject?>()
    internal val writes = mutableListOf<Pair<String, (JsonObject?) -> JsonObject?>>()

    /**
     * Reads may come after writes in this stub, because nothing here checks the order. The
     * platform SDK rejects a read made after a transaction has written, since it requires all
     * reads before any write.
     */
    suspend fun get(documentRef: DocumentReference): DocumentSnapshot = withContext(Dispatchers.IO) {
        val data = documentRef.store.read(documentRef.path)
        reads[documentRef.path] = data
        DocumentSnapshot(documentRef, data)
    }

    inline fun <reified T> set(documentRef: DocumentReference, data: T, merge: Boolean = false): Transaction =
        setJson(documentRef, encodeToJson(data), merge)

    @PublishedApi
    internal fun setJson(documentRef: DocumentReference, data: JsonElement, merge: Boolean): Transaction {
        val fields = data.jsonObject
        writes += documentRef.path to { old -> if (merge && old != null) deepMerge(old, fields) else fields }
        return this
    }

    fun delete(documentRef: DocumentReference): Transaction {
        writes += documentRef.path to { _ -> null }
        return this
    }
}

enum class ServerTimestampBehavior { ESTIMATE, NONE, PREVIOUS }

/**
 * Encodes as a plain JSON object of seconds and nanoseconds. GitLive's Timestamp serializer hands
 * Firestore its own timestamp type instead.
 */
@Serializable
data class Timestamp(val seconds: Long, val nanoseconds: Int)

/** Special update values; only [delete] is used by the app. */
@Serializable(with = FieldValueSerializer::class)
class FieldValue private constructor(private val kind: String) {
    override fun toString() = "FieldValue.$kind"

    companion object {
        val delete = FieldValue("delete")
    }
}

object FieldValueSerializer : KSerializer<FieldValue> {
    override val descriptor = JsonNull.serializer().descriptor
    /**
     * Always throws, so a FieldValue works here only as an update value. GitLive's serializer lets
     * a FieldValue sit inside data passed to set when it is encoded by the Firebase encoder.
     */
    override fun serialize(encoder: Encoder, value: FieldValue) =
        throw SerializationException("$value is only valid as an update value")
    override fun deserialize(decoder: Decoder): FieldValue =
        throw SerializationException("FieldValue is never read back")
}

fun Any.isSpecialValue(): Boolean = this is FieldValue || this is Timestamp

/** `"field" to value` pairs of an update; values are encoded as they are added. */
class FieldsAndValuesUpdateDSL : EncodeSettings.Builder {
    @PublishedApi
    internal val fieldsAndValues = mutableListOf<FieldAndValue>()

    inline infix fun <reified T> String.to(value: T) {
        fieldsAndValues += toEncoded(this, if (value == null || value.isSpecialValue()) value else jsonToAny(encodeToJson(value)))
    }

    fun toEncoded(field: String, encoded: Any?): FieldAndValue = FieldAndValue(field, encoded)
}

private fun deepMerge(old: JsonObject, new: JsonObject): JsonObject = JsonObject(
    old + new.mapValues { (k, v) ->
        val o = old[k]
        if (o is JsonObject && v is JsonObject) deepMerge(o, v) else v
    }
)

private fun JsonObject.withField(path: List<String>, value: JsonElement?): JsonObject {
    val fields = toMutableMap()
    val key = path.first()
    when {
        path.size > 1 -> fields[key] = ((fields[key] as? JsonObject) ?: JsonObject(emptyMap())).withField(path.drop(1), value)
        value == null -> fields.remove(key)
        else -> fields[key] = value
    }
    return JsonObject(fields)
}

private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

private fun autoId() = String(CharArray(20) { ID_CHARS.random() })

/** The files of one Firestore folder; shared by every instance on that folder so their flows see each other's writes. */
class LocalDocumentStore private constructor(private val root: File) {
    /** Bumped after every write; snapshot flows re-read on it. */
    internal val changes = MutableStateFlow(0L)

    private fun fileOf(path: String, suffix: String = ".json") =
        File(root, path.split('/').joinToString("/") { URLEncoder.encode(it, Charsets.UTF_8) } + suffix)

    @Synchronized
    internal fun read(path: String): JsonObject? =
        fileOf(path).takeIf { it.isFile }?.let { firebaseJson.parseToJsonElement(it.readText()).jsonObject }

    /** The collection's documents, ordered by id. */
    @Synchronized
    internal fun list(collectionPath: String): List<Pair<String, JsonObject>> =
        (fileOf(collectionPath, "").listFiles() ?: emptyArray())
            .filter { it.isFile && it.name.endsWith(".json") }
            .map { URLDecoder.decode(it.name.removeSuffix(".json"), Charsets.UTF_8) to firebaseJson.parseToJsonElement(it.readText()).jsonObject }
            .sortedBy { it.first }

    internal fun modify(path: String, change: (JsonObject?) -> JsonObject?) {
        synchronized(this) { write(path, change(read(path))) }
        changes.update { it + 1 }
    }

    /** Applies the writes only if every document read still holds what was read. */
    internal fun commit(reads: Map<String, JsonObject?>, writes: List<Pair<String, (JsonObject?) -> JsonObject?>>): Boolean {
        synchronized(this) {
            if (reads.any { (path, data) -> read(path) != data }) return false
            writes.forEach { (path, change) -> write(path, change(read(path))) }
        }
        changes.update { it + 1 }
        return true
    }

    private fun write(path: String, data: JsonObject?) {
        val file = fileOf(path)
        if (data == null) {
            file.delete()
            return
        }
        file.parentFile.mkdirs()
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeText(data.toString())
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }

    internal companion object {
        private val byFolder = ConcurrentHashMap<String, LocalDocumentStore>()
        fun at(root: File) = byFolder.computeIfAbsent(root.canonicalPath) { LocalDocumentStore(File(it)) }
    }
}
