package co.lordanex.meli.core.update

/** Whether the in-app updater is enabled. */
var enabled: Boolean = false
    /**
     * The setter is private to this file, so the flag stays false unless this file sets it.
     */
    private set
