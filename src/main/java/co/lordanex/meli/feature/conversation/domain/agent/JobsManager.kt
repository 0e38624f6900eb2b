package co.lordanex.meli.feature.conversation.domain.agent

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Job

/**
 * Manages asynchronous jobs.
 *
 * This class handles:
 * - Single Gemini main job registration and cancellation
 * - Multiple pre-fetch jobs registration and cancellation
 * - Job state monitoring and lifecycle management
 */
class JobsManager {

    /**
     * At most one main job is tracked; registering another replaces it.
     */
    private var activeJob: Job? = null
    private var prefetchJobs: List<Job> = emptyList()

    // ================================
    // GEMINI JOB MANAGEMENT
    // ================================

    /**
     * Registers a new Gemini job and cancels the previous one
     *
     * @param job The new job to register
     */
    fun registerJob(job: Job) {
        // The previous job is cancelled first rather than left running untracked.
        cancelJob()
        activeJob = job
        Napier.d(tag = "JobsManager") { "🎯 Gemini job registered" }
    }

    /**
     * Cancels the current Gemini job if active
     */
    fun cancelJob() {
        activeJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        // Cleared even when the job had already finished, so a second call finds nothing; the log
        // line still prints.
        activeJob = null
        Napier.d(tag = "JobsManager") { "🛑 Gemini job cancelled" }
    }

    // ================================
    // PRE-FETCH JOBS MANAGEMENT
    // ================================

    /**
     * Registers pre-fetch jobs
     *
     * @param jobs The list of pre-fetch jobs to register
     */
    fun registerPrefetchJobs(jobs: List<Job>) {
        // The whole previous batch is cancelled and dropped, not merged with the new list.
        cancelPrefetchJobs()
        prefetchJobs = jobs
        Napier.d(tag = "JobsManager") { "🎯 ${jobs.size} pre-fetch jobs registered" }
    }

    /**
     * Cancels all active pre-fetch jobs
     */
    fun cancelPrefetchJobs() {
        // Counted before cancelling, since cancelled jobs no longer report isActive.
        val cancelledCount = prefetchJobs.count { it.isActive }
        prefetchJobs.forEach { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        prefetchJobs = emptyList()
        if (cancelledCount > 0) {
            Napier.d(tag = "JobsManager") { "🛑 $cancelledCount pre-fetch jobs cancelled" }
        }
    }

    // ================================
    // COMBINED OPERATIONS
    // ================================

    /**
     * Cancels all active jobs (Gemini + pre-fetch)
     */
    fun cancelAll() {
        cancelJob()
        cancelPrefetchJobs()
        Napier.d(tag = "JobsManager") { "🛑 All jobs cancelled" }
    }

    /**
     * Checks if any jobs are currently active
     */
    fun hasActiveJobs(): Boolean {
        val hasActiveGeminiJob = activeJob?.isActive == true
        val hasActivePrefetchJobs = prefetchJobs.any { it.isActive }
        return hasActiveGeminiJob || hasActivePrefetchJobs
    }

    companion object
}
