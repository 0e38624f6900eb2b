package co.lordanex.meli.feature.voiceclone.domain.repository

import co.lordanex.meli.feature.voiceclone.domain.models.CloneVersions
import co.lordanex.meli.feature.voiceclone.domain.models.ClonedVoice
import kotlinx.coroutines.flow.Flow

/**
 * Suspend operations report failure through Result rather than throwing. getActiveVoice is
 * synchronous and never returns null, so callers always receive some ClonedVoice even before any
 * clone exists.
 */
interface VoiceCloneRepository {
    /** Lista todas las versiones de clones de la voz del usuario + cuál está activa. */
    val versions: Flow<CloneVersions>

    /** Versión activa (síncrono). */
    fun getActiveVoice(): ClonedVoice

    /**
     * Sube la muestra de audio con su `mimeType` y duración.
     */
    suspend fun uploadSample(audioData: ByteArray, mimeType: String, durationMs: Long): Result<String>

    /**
     * Crea/actualiza un clon con esta muestra.
     */
    suspend fun cloneVoice(
        storagePath: String,
        mimeType: String,
        durationSec: Int,
        language: String,
        textVersion: String,
        locale: String,
    ): Result<String>

    /**
     * Borra una versión de clon; el id es opcional.
     */
    suspend fun deleteClone(cloneId: String? = null): Result<Unit>
}
