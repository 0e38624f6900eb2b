package co.lordanex.meli.core.config

import io.github.aakira.napier.Napier
import java.util.Locale
import java.util.prefs.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Desktop implementation backed by platform `java.util.prefs.Preferences`.
 *
 * The selected language is also applied as the JVM default [Locale].
 */
public class PreferencesLanguageController : LanguageController {
    /**
     * Must be declared before languageState, whose initializer reads it during construction.
     */
    private val preferences: Preferences = Preferences.userRoot().node("co/lordanex/meli")

    private val languageState: MutableStateFlow<AppLanguage> =
        MutableStateFlow(detectInitialLanguage())

    override val languageFlow: StateFlow<AppLanguage> = languageState.asStateFlow()
    private val initialized: Boolean = true

    override val language: AppLanguage
        get() = languageState.value

    /**
     * Re-reads storage on every access, so a failed persist keeps this true.
     */
    override val needsLanguageChoice: Boolean
        get() = readStoredLanguage() == null

    override val isInitialized: Boolean
        get() = initialized

    init {
        // Apply a stored language to the JVM locale so downstream formatters resolve
        // consistently with the app's language.
        readStoredLanguage()?.let { Locale.setDefault(localeFor(it)) }
    }

    override fun setLanguage(language: AppLanguage) {
        // Only skip when both the in-memory state AND the persisted value already equal
        // the request, so the initial out-of-the-box selection is always persisted.
        if (language == languageState.value && readStoredLanguage() == language) return
        // A persist failure is only logged. The locale and state still change, and the next
        // same-language call retries the write.
        runCatching {
            preferences.put(LANGUAGE_KEY, language.code)
            preferences.flush()
        }.onFailure { Napier.w(tag = TAG) { persistFailureMessage(it) } }
        // Applied before the state update, so collectors already see the new default locale.
        Locale.setDefault(localeFor(language))
        languageState.value = language
        Napier.i(tag = TAG) { languageSetMessage(language) }
    }

    /**
     * A read failure counts as "nothing stored". A stored value is parsed, so an unrecognised code
     * reads as HEBREW, not null.
     */
    private fun readStoredLanguage(): AppLanguage? =
        runCatching { preferences.get(LANGUAGE_KEY, null) }
            .getOrNull()
            ?.let { AppLanguage.parseLanguageTag(it) }

    private fun detectInitialLanguage(): AppLanguage =
        readStoredLanguage() ?: AppLanguage.parseLanguageTag(Locale.getDefault().toLanguageTag())

    private fun localeFor(language: AppLanguage): Locale = when (language) {
        AppLanguage.HEBREW -> Locale.forLanguageTag("he-IL")
        AppLanguage.ENGLISH -> Locale.forLanguageTag("en-US")
    }

    /** Log message for a failed persist. */
    private fun persistFailureMessage(error: Throwable): String = "\u26a0\ufe0f could not persist language: ${error.message}"

    /** Log message confirming the language change. */
    private fun languageSetMessage(language: AppLanguage): String = "\ud83c\udf0d desktop language set to ${language.code}"

    private companion object {
        private const val TAG = "AppLocaleController"
        private const val LANGUAGE_KEY = "app_language"
    }
}
