package co.lordanex.meli.core.update

/**
 * Update thresholds and messages read from Remote Config by [UpdateEvaluator]. The member names are
 * the ones the evaluator reads; [RemoteUpdateConfig] documents what each one holds.
 */
interface UpdateInfo {
    /** Fetches and activates the remote values before they are read. */
    suspend fun apply()

    /** Minimum required version code. */
    val sizeBytes: Long

    /** Latest optional version code. */
    val timestamp: Long

    /** Message shown for a forced update. */
    val url: String

    /** Message shown for an optional update. */
    val sha256: String
}
