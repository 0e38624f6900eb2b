/*
 * Checks which filter of `TranscriptionFilterConfig` accepts or rejects a final transcription,
 * given its text and confidence. Before each test, remote config is set up in a new temporary
 * directory that `meli.firebase.dir` points to. The tests then override single values with
 * `meli.remoteConfig.*` system properties. Those overrides are read each time `load()` runs, and
 * `clear` removes all of them after every test.
 */
package co.lordanex.meli.feature.realtimeAgent.domain

import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.runBlocking

class TranscriptionFilterConfigTest {
    private lateinit var dir: File

    @BeforeTest
    fun remoteConfigDefaults() = runBlocking {
        // A new directory each time, so no remote config state from another test is picked up.
        dir = Files.createTempDirectory("filters").toFile()
        System.setProperty("meli.firebase.dir", dir.path)
        FirebaseProvider.initRemoteConfig()
    }

    @AfterTest
    fun clear() {
        // Removes every override set during the test, so thresholds and switches do not carry into
        // the next test.
        System.getProperties().stringPropertyNames().filter { it.startsWith("meli.remoteConfig.") }.forEach(System::clearProperty)
        System.clearProperty("meli.firebase.dir")
        dir.deleteRecursively()
    }

    private fun verdict(text: String, confidence: Float?) =
        TranscriptionFilterConfig.load().filter(TranscriptionResult(text, isFinal = true, confidence = confidence))

    /**
     * `assertIs` fails the test if the text was accepted; otherwise it returns the name of the
     * filter that rejected it.
     */
    private fun rejectedBy(text: String, confidence: Float?) = assertIs<FilterResult.Rejected>(verdict(text, confidence)).filterName

    @Test
    fun emptyTextIsRejectedBeforeItsConfidenceCounts() {
        // Whitespace-only text is rejected by the empty text filter even at 0.99 confidence, so
        // that filter runs before the confidence one.
        assertEquals("EmptyTextFilter", rejectedBy("  ", 0.99f))
        assertEquals("EmptyTextFilter", rejectedBy("", null))
    }

    @Test
    fun shortTextsNeedTheHigherConfidenceAndTextsWithoutOnePass() {
        // "yes please" has two words and counts as short: 0.6 is too low and 0.75 passes.
        assertEquals("ConfidenceFilter", rejectedBy("yes please", 0.6f))
        assertIs<FilterResult.Accepted>(verdict("yes please", 0.75f))
        // Four words count as long, where 0.6 passes and 0.3 does not.
        assertIs<FilterResult.Accepted>(verdict("where are you going", 0.6f))
        assertEquals("ConfidenceFilter", rejectedBy("where are you going", 0.3f))
        // A result without a confidence value is not rejected by the confidence filter.
        assertIs<FilterResult.Accepted>(verdict("yes", null))
    }

    @Test
    fun remoteConfigMovesTheThresholdsAndTurnsTheFiltersOff() {
        // With the short word count set to 1 and the long minimum set to 0.7, "yes please" is
        // judged against 0.7. That rejects 0.6 and accepts exactly 0.7.
        System.setProperty("meli.remoteConfig.transcription_filter_confidence_short_word_count", "1")
        System.setProperty("meli.remoteConfig.transcription_filter_confidence_long_min", "0.7")
        assertEquals("ConfidenceFilter", rejectedBy("yes please", 0.6f))
        assertIs<FilterResult.Accepted>(verdict("yes please", 0.7f))

        // With both of these filters off, even empty text at 0.1 is accepted.
        System.setProperty("meli.remoteConfig.transcription_filter_empty_text_enabled", "false")
        System.setProperty("meli.remoteConfig.transcription_filter_confidence_enabled", "false")
        assertIs<FilterResult.Accepted>(verdict("", 0.1f))
        System.setProperty("meli.remoteConfig.transcription_filter_confidence_enabled", "true")
        // The overall switch turns filtering off even while the confidence filter is enabled, so
        // "no" at 0.1 passes.
        System.setProperty("meli.remoteConfig.transcription_filter_enabled", "false")
        assertIs<FilterResult.Accepted>(verdict("no", 0.1f))
    }
}
