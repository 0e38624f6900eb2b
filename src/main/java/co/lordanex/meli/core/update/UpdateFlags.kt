package co.lordanex.meli.core.update

/** Whether the in-app updater is enabled. */
var enabled: Boolean = false
    /**
     * The setter is private to this file, so the flag stays false unless this file sets it.
     */
    private set

/**
 * Whether [UpdateEvaluator] runs its check: on unless the in-app update mode is "off".
 */
fun defaultUpdateFlags(): Boolean = UpdateMode.current != UpdateMode.OFF
