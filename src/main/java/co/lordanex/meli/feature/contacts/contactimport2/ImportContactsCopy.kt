/*
 * Groups the string resources for the contact import screen into one value and offers two
 * ready-made sets: a minimal one and a full one with instruction lines and a secondary action.
 */
package co.lordanex.meli.feature.contacts.contactimport2

import app.resources.strings.Res
import app.resources.strings.contacts_import_add
import app.resources.strings.contacts_import_onboarding_save
import app.resources.strings.contacts_import_onboarding_title
import app.resources.strings.contacts_import_pick_instruction
import app.resources.strings.contacts_import_pick_more
import app.resources.strings.contacts_import_skip_to_manual
import app.resources.strings.contacts_import_title
import org.jetbrains.compose.resources.StringResource

/**
 * Only title and saveLabel are required; the three nullable fields default to null, so a set can
 * leave them out.
 */
data class ImportContactsCopy(
    val title: StringResource,
    val instruction: StringResource? = null,
    val instructionMore: StringResource? = null,
    val saveLabel: StringResource,
    val secondaryLabel: StringResource? = null
) {
    companion object {
        /**
         * Sets just the two required fields; the rest stay null.
         */
        val defaultCopy: ImportContactsCopy = ImportContactsCopy(
            title = Res.string.contacts_import_title,
            saveLabel = Res.string.contacts_import_add
        )

        val fullCopy: ImportContactsCopy = ImportContactsCopy(
            title = Res.string.contacts_import_onboarding_title,
            instruction = Res.string.contacts_import_pick_instruction,
            instructionMore = Res.string.contacts_import_pick_more,
            saveLabel = Res.string.contacts_import_onboarding_save,
            secondaryLabel = Res.string.contacts_import_skip_to_manual
        )
    }
}
