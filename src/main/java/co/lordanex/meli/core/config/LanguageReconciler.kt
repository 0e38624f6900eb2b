package co.lordanex.meli.core.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import co.lordanex.meli.feature.account.domain.models.UserProfile
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.first

/**
 * Reconciles the device language with the signed-in account's profile language.
 *
 * Invariants (see [AppLanguage]):
 * - Explicit choices always win: if the user already picked a language on this device
 *   ([LanguageController.needsLanguageChoice] is `false`) it is **never** overridden,
 *   regardless of what the profile says.
 * - The account's preferred language is adopted only when there is no explicit local
 *   choice yet.
 * - The uid of the last reconciled account is recorded in [dataStore] so later profile
 *   refreshes of the same account neither duplicate nor loop.
 */
public class LanguageReconciler(
    private val languageController: LanguageController,
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Adopts [profile]'s language onto this device if — and only if — there is no
     * explicit local choice and this account was not the last one reconciled.
     */
    public suspend fun reconcileWithProfile(profile: UserProfile?) {
        // Only profiles whose onboarding is completed continue. A null profile or false returns
        // before any storage access.
        if (profile == null || !profile.onboardingCompleted) {
            Napier.d(tag = TAG) { skipNoProfileMessage() }
            return
        }
        // A blank uid is treated as missing, so no record is keyed on it.
        val uid = profile.uid.takeIf { it.isNotBlank() }
        if (uid == null) {
            Napier.d(tag = TAG) { skipNoUidMessage() }
            return
        }
        // A read failure counts as "not reconciled", so the account is processed again rather than
        // skipped.
        if (isStoredLanguageEqual(uid)) {
            Napier.d(tag = TAG) { skipAlreadyReconciledMessage() }
            return
        }
        // The uid is still recorded here, so later refreshes of this account stop at the earlier
        // check.
        if (languageController.needsLanguageChoice.not()) {
            // Explicit local choice always wins; reconcile the record without changing it.
            Napier.d(tag = TAG) { skipExplicitLanguageMessage() }
            saveStoredLanguage(uid)
            return
        }
        // A null or unrecognised preferred language adopts HEBREW.
        val adopted = AppLanguage.parseLanguageTag(profile.preferredLanguage)
        Napier.i(tag = TAG) { adoptLanguageMessage(adopted) }
        // setLanguage persists the choice, making needsLanguageChoice false. If the uid save below
        // fails, the next pass takes the explicit-choice branch instead of re-adopting.
        languageController.setLanguage(adopted)
        saveStoredLanguage(uid)
    }

    /**
     * Only the last uid is kept. Switching A to B and back to A reconciles A again.
     */
    private suspend fun isStoredLanguageEqual(uid: String): Boolean =
        runCatching { dataStore.data.first()[LAST_RECONCILED_UID_KEY] == uid }.getOrDefault(
            defaultValue = false,
        )

    /**
     * A write failure is only logged, so reconciliation never throws to the caller.
     */
    private suspend fun saveStoredLanguage(uid: String) {
        runCatching {
            dataStore.edit { prefs -> prefs[LAST_RECONCILED_UID_KEY] = uid }
        }.onFailure { Napier.w(tag = TAG) { recordFailureMessage(it) } }
    }

    private companion object {
        private const val TAG = "ReconcileAppLanguage"
        private val LAST_RECONCILED_UID_KEY = stringPreferencesKey("app_language_last_reconciled_uid")
    }

    /** Log template for skipped-no-profile trail. */
    private fun skipNoProfileMessage(): String = "skip: no profile or onboarding not completed"

    /** Log template for skipped-no-uid trail. */
    private fun skipNoUidMessage(): String = "skip: profile has no uid"

    /** Log template for skipped-already-done trail. */
    private fun skipAlreadyReconciledMessage(): String = "skip: already reconciled for this account"

    /** Log template for skipped-explicit-language trail. */
    private fun skipExplicitLanguageMessage(): String = "skip: this device already has an explicit language"

    /** Log template for adopting-language trail. */
    private fun adoptLanguageMessage(adopted: AppLanguage): String = "\ud83c\udf0d adopting ${adopted.code} from profile on this device"

    /** Log template for record-failure trail. */
    private fun recordFailureMessage(error: Throwable): String = "\u26a0\ufe0f could not record reconciliation: ${error.message}"
}
