package co.lordanex.meli.feature.voiceclone.domain.models

/**
 * Una versión de clon de voz, con su estado y la entrada de cada proveedor.
 */
data class ClonedVoice(
    val id: String = DEFAULT_ID,
    val version: Int = 1,
    val status: VoiceCloneStatus = VoiceCloneStatus.NONE,
    val displayName: String? = null,
    val providers: Map<String, ClonedVoiceProviderEntry> = emptyMap(),
    val samplePath: String? = null,
    val sampleLanguage: String? = null,
    val error: String? = null
) {
    /**
     * Only READY counts. PROCESSING, FAILED and NONE versions never appear in readyVersions.
     */
    val isReady: Boolean get() = status == VoiceCloneStatus.READY

    /**
     * Sorted by key so the text doesn't depend on map order. For example, b with id x and a with
     * no id give "a=-,b=x".
     */
    val providersSummary: String
        get() = providers.entries
            .sortedWith(compareBy { it.key })
            .joinToString(",") { "${it.key}=${it.value.providerVoiceId ?: "-"}" }

    companion object {
        const val DEFAULT_ID = "clone"

        /** Voz vacía usada cuando no hay clon todavía. */
        val DEFAULT = ClonedVoice(id = DEFAULT_ID, version = 1, status = VoiceCloneStatus.NONE)
    }
}
