package co.lordanex.meli.core.update

/** What the installed version must do about an update. */
enum class UpdatePolicy {
    None,
    Optional,
    Forced,
}
