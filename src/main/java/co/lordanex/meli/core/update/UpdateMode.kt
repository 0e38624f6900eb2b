/*
 * Maps the in-app update setting, ignoring case, to a mode. "true" counts as FLEXIBLE and any
 * unrecognized text as OFF.
 */
package co.lordanex.meli.core.update

import co.lordanex.meli.AppSettings
import java.util.Locale

enum class UpdateMode {
    OFF,
    FLEXIBLE,
    FORCED;

    companion object {
        /**
         * Computed once when the companion initializes, so later setting changes are not seen.
         */
        val current: UpdateMode =
            when (AppSettings.inAppUpdateMode().lowercase(Locale.ROOT)) {
                "forced" -> FORCED
                "true", "flexible" -> FLEXIBLE
                else -> OFF
            }
    }
}
