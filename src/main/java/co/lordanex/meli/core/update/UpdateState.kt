package co.lordanex.meli.core.update

/** States of an app update. */
sealed interface UpdateState {
    /**
     * Only state declared, so a when over UpdateState needs just this branch.
     */
    data object ReadyToInstall : UpdateState
}
