/*
 * Plays spoken conversation replies and runs background TTS prefetch, publishing one AudioState
 * snapshot and a stream of PlaybackEvents. Playback and stop requests go onto an internal shared
 * flow and are handled by a collector started in init, where each new request cancels the one
 * still running. A streaming request first tries URL streaming through the streaming player, then
 * falls back to fetching whole audio buffers played by the audio player. Prefetch runs as separate
 * jobs handed to the jobs manager, which are cancelled when a streaming request starts or when the
 * speech repository emits an event.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.StreamingException
import co.lordanex.meli.core.audio.StreamingPlayer
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.domain.tts.PlaySelectedResponseUseCase
import co.lordanex.meli.feature.conversation.domain.tts.PreFetchTtsUseCase
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Audio and TTS management with an action-oriented API:
 * - [requestPlayback] for playing LLM-generated speech.
 * - [cancelPlayback] for stopping current audio.
 * - [prefetch] for pre-fetching TTS of response options.
 *
 * State emitted via [state] StateFlow.
 */
class AudioTtsManager(
    private val conversationRepository: PlaySelectedResponseUseCase,
    private val ttsRepository: PreFetchTtsUseCase,
    private val fixedResponseRepository: FixedResponseTtsManager,
    private val settingsRepository: SettingsStore,
    private val ttsService: AudioPlayer,
    private val streamingClient: StreamingPlayer,
    private val prefetchManager: JobsManager,
    private val audioCache: SpeechRepository,
    private val scope: CoroutineScope,
) {
    /**
     * Single snapshot of playback status, fallback-voice flag and prefetch activity, written by
     * emitStatus, refreshPrefetchFlag and playBuffered.
     */
    private val _state = MutableStateFlow(AudioState())
    val state: StateFlow<AudioState> = _state.asStateFlow()

    /**
     * replay = 1 hands a new subscriber the latest event, and the extra buffer lets tryEmit from
     * non-suspending paths succeed without waiting on slow collectors until that buffer fills.
     */
    private val _eventChannel = MutableSharedFlow<PlaybackEvent>(replay = 1, extraBufferCapacity = 64)
    val events: SharedFlow<PlaybackEvent> = _eventChannel.asSharedFlow()

    /**
     * Requests are sent with tryEmit, so callers never suspend; with no replay, a request emitted
     * while no collector is subscribed is not delivered later.
     */
    private val playbackRequests = MutableSharedFlow<SpeechItem>(extraBufferCapacity = 16)

    /**
     * Cancels current audio playback without affecting background prefetch jobs.
     */
    fun cancelPlayback() {
        // Goes through the same queue as playback, so collectLatest cancels whatever request is
        // being handled before stopPlayback stops both players.
        playbackRequests.tryEmit(SpeechItem.StopSpeech)
    }

    init {
        // A new request cancels the handling of the previous one
        scope.launch {
            // Cancellation lands inside handleRequest as a CancellationException, which it logs
            // and rethrows.
            playbackRequests.collectLatest { handleRequest(it) }
        }

        scope.launch {
            // Every event from observeEvents cancels background prefetch jobs; the event value
            // itself is not inspected.
            audioCache.observeEvents().collect {
                Napier.d(tag = "AudioTtsManager") {
                    "📱 Fallback voice triggered - canceling prefetch jobs"
                }
                prefetchManager.cancelPrefetchJobs()
            }
        }
    }

    /**
     * Requests playback of LLM-generated text, or cancels it when playback for [id] is already active.
     */
    fun requestPlayback(text: String, contact: ContactPerson?, id: String, durableContactAgnostic: Boolean) {
        // Works as a toggle: a second request for id "a" while "a" is loading or playing stops it,
        // while a request for "b" is queued and replaces "a" through collectLatest.
        if (isActiveFor(id)) {
            cancelPlayback()
        } else {
            playbackRequests.tryEmit(SpeechItem.StreamingSpeech(id, text, contact, durableContactAgnostic))
        }
    }

    private fun isActiveFor(id: String): Boolean {
        // Only Loading and Playing states with a matching id count; Idle and ErrorState always
        // give false.
        val s = _state.value.playbackState
        return (s is PlaybackState.PlayingState && s.id == id) ||
            (s is PlaybackState.LoadingState && s.id == id)
    }

    private fun stopPlayback() {
        // Both players are stopped because the running request may be using either the buffered or
        // the streaming path.
        ttsService.stop()
        streamingClient.stop()
        emitStatus(PlaybackState.Idle)
    }

    /**
     * Emits a new playback status.
     */
    private fun emitStatus(status: PlaybackState) {
        // Idle and LoadingState clear the fallback-voice flag, while PlayingState and ErrorState
        // keep whatever playBuffered last set.
        _state.update { current ->
            current.copy(
                playbackState = status,
                isPlayingFallbackVoice = when (status) {
                    is PlaybackState.Idle, is PlaybackState.LoadingState -> false
                    else -> current.isPlayingFallbackVoice
                }
            )
        }
    }

    /**
     * Updates the prefetch flag in the state snapshot.
     */
    private fun refreshPrefetchFlag() {
        // The flag is copied from the jobs manager rather than tracked here, so it is only as
        // fresh as the last call to this method.
        val hasActiveJobs = prefetchManager.hasActiveJobs()
        _state.value = _state.value.copy(hasActiveJobs = hasActiveJobs)
    }

    /**
     * Initiates pre-fetching of TTS for potential playback responses if auto-play is enabled.
     *
     * @param options The selected response options.
     * @param contact Source person taken from the active conversation.
     */
    suspend fun prefetch(
        options: ResponseOptions,
        contact: ContactPerson?
    ) {
        // With auto-play off no job is started and no event is emitted.
        if (!settingsRepository.getAutoPlay()) {
            Napier.d(tag = "AudioTtsManager") { "🚫 Pre-fetch disabled, skipping" }
            return
        }
        Napier.d(tag = "AudioTtsManager") { "🎯 Pre-fetching ${options.options.size} TTS options" }
        runPrefetch(options, contact)
    }

    /**
     * Executes the pre-fetch operation in a background job.
     */
    private suspend fun runPrefetch(options: ResponseOptions, contact: ContactPerson?) {
        // The work runs in its own job, so prefetch returns once the job is registered rather than
        // when fetching ends.
        val job = scope.launch {
            refreshPrefetchFlag()
            // Success carries the count of fetched options, reported against the total, for
            // example 2 of 3.
            when (val result = ttsRepository.prefetch(options, contact)) {
                is UiState.Success -> {
                    Napier.d(tag = "AudioTtsManager") {
                        "✅ Pre-fetch completed: ${result.data}/${options.options.size}"
                    }
                    _eventChannel.tryEmit(PlaybackEvent.PreFetchCompleted(result.data, options.options.size))
                }
                is UiState.Error -> {
                    Napier.w(tag = "AudioTtsManager") { "⚠️ Pre-fetch error: ${result.message}" }
                    _eventChannel.tryEmit(PlaybackEvent.PreFetchError(result.message))
                }
                UiState.Loading -> { /* No-op */ }
            }
        }
        // A job still counts as active while its own code runs, so the flag is read once it has
        // ended, done or cancelled.
        job.invokeOnCompletion { refreshPrefetchFlag() }
        // Registering hands the job to the jobs manager so cancelPrefetchJobs, called when
        // streaming playback starts or a speech repository event arrives, can stop it.
        prefetchManager.registerPrefetchJobs(listOf(job))
        // Read after registering so the flag already counts the new job.
        refreshPrefetchFlag()
    }

    suspend fun preloadFixedResponses(language: String) {
        try {
            fixedResponseRepository.preload(language)
            Napier.i(tag = "AudioTtsManager") { "🎯 Fixed responses TTS preloaded successfully for language: $language" }
            _eventChannel.tryEmit(PlaybackEvent.FixedResponsesInitialized)
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine still stops; other failures
            // become a FixedResponsesError event, with "Unknown error" when the exception has no
            // message.
            if (e is CancellationException) throw e
            Napier.w(tag = "AudioTtsManager", throwable = e) { "⚠️ Failed to preload fixed responses: ${e.message}" }
            _eventChannel.tryEmit(PlaybackEvent.FixedResponsesError(e.message ?: "Unknown error"))
        }
    }

    suspend fun refreshFixedResponses(language: String) {
        try {
            // Same load and same success event as preloadFixedResponses; only the log text
            // differs.
            fixedResponseRepository.preload(language)
            Napier.i(tag = "AudioTtsManager") { "🔄 Fixed responses TTS refreshed for language: $language" }
            _eventChannel.tryEmit(PlaybackEvent.FixedResponsesInitialized)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Napier.w(tag = "AudioTtsManager", throwable = e) { "⚠️ Failed to refresh fixed responses: ${e.message}" }
            _eventChannel.tryEmit(PlaybackEvent.FixedResponsesError(e.message ?: "Unknown error"))
        }
    }

    /**
     * Handles an incoming playback request.
     */
    private suspend fun handleRequest(request: SpeechItem) {
        // Marked before dispatch so the logged completion time covers the whole request, including
        // stream setup and any buffered fallback.
        val startTime = TimeSource.Monotonic.markNow()
        try {
            when (request) {
                is SpeechItem.StopSpeech -> stopPlayback()
                is SpeechItem.StreamingSpeech -> playStreamed(request, startTime)
                is SpeechItem.CachedSpeech -> playCached(request, startTime)
            }
        } catch (e: Exception) {
            // Cancellation here usually means a newer request arrived through collectLatest;
            // rethrowing lets collectLatest finish the cancellation and start the new request.
            if (e is CancellationException) {
                Napier.d(tag = "AudioTtsManager") { "🚫 Playback cancelled for request: ${request::class.simpleName}" }
                throw e
            }
            Napier.e(tag = "AudioTtsManager", throwable = e) { "❌ Playback processing error: ${e.message}" }
            emitStatus(PlaybackState.ErrorState(request.id, "Error", e.message ?: "Unknown error"))
        } finally {
            // ErrorState is reset to Idle when the handler ends, even on cancellation, so the
            // state flow shows it only briefly; error text also goes out as a PlaybackError event
            // on the paths that emit one.
            if (_state.value.playbackState is PlaybackState.ErrorState) emitStatus(PlaybackState.Idle)
        }
    }

    /**
     * Plays LLM-generated speech, trying URL streaming first and otherwise fetching the audio
     * through the buffered path and playing it back.
     */
    private suspend fun playStreamed(request: SpeechItem.StreamingSpeech, startTime: TimeMark) {
        // Loading is set first so isActiveFor treats a repeated request for the same id as a stop
        // while audio is still being fetched.
        emitStatus(PlaybackState.LoadingState(request.id, request.text))
        // Background prefetch jobs are cancelled before this request fetches its own audio.
        prefetchManager.cancelPrefetchJobs()
        // Streaming is skipped when the streaming player already reports playing; a true result
        // means streaming handled the request, including a mid-stream failure.
        if (!streamingClient.isPlaying && tryStreamPlayback(request, startTime)) return
        try {
            conversationRepository.streamSpeech(
                request.text,
                request.contact,
                request.durableContactAgnostic,
            ).collect { result ->
                if (!scope.isActive) return@collect
                when (result) {
                    is UiState.Success -> {
                        // Each Success item is played to its end before the next item is
                        // collected, moving the state to Playing and then Idle for every item.
                        val (audioData, mimeType) = result.data
                        emitStatus(PlaybackState.PlayingState(request.id, request.text))
                        _eventChannel.tryEmit(PlaybackEvent.PlaybackStarted(request.text))
                        playBuffered(audioData, mimeType)
                        Napier.d(tag = "AudioTtsManager") { "🏁 Streaming completed in: ${startTime.elapsedNow()}" }
                        _eventChannel.tryEmit(PlaybackEvent.PlaybackEnded(request.text))
                        emitStatus(PlaybackState.Idle)
                    }
                    is UiState.Error -> {
                        // An error item does not end collection, so later items can still play.
                        emitStatus(PlaybackState.ErrorState(request.id, request.text, result.message))
                        _eventChannel.tryEmit(PlaybackEvent.PlaybackError(result.message))
                    }
                    UiState.Loading -> Unit
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emitStatus(PlaybackState.ErrorState(request.id, request.text, e.message ?: "Unknown error"))
        }
    }

    /**
     * Tries to play streamed speech by handing the stream URL and headers to the streaming player,
     * which plays while downloading. Returns true when streaming ran to completion or failed after
     * audio had rendered, false when the caller should fall back to the buffered path (no stream URL,
     * or the failure occurred before any audio rendered).
     */
    private suspend fun tryStreamPlayback(
        request: SpeechItem.StreamingSpeech,
        startTime: TimeMark
    ): Boolean {
        // A null result and any non-cancellation exception from playResponse both mean there is no
        // stream to try, so false sends the caller to the buffered path.
        val playback = try {
            conversationRepository.playResponse(
                request.text,
                request.contact,
                request.durableContactAgnostic,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        } ?: return false

        return try {
            emitStatus(PlaybackState.PlayingState(request.id, request.text))
            _eventChannel.tryEmit(PlaybackEvent.PlaybackStarted(request.text))
            // play suspends until the stream finishes, so PlaybackEnded and Idle follow the end of
            // audio.
            streamingClient.play(
                url = playback.url,
                headers = playback.headers,
                mimeType = playback.mimeType,
                initialTtfbMs = 4_000,
            )
            Napier.d(tag = "AudioTtsManager") { "🌊🏁 Streamed playback completed in: ${startTime.elapsedNow()}" }
            _eventChannel.tryEmit(PlaybackEvent.PlaybackEnded(request.text))
            emitStatus(PlaybackState.Idle)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: StreamingException) {
            // Whether any audio was heard picks the branch: after audible output the request ends
            // here with ErrorState and a PlaybackError event.
            if (e.hadRenderedAudio) {
                Napier.w(tag = "AudioTtsManager") { "Stream died mid-playback: ${e.message}" }
                emitStatus(
                    PlaybackState.ErrorState(
                        request.id,
                        request.text,
                        e.message ?: "stream error"
                    )
                )
                _eventChannel.tryEmit(PlaybackEvent.PlaybackError(e.message ?: "stream error"))
                // Treat it as played (partial or best effort); we logged the failure and
                // emitted an error state for UI. This avoids a second audio render.
                true
            } else {
                Napier.w(tag = "AudioTtsManager") { "Stream failed before first audio (${e.message}) → buffered fallback" }
                // Back to Loading so isActiveFor still matches this id while the buffered path
                // fetches audio.
                emitStatus(PlaybackState.LoadingState(request.id, request.text))
                false
            }
        } catch (e: Exception) {
            Napier.w(tag = "AudioTtsManager", throwable = e) { "Stream setup failed → buffered fallback" }
            emitStatus(PlaybackState.LoadingState(request.id, request.text))
            false
        }
    }

    private suspend fun playCached(request: SpeechItem.CachedSpeech, startTime: TimeMark) {
        // Cached audio needs no fetch, so the state goes straight to Playing.
        emitStatus(PlaybackState.PlayingState(request.id, request.text))
        _eventChannel.tryEmit(PlaybackEvent.PlaybackStarted(request.text))
        try {
            playBuffered(request.audioData, request.mimeType)
            Napier.d(tag = "AudioTtsManager") { "🏁 Cached playback completed in: ${startTime.elapsedNow()}" }
            _eventChannel.tryEmit(PlaybackEvent.PlaybackEnded(request.text))
            emitStatus(PlaybackState.Idle)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // PlaybackEnded is sent even on failure, followed by ErrorState, which handleRequest
            // then resets to Idle.
            _eventChannel.tryEmit(PlaybackEvent.PlaybackEnded(request.text))
            emitStatus(PlaybackState.ErrorState(request.id, request.text, e.message ?: "Unknown error"))
        }
    }

    /**
     * Plays a fully-buffered audio payload via the device audio player.
     */
    private suspend fun playBuffered(audioData: ByteArray, mimeType: String) {
        // WAV payloads are flagged as the fallback voice
        _state.update { it.copy(isPlayingFallbackVoice = mimeType == "audio/wav") }
        // After a successful play the fallback flag stays set until emitStatus receives Idle or
        // Loading.
        try {
            ttsService.playBytes(audioData, mimeType)
        } catch (e: Exception) {
            // Playback failures are logged and rethrown, so callers run their own error handling.
            if (e is CancellationException) throw e
            Napier.e(tag = "AudioTtsManager", throwable = e) { "❌ Failed to play audio: ${e.message}" }
            throw e
        }
    }

    companion object
}
