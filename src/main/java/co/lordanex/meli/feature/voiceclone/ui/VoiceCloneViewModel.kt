/*
 * Runs the voice clone screen from one state flow that every public method and three init
 * collectors update by writing a copy of the current value. Recording goes through
 * VoiceSampleRecorder start and stop, with a one-second counter and a level collector running in
 * between. The stopped sample is kept in pendingSample, where AudioPlayer can preview it and
 * VoiceCloneRepository can upload and clone it. The repository's versions flow keeps the clone
 * count and the three-version limit current. Consent must be set before recording starts, and
 * preview or upload does nothing until a stop has succeeded.
 */
package co.lordanex.meli.feature.voiceclone.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import co.lordanex.meli.feature.voiceclone.domain.models.VoiceCloneStatus
import co.lordanex.meli.feature.voiceclone.domain.models.VoiceSample
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ViewModel that drives the voice cloning flow: recording, preview, upload, and observing versions.
 */
class VoiceCloneViewModel(
    private val voiceCloneUseCase: VoiceCloneRepository,
    private val recordingRepository: VoiceSampleRecorder,
    private val audioPlayer: AudioPlayer,
    private val settingsRepository: SettingsStore,
    private val userProfileRepository: UserProfileRepository,
) : ViewModel() {

    /**
     * Every change copies the current value and writes it back, and uiState exposes the same flow
     * read-only.
     */
    private val mutableState = MutableStateFlow(VoiceCloneUiState())
    val uiState: StateFlow<VoiceCloneUiState> = mutableState.asStateFlow()

    /**
     * Set only by a successful stop and cleared by resetToIntro, discardRecording, resetState and
     * a successful delete; playPreview and uploadSample return early while it is null.
     */
    private var pendingSample: VoiceSample? = null
    /**
     * The four jobs are kept so each can be cancelled before it is replaced, or checked for
     * activity as stopJob is.
     */
    private var timerJob: Job? = null
    private var amplitudeJob: Job? = null
    private var previewJob: Job? = null
    private var stopJob: Job? = null
    private var initialized = false

    init {
        // Set before the collectors are launched: the main dispatcher runs them at once, and a
        // versions value already loaded must move the step from INTRO to READY. The versions
        // collector skips that jump while this is false. resetToIntro clears it and nothing here
        // sets it back, so after a reset the step is never moved by version updates.
        initialized = true
        viewModelScope.launch {
            // If the profile load fails or has no preferred language, the language falls back to
            // "he".
            val profile = userProfileRepository.getUserProfile().getOrNull()
            val lang = profile?.preferredLanguage ?: "he"
            mutableState.value = mutableState.value.copy(language = lang)
        }

        viewModelScope.launch {
            // useClonedVoice mirrors the subtitles setting, which setVoiceCloneEnabled and
            // deleteClonedVoice write.
            settingsRepository.observeSubtitles().collect { enabled ->
                mutableState.value = mutableState.value.copy(useClonedVoice = enabled)
            }
        }

        viewModelScope.launch {
            voiceCloneUseCase.versions.collect { result ->
                val allVersions = result.versions
                // Versions that are not FAILED count toward the limit; two ready and one failed
                // give 2, so canAddVersion stays true.
                val activeCount = allVersions.count {
                    it.status != VoiceCloneStatus.FAILED
                }
                // The step test below uses this snapshot, taken before the counts are written.
                val current = mutableState.value

                // A clone counts as existing only through readyVersions, so a version still
                // processing uses up a slot but does not set hasExistingClone.
                val hasClone = result.readyVersions.isNotEmpty()
                mutableState.value = current.copy(
                    hasExistingClone = hasClone,
                    versionsCount = activeCount,
                    canAddVersion = activeCount < 3,
                )

                // Jump from INTRO to READY only while initialized is set; resetToIntro clears it.
                if (initialized && current.step == VoiceCloneStep.INTRO && hasClone) {
                    mutableState.value = mutableState.value.copy(step = VoiceCloneStep.READY)
                }
            }
        }
    }

    /**
     * Resets the flow back to the intro screen to allow adding a new version.
     */
    fun resetToIntro() {
        // At three active versions this returns without changing anything.
        if (!mutableState.value.canAddVersion) return
        initialized = false
        pendingSample = null
        mutableState.value = mutableState.value.copy(
            step = VoiceCloneStep.INTRO,
            consentChecked = false,
            recordingSeconds = 0,
            errorMessage = null,
        )
    }

    /**
     * startRecording refuses to run until this flag is true.
     */
    fun setPermissionGranted(granted: Boolean) {
        mutableState.value = mutableState.value.copy(consentChecked = granted)
    }

    fun setVoiceCloneEnabled(enabled: Boolean) {
        viewModelScope.launch {
            settingsRepository.setSubtitles(enabled)
        }
    }

    /**
     * Starts recording a voice sample; timers and amplitude sampling kick in only once recording begins.
     */
    fun startRecording() {
        // isRecording turns true only after start succeeds inside the coroutine.
        if (!mutableState.value.consentChecked || mutableState.value.isRecording) return
        viewModelScope.launch {
            recordingRepository
                .start()
                .onSuccess {
                    // Only a successful start moves to RECORDING and zeroes the counter; on
                    // failure the step stays as it was and the error is shown.
                    mutableState.value = mutableState.value.copy(
                        step = VoiceCloneStep.RECORDING,
                        isRecording = true,
                        recordingSeconds = 0,
                        errorMessage = null,
                    )
                    startTimers()
                }.onFailure { error ->
                    Napier.e(error, tag = "VoiceCloneViewModel") { "Failed to start recording" }
                    mutableState.value = mutableState.value.copy(errorMessage = error.message)
                }
        }
    }

    private fun startTimers() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Each pass waits 1000 ms and then adds one second. At next = 120, about two minutes
            // in, stopRecording runs and cancels this same job, so the loop ends at its next
            // delay.
            while (isActive && mutableState.value.isRecording) {
                delay(1000)
                val next = mutableState.value.recordingSeconds + 1
                mutableState.value = mutableState.value.copy(recordingSeconds = next)

                if (next >= 120) {
                    stopRecording()
                }
            }
        }

        amplitudeJob?.cancel()
        amplitudeJob = viewModelScope.launch {
            // Runs until stopRecording, discardRecording or a later startTimers cancels it.
            recordingRepository.level.collect { level ->
                mutableState.value = mutableState.value.copy(amplitude = level)
            }
        }
    }

    /**
     * Stops recording and moves the flow to the preview phase with a temporary sample in memory.
     */
    fun stopRecording() {
        // isRecording stays true until stop() completes, so a stop still in progress is checked
        // separately to block a repeat call during that wait.
        if (!mutableState.value.isRecording) return
        if (stopJob?.isActive == true) return
        // The counter and level updates stop at once, while stop() may still take time.
        timerJob?.cancel()
        amplitudeJob?.cancel()

        stopJob = viewModelScope.launch {
            recordingRepository
                .stop()
                .onSuccess { sample ->
                    pendingSample = sample
                    // The sample moves to pendingSample, and the counter keeps its last value for
                    // the preview screen.
                    mutableState.value = mutableState.value.copy(
                        step = VoiceCloneStep.PREVIEW,
                        isRecording = false,
                        amplitude = 0f,
                    )
                }.onFailure { error ->
                    Napier.e(error, tag = "VoiceCloneViewModel") { "Failed to stop recording" }
                    // A failed stop leaves no sample and sends the flow back to INTRO with the
                    // error.
                    mutableState.value = mutableState.value.copy(
                        step = VoiceCloneStep.INTRO,
                        isRecording = false,
                        amplitude = 0f,
                        errorMessage = error.message,
                    )
                }
        }
    }

    /**
     * Cancels the in-progress recording and returns the flow to the intro screen.
     */
    fun discardRecording() {
        timerJob?.cancel()
        amplitudeJob?.cancel()
        // The recorder is cancelled instead of stopped, so no sample is produced.
        recordingRepository.cancel()
        pendingSample = null
        mutableState.value = mutableState.value.copy(
            step = VoiceCloneStep.INTRO,
            isRecording = false,
            recordingSeconds = 0,
            amplitude = 0f,
        )
    }

    /**
     * Plays the current preview sample locally without uploading it.
     */
    fun playPreview() {
        val sample = pendingSample ?: return
        // Cancelling the earlier preview job keeps one playback job at a time.
        previewJob?.cancel()
        previewJob = viewModelScope.launch {
            try {
                mutableState.value = mutableState.value.copy(isPlayingPreview = true)
                // isPlayingPreview stays true until playBytes returns or throws.
                audioPlayer.playBytes(sample.bytes, sample.mimeType)
            } catch (error: Exception) {
                Napier.e(error, tag = "VoiceCloneViewModel") { "Preview playback failed" }
            } finally {
                // finally also runs when the job is cancelled, so stopPreview and a new
                // playPreview both clear the flag.
                mutableState.value = mutableState.value.copy(isPlayingPreview = false)
            }
        }
    }

    fun stopPreview() {
        previewJob?.cancel()
        previewJob = null
        // Cancelling the job alone is not relied on, so the player is stopped directly too.
        audioPlayer.stop()
        mutableState.value = mutableState.value.copy(isPlayingPreview = false)
    }

    fun resetState() {
        // Unlike resetToIntro, this keeps consentChecked and errorMessage and has no version-limit
        // guard.
        stopPreview()
        pendingSample = null
        mutableState.value = mutableState.value.copy(
            step = VoiceCloneStep.INTRO,
            recordingSeconds = 0,
        )
    }

    /**
     * Uploads the current sample and then starts cloning the voice from it.
     */
    fun uploadSample() {
        val sample = pendingSample ?: return
        // The step is set to UPLOADING before the launch, so a second call arriving at once is
        // turned away here.
        if (mutableState.value.step == VoiceCloneStep.UPLOADING) return

        mutableState.value = mutableState.value.copy(
            step = VoiceCloneStep.UPLOADING,
            errorMessage = null,
        )
        viewModelScope.launch {
            voiceCloneUseCase
                .uploadSample(sample.bytes, sample.mimeType, sample.durationMs)
                .onFailure { error ->
                    Napier.e(error, tag = "VoiceCloneViewModel") { "Sample upload failed" }
                    mutableState.value = mutableState.value.copy(
                        step = VoiceCloneStep.PREVIEW,
                        errorMessage = error.message,
                    )
                    // Ends the coroutine after a failed upload; the step is back at PREVIEW with
                    // the sample kept for a retry.
                    return@launch
                }.onSuccess { url ->
                    mutableState.value = mutableState.value.copy(step = VoiceCloneStep.PROCESSING)
                    // The profile language is passed for two of the arguments, next to the fixed
                    // "v1".
                    val lang = mutableState.value.language
                    // The duration is truncated to whole seconds, so 45900 ms is sent as 45.
                    voiceCloneUseCase.cloneVoice(
                        url,
                        sample.mimeType,
                        (sample.durationMs / 1000).toInt(),
                        lang,
                        "v1",
                        lang,
                    ).onSuccess { status ->
                        mutableState.value = mutableState.value.copy(
                            step = if (status == "ready") {
                                // Only the exact status "ready" gives READY; any other string
                                // gives FAILED with no error message.
                                VoiceCloneStep.READY
                            } else {
                                VoiceCloneStep.FAILED
                            },
                            errorMessage = null,
                        )
                    }.onFailure { error ->
                        Napier.e(error, tag = "VoiceCloneViewModel") { "cloneVoice failed" }
                        // pendingSample is still set, so restoreStep can return to PREVIEW from
                        // here.
                        mutableState.value = mutableState.value.copy(
                            step = VoiceCloneStep.FAILED,
                            errorMessage = error.message,
                        )
                    }
                }
        }
    }

    fun deleteClonedVoice() {
        viewModelScope.launch {
            // The cloned-voice setting is turned off first, even when the delete later fails.
            settingsRepository.setSubtitles(false)
            // deleteClone removes the active version.
            val deletedId = voiceCloneUseCase.getActiveVoice().id
            voiceCloneUseCase
                .deleteClone()
                .onSuccess {
                    pendingSample = null
                    // Read once the versions no longer hold the deleted one (the listener may bring
                    // them before or after this point): a clone that is left shows as ready.
                    val hasClone = voiceCloneUseCase.versions
                        .first { result -> result.versions.none { it.id == deletedId } }
                        .readyVersions.isNotEmpty()
                    // Consent and the counter are cleared so a new recording starts from scratch;
                    // the step goes to READY only while another ready version remains.
                    mutableState.value = mutableState.value.copy(
                        step = if (hasClone) VoiceCloneStep.READY else VoiceCloneStep.INTRO,
                        consentChecked = false,
                        recordingSeconds = 0,
                        hasExistingClone = hasClone,
                    )
                }.onFailure { error ->
                    Napier.e(error, tag = "VoiceCloneViewModel") { "deleteClonedVoice failed" }
                    // On failure the step and versions stay as they were, and only the error is
                    // shown.
                    mutableState.value = mutableState.value.copy(errorMessage = error.message)
                }
        }
    }

    /**
     * Returns to PREVIEW when a stopped sample is kept, for example after a FAILED clone, and
     * otherwise to INTRO.
     */
    fun restoreStep() {
        mutableState.value = mutableState.value.copy(
            step = if (pendingSample != null) VoiceCloneStep.PREVIEW else VoiceCloneStep.INTRO,
            errorMessage = null,
        )
    }

    override fun onCleared() {
        // Cancels any recording still running; coroutines launched in viewModelScope are cancelled
        // when the ViewModel is cleared.
        recordingRepository.cancel()
        super.onCleared()
    }

    companion object
}
