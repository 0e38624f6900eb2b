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

    @Volatile private var foundPath: String? = null

    /** Absolute path of the library found by the probe (run on first read), or null when none was found. */
    val libraryPath: String?
        get() {
            probe()
            return foundPath
        }

    fun isAvailable(): Boolean = libraryPath != null

    /** The library to load: the path found by the probe. */
    fun getLibraryName(): String? = libraryPath

    fun getLibraryDirectory(): String? = getLibraryName()?.let { File(it).parent }

    fun reset() {
        probed = false
        foundPath = null
    }

    @Synchronized
    private fun probe() {
        if (probed) return
        val name = System.getProperty(LIBRARY_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_NAME
        foundPath = try {
            NativeLibrary.getInstance(name).file?.absolutePath ?: name
        } catch (e: UnsatisfiedLinkError) {
            Napier.d(tag = "TobiiNativeLoader") { "$name not found: ${e.message}" }
            null
        }
        probed = true
    }
}
