package co.lordanex.meli.feature.phonecall.ui.incall

/**
 * Participante de la llamada.
 */
enum class CallParticipant {
    ME,

    PARTNER,

    /**
     * NONE stands for no participant, so it can be used as a value instead of null.
     */
    NONE
}
