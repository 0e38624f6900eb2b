// Speech to text for the stand-ins of the transcription services (stubs/backend/TranscribeWithIvrit.kt,
// stubs/realtime/LocalRealtimeEndpoint.kt): runs Debian's pocketsphinx_continuous (packages
// pocketsphinx, pocketsphinx-en-us) on a 16 kHz mono 16-bit WAV and reads its words with their
// posterior probabilities. The only model served is English (/usr/share/pocketsphinx/model/en-us).
package speech

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.ln

/** One recognised word and the natural log of its posterior probability. */
class RecognizedWord(val word: String, val logprob: Double)

object Pocketsphinx {
    private const val MODEL = "/usr/share/pocketsphinx/model/en-us"

    /** The words heard in [wav] (fillers, silences and sentence marks left out); empty for silence. */
    fun recognize(wav: ByteArray): List<RecognizedWord> {
        val file = File.createTempFile("utterance", ".wav")
        try {
            file.writeBytes(wav)
            val process = ProcessBuilder(
                "pocketsphinx_continuous", "-infile", file.path, "-time", "yes", "-logfn", "/dev/null",
                "-hmm", "$MODEL/en-us", "-lm", "$MODEL/en-us.lm.bin", "-dict", "$MODEL/cmudict-en-us.dict",
            ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0) { "pocketsphinx_continuous failed" }
            // With -time yes each word stands on its own line: "word start end posterior".
            return output.lines().mapNotNull { line ->
                val parts = line.trim().split(Regex("\\s+"))
                val posterior = parts.getOrNull(3)?.toDoubleOrNull()
                if (parts.size != 4 || posterior == null || parts[0].startsWith("<") || parts[0].startsWith("[")) {
                    null
                } else {
                    RecognizedWord(parts[0].substringBefore('('), ln(posterior.coerceIn(1e-6, 1.0)))
                }
            }
        } finally {
            file.delete()
        }
    }
}
