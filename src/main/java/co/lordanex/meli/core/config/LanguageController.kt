package co.lordanex.meli.core.config

import kotlinx.coroutines.flow.StateFlow

/**
 * Global source of truth for the app's language selection.
 */
public interface LanguageController {
    /** Hot flow of the current language; collect it wherever UI or logic needs it. */
    public val languageFlow: StateFlow<AppLanguage>

    /** The currently selected language (synchronous snapshot of [languageFlow]). */
    public val language: AppLanguage

    /**
     * True while no explicit language choice has been persisted yet — i.e. the
     * out-of-the-box state.
     */
    public val needsLanguageChoice: Boolean

    /** True once the controller has finished its initial setup. */
    public val isInitialized: Boolean

    /**
     * Selects [language], persists it, applies the platform locale, and propagates the
     * change to every consumer. Passing the current value is a no-op once it has been persisted.
     */
    public fun setLanguage(language: AppLanguage)
}
