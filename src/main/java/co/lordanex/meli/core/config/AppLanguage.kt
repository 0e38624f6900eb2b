package co.lordanex.meli.core.config

import java.util.Locale

/**
 * The languages the app can be set to.
 *
 * Values that cannot be resolved fall back to [HEBREW]; only an English root selects [ENGLISH].
 */
public enum class AppLanguage(public val code: String) {
    /** Hebrew — the fallback language. */
    HEBREW("he"),

    /** English. */
    ENGLISH("en");

    /**
     * Empty companion object, so companion extensions such as LanguageCoordinator.Companion
     * members can be declared elsewhere.
     */
    public companion object {
        /**
         * Parses a raw locale/profile language value to a supported app language.
         *
         * Accepts BCP-47 tags (`"he-IL"`, `"en-US"`), underscore forms (`"en_US"`) and ISO
         * codes (`"he"`, `"en"`); only an `"en"` root is English.
         * Any unknown or null value falls back to [HEBREW].
         */
        public fun parseLanguageTag(raw: String?): AppLanguage {
            // Splitting on '-' then '_' reduces "en-US" and "en_US" to "en"; lowercasing lets "EN"
            // match too.
            val root = raw
                ?.substringBefore('-')
                ?.substringBefore('_')
                ?.lowercase()
            // A null root, like any root other than "en", yields HEBREW.
            return if (root == ENGLISH.code) ENGLISH else HEBREW
        }
    }
}
