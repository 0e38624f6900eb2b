package co.lordanex.meli.feature.voiceclone.domain.models

/**
 * Todas las versiones de clon de la voz del usuario + cuál está activa.
 */
data class CloneVersions(
    val versions: List<ClonedVoice> = emptyList(),
    val activeCloneId: String? = null,
) {
    /**
     * EMPTY has no versions, so activeVersion is null. If the active id is not ready,
     * activeVersion falls back to a ready "clone", then to the first ready version in list order.
     */
    companion object {
        val EMPTY: CloneVersions = CloneVersions()
    }

    /** Versiones listas para usar. */
    val readyVersions: List<ClonedVoice> get() = versions.filter { it.isReady }

    /**
     * La versión activa si está lista; si no, la de id por defecto si está
     * lista; si no, la primera versión lista.
     */
    val activeVersion: ClonedVoice?
        get() = versions.firstOrNull { it.id == activeCloneId && it.isReady }
            ?: versions.firstOrNull { it.id == ClonedVoice.DEFAULT_ID && it.isReady }
            ?: readyVersions.firstOrNull()
}
