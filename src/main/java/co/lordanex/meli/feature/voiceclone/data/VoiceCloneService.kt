/*
 * Suspending contract to clone a voice or delete one by id, returning failures as Result values.
 */
package co.lordanex.meli.feature.voiceclone.data

interface VoiceCloneService {

    suspend fun cloneVoice(request: CloneVoiceRequest): Result<CloneVoiceResponse>

    suspend fun deleteVoice(id: String): Result<Unit>
}
