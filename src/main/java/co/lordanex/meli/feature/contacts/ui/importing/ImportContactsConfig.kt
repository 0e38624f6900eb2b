package co.lordanex.meli.feature.contacts.ui.importing

import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsOptions

/** Import setups other screens hand to ImportContactsScreen. */
object ImportContactsConfig {
    /** Onboarding: up to five contacts, no rationale page, the first new one becomes primary. */
    val onboarding: ImportContactsOptions get() = ImportContactsOptions.presetOptions
}
