/*
 * Caches synthesized speech audio in two layers, both keyed by the hash that
 * `TtsCacheKey.computeHash()` returns: an in-memory map guarded by a mutex, and pairs of files in
 * the platform cache directory. `read` checks memory first, falls back to disk, and copies a disk
 * hit into memory. `write` always fills memory, and when asked it also writes the file pair and
 * then trims the oldest disk entries beyond the cap. Constructing the class deletes
 * underscore-named files, `clear` empties only memory, and `purgeExpired` removes every durable
 * file.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.ui.TtsCache as TtsCacheStorage
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import io.github.aakira.napier.Napier
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readByteArray

/**
 * Two-layer TTS response cache.
 *
 * Layer 1 (HOT, in-memory, guarded by a mutex, entries expire after [HOT_TTL]): repeat instant recall.
 * Layer 2 (DURABLE, per-entry files in the cache directory — `.audio` paired with `.meta` =
 * `mimeType\nepochMillis`; survives process death), capped at [DEFAULT_LIMIT] entries.
 * A durable hit is promoted to HOT.
 */
class TtsCacheRepositoryImpl : TtsCache {
    /**
     * Holds one in-memory entry; the monotonic mark measures its age against HOT_TTL no matter how
     * the wall clock changes.
     */
    private data class CachedAudio(
        val audioData: ByteArray,
        val mimeType: String,
        val timestamp: TimeMark,
    ) {
        /**
         * A data class compares ByteArray by reference, so equality is redefined here to compare
         * the audio contents.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as CachedAudio
            return audioData.contentEquals(other.audioData) && mimeType == other.mimeType && timestamp == other.timestamp
        }

        /**
         * Combines the same three fields that equals uses, so equal entries always hash alike.
         */
        override fun hashCode(): Int = 31 * (31 * audioData.contentHashCode() + mimeType.hashCode()) + timestamp.hashCode()
    }

    private val fileSystem = SystemFileSystem
    /**
     * Keyed by the computed hash, not the key object; it is read and changed only inside
     * mutex.withLock.
     */
    private val hotCache = mutableMapOf<String, CachedAudio>()
    /**
     * A coroutine Mutex is not reentrant, so the file I/O helpers run outside it and never take it
     * themselves.
     */
    private val mutex = Mutex()

    init {
        // Runs blocking file I/O on whatever thread constructs the instance.
        purgeLegacyDurable()
    }

    override suspend fun read(key: TtsCacheKey): Pair<ByteArray, String>? {
        // The same hash names the map entry and the `.audio`/`.meta` files, so both layers agree
        // on identity.
        val hash = key.computeHash()
        // HOT probe; an expired entry is dropped and the durable layer is tried next.
        mutex.withLock {
            val hot = hotCache[hash]
            if (hot != null) {
                // The check is inclusive: an entry aged 9m59s is served, while one aged 10m01s is
                // dropped and the disk is tried.
                if (hot.timestamp.elapsedNow() <= HOT_TTL) {
                    Napier.d(tag = TAG) { hotHitMessage(key) }
                    // Returning from inside withLock still releases the lock.
                    return hot.audioData to hot.mimeType
                }
                // The stale entry is dropped even when the disk lookup that follows misses.
                hotCache.remove(hash)
            }
        }

        // DURABLE probe (IO outside the lock), promote to HOT on hit.
        val durable = readDurable(hash) ?: return null
        // A fresh mark gives the promoted entry a full ten minutes from now, not from the time the
        // file was written.
        mutex.withLock { hotCache[hash] = CachedAudio(durable.first, durable.second, TimeSource.Monotonic.markNow()) }
        Napier.d(tag = TAG) { durableHitMessage(key) }
        return durable
    }

    override suspend fun write(
        key: TtsCacheKey,
        bytes: ByteArray,
        mimeType: String,
        durable: Boolean,
    ) {
        val hash = key.computeHash()
        // Memory is filled even when durable is false, so a non-durable write is still served for
        // up to HOT_TTL.
        mutex.withLock { hotCache[hash] = CachedAudio(bytes, mimeType, TimeSource.Monotonic.markNow()) }
        if (durable) {
            // writeDurable logs and swallows its own errors, so the cap is enforced even after a
            // failed write.
            writeDurable(hash, bytes, mimeType)
            enforceDurableCap()
        }
        Napier.d(tag = TAG) { putMessage(durable, key, bytes) }
    }

    override suspend fun clear() {
        // Disk files are left in place, so a later read will find them and promote them again.
        mutex.withLock {
            val n = hotCache.size
            hotCache.clear()
            Napier.d(tag = TAG) { clearedHotMessage(n) }
        }
    }

    /**
     * Deletes every `.audio` and `.meta` file without looking at timestamps; the in-memory layer
     * is left unchanged.
     */
    override suspend fun purgeExpired() {
        try {
            val dir = durableDir()
            if (!fileSystem.exists(dir)) return
            var cleared = 0
            fileSystem.list(dir).forEach { path ->
                if (path.name.endsWith(SUFFIX_AUDIO) || path.name.endsWith(SUFFIX_META)) {
                    // A failed delete is skipped so the rest still go; cleared counts files, so
                    // one complete entry adds 2.
                    try {
                        fileSystem.delete(path)
                        cleared++
                    } catch (_: Exception) {
                    }
                }
            }
            Napier.d(tag = TAG) { clearedDurableMessage(cleared) }
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { clearDurableFailedMessage(e) }
        }
    }

    // Removes legacy durable files, recognized by a '_' in their `.audio` / `.meta` name.
    private fun purgeLegacyDurable() {
        try {
            val dir = durableDir()
            if (!fileSystem.exists(dir)) return
            var purged = 0
            fileSystem.list(dir).forEach { path ->
                val n = path.name
                // Only cache-suffixed names are considered; any other file in the shared directory
                // is kept.
                val isLegacy = (n.endsWith(SUFFIX_AUDIO) || n.endsWith(SUFFIX_META)) && n.contains('_')
                if (isLegacy) {
                    try {
                        fileSystem.delete(path)
                        purged++
                    } catch (_: Exception) {
                    }
                }
            }
            // Logs only when at least one file was removed.
            if (purged > 0) Napier.d(tag = TAG) { purgedMessage(purged) }
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { legacyPurgeFailedMessage(e) }
        }
    }

    // ---- durable file I/O ----

    private fun durableDir(): Path = TtsCacheStorage.getCacheDirectory()

    private fun ensureDir() {
        val dir = durableDir()
        if (!fileSystem.exists(dir)) fileSystem.createDirectories(dir)
    }

    /**
     * Builds the file name from the hash plus the suffix, e.g. "abc" becomes "abc.audio".
     */
    private fun audioFile(key: String): Path = Path(durableDir(), "$key$SUFFIX_AUDIO")

    private fun metaFile(key: String): Path = Path(durableDir(), "$key$SUFFIX_META")

    private fun readDurable(key: String): Pair<ByteArray, String>? =
        try {
            val audio = audioFile(key)
            val meta = metaFile(key)
            // Both files must exist; an `.audio` file with no `.meta` file (for example after a
            // failed meta write) counts as a miss.
            if (!fileSystem.exists(audio) || !fileSystem.exists(meta)) {
                null
            } else {
                val data = fileSystem.source(audio).buffered().use { it.readByteArray() }
                // The MIME type is the first line of the meta file; the timestamp after the
                // newline is ignored here.
                val mime = fileSystem.source(meta).buffered().use { it.readByteArray().decodeToString() }.substringBefore('\n')
                data to mime
            }
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { readFailedMessage(key, e) }
            null
        }

    private fun writeDurable(
        key: String,
        bytes: ByteArray,
        mimeType: String,
    ) {
        try {
            ensureDir()
            // Opening a sink replaces any existing file, so rewriting a key overwrites its entry.
            fileSystem.sink(audioFile(key)).buffered().use { it.write(bytes) }
            // mime\nepochMillis; the audio file is written before the meta file.
            val meta = "$mimeType\n${Clock.System.now().toEpochMilliseconds()}"
            fileSystem.sink(metaFile(key)).buffered().use { it.write(meta.encodeToByteArray()) }
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { writeFailedMessage(key, e) }
        }
    }

    private fun deleteDurable(key: String) {
        try {
            val audio = audioFile(key)
            val meta = metaFile(key)
            // Each file is checked on its own, so a half-written pair is still fully removed.
            if (fileSystem.exists(audio)) fileSystem.delete(audio)
            if (fileSystem.exists(meta)) fileSystem.delete(meta)
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { deleteFailedMessage(key, e) }
        }
    }

    /**
     * Returns epoch millis from the second meta line, or 0 when the file is missing or unreadable.
     * "audio/mpeg\n1700" gives 1700, and "audio/mpeg" alone gives 0, so such entries sort first
     * and are evicted first.
     */
    private fun readTimestamp(key: String): Long =
        try {
            val meta = metaFile(key)
            if (!fileSystem.exists(meta)) {
                0L
            } else {
                fileSystem
                    .source(meta)
                    .buffered()
                    .use { it.readByteArray().decodeToString() }
                    .substringAfter('\n', "")
                    .toLongOrNull() ?: 0L
            }
        } catch (_: Exception) {
            0L
        }

    // Evicts the oldest durable entries (by the `.meta` write time) beyond the cap.
    private fun enforceDurableCap() {
        try {
            val dir = durableDir()
            if (!fileSystem.exists(dir)) return
            // Entries are counted by their `.audio` files only; stray `.meta` files are not
            // counted and are not deleted here.
            val keys =
                fileSystem
                    .list(dir)
                    .filter { it.name.endsWith(SUFFIX_AUDIO) }
                    .map { it.name.removeSuffix(SUFFIX_AUDIO) }
            // With 258 keys and a limit of 256, excess is 2, so the two oldest entries are
            // deleted.
            if (keys.size <= DEFAULT_LIMIT) return
            // The sort is ascending, so the oldest write times come first; the selector reads meta
            // files while sorting.
            val sorted = keys.sortedBy { readTimestamp(it) }
            val excess = sorted.size - DEFAULT_LIMIT
            sorted.take(excess).forEach(::deleteDurable)
            Napier.d(tag = TAG) { evictedMessage(excess) }
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { enforceCapFailedMessage(e) }
        }
    }

    companion object {
        private const val TAG = "TtsCacheRepositoryImpl"

        /** Max durable entries. */
        private const val DEFAULT_LIMIT = 256
        private const val SUFFIX_AUDIO = ".audio"
        private const val SUFFIX_META = ".meta"
        /**
         * Ten minutes, measured on the monotonic marks stored in CachedAudio.
         */
        private val HOT_TTL = Duration.parse("10m")

        private fun purgedMessage(n: Int) = "🧹 Purged $n legacy durable files"

        private fun legacyPurgeFailedMessage(e: Exception) = "Legacy durable purge failed: ${e.message}"

        /**
         * The log shows at most the first 30 characters of the normalized text.
         */
        private fun hotHitMessage(key: TtsCacheKey) = "⚡ HOT hit: ${key.normalizedText.take(30)}..."

        private fun durableHitMessage(key: TtsCacheKey) =
            "💽 DURABLE hit (promoted to HOT): ${key.normalizedText.take(30)}..."

        private fun putMessage(
            durable: Boolean,
            key: TtsCacheKey,
            bytes: ByteArray,
        ) = "🗄️ put(durable=$durable): ${key.normalizedText.take(30)}... (${bytes.size} bytes)"

        private fun clearedHotMessage(n: Int) = "🧹 Cleared $n HOT entries"

        private fun clearedDurableMessage(n: Int) = "🗑️ Cleared $n durable cache files"

        private fun clearDurableFailedMessage(e: Exception) = "Failed to clear durable cache: ${e.message}"

        private fun readFailedMessage(
            key: String,
            e: Exception,
        ) = "Failed to read durable entry $key: ${e.message}"

        private fun writeFailedMessage(
            key: String,
            e: Exception,
        ) = "Failed to write durable entry $key: ${e.message}"

        private fun deleteFailedMessage(
            key: String,
            e: Exception,
        ) = "Failed to delete durable entry $key: ${e.message}"

        private fun evictedMessage(n: Int) = "🧹 Evicted $n durable entries over cap ($DEFAULT_LIMIT)"

        private fun enforceCapFailedMessage(e: Exception) = "Failed to enforce durable cap: ${e.message}"
    }
}
