/*
 * Decides whether an update is forced, optional or not needed. It compares the value from
 * timeProvider with two thresholds read from UpdateInfo after apply refreshes them. Any exception
 * while refreshing or reading falls back to no update with an empty message.
 */
package co.lordanex.meli.core.update

import io.github.aakira.napier.Napier

class UpdateEvaluator(
    private val config: UpdateInfo,
    private val timeProvider: () -> Long,
    private val localTestEnabled: Boolean
) {
    suspend fun evaluate(): UpdateDecision {
        // When local testing is off, nothing is fetched and None is returned at once.
        if (!localTestEnabled) {
            return UpdateDecision(UpdatePolicy.None, message = "")
        }
        // Forced mode returns before any remote fetch and uses a fixed message.
        if (UpdateMode.current == UpdateMode.FORCED) {
            Napier.i(tag = "EvaluateAppUpdate") {
                "⚙️ IN_APP_UPDATE_LOCAL_TEST=forced — returning Forced"
            }
            return UpdateDecision(UpdatePolicy.Forced, message = "Local test: a forced update is required.")
        }
        return try {
            // Must run before the reads below so they see freshly activated values.
            config.apply()
            val installedTimestamp = timeProvider()
            val minRequiredVersion = config.sizeBytes
            val latestOptionalVersion = config.timestamp

            // Forced is tested before Optional, so it wins when both thresholds exceed the
            // installed value. For example, installed 10, sizeBytes 12 and timestamp 15 give
            // Forced, while installed 10, sizeBytes 8 and timestamp 15 give Optional. An installed
            // value of zero or less always gives None.
            val policy = when {
                installedTimestamp <= 0 -> UpdatePolicy.None
                minRequiredVersion > installedTimestamp -> UpdatePolicy.Forced
                latestOptionalVersion > installedTimestamp -> UpdatePolicy.Optional
                else -> UpdatePolicy.None
            }

            val message = when (policy) {
                UpdatePolicy.Forced -> config.url
                UpdatePolicy.Optional -> config.sha256
                UpdatePolicy.None -> ""
            }

            Napier.i(tag = "EvaluateAppUpdate") {
                "Update check: installed=$installedTimestamp, " +
                    "minRequired=$minRequiredVersion, " +
                    "latestOptional=$latestOptionalVersion -> $policy"
            }

            UpdateDecision(policy, message)
        } catch (failure: Exception) {
            Napier.w(tag = "EvaluateAppUpdate") {
                "⚠️ Update check failed, assuming no update required: ${failure.message}"
            }
            UpdateDecision(UpdatePolicy.None, message = "")
        }
    }

    companion object
}
