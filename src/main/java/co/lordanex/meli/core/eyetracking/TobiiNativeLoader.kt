package co.lordanex.meli.core.eyetracking

import com.sun.jna.NativeLibrary
import io.github.aakira.napier.Napier
import java.io.File

/**
 * Finds the Tobii Stream Engine library: the file named by the system property
 * [LIBRARY_PROPERTY], else `tobii_stream_engine` on JNA's search path (jna.library.path,
 * java.library.path, the system's library path). The probe result is cached until [reset].
 */
object TobiiNativeLoader {
    const val LIBRARY_PROPERTY: String = "meli.tobii.library"
    private const val DEFAULT_NAME = "tobii_stream_engine"

    @Volatile private var probed = false

    /** Absolute path of the library found by the last probe, or null when none was found. */
    @Volatile var libraryPath: String? = null
        private set

    fun isAvailable(): Boolean {
        probe()
        return libraryPath != null
    }

    /** The library to load: the path found by the probe. */
    fun getLibraryName(): String? {
        probe()
        return libraryPath
    }

    fun getLibraryDirectory(): String? = getLibraryName()?.let { File(it).parent }

    fun reset() {
        probed = false
        libraryPath = null
    }

    @Synchronized
    private fun probe() {
        if (probed) return
        val name = System.getProperty(LIBRARY_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_NAME
        libraryPath = try {
            NativeLibrary.getInstance(name).file?.absolutePath ?: name
        } catch (e: UnsatisfiedLinkError) {
            Napier.d(tag = "TobiiNativeLoader") { "$name not found: ${e.message}" }
            null
        }
        probed = true
    }
}
