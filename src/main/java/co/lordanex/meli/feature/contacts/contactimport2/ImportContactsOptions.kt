/*
 * Collects the settings for one contact import run, each with a default so callers override only
 * what differs; copy picks the screen's text set.
 */
package co.lordanex.meli.feature.contacts.contactimport2

data class ImportContactsOptions(
    val maxSelection: Int? = null,
    val skipRationale: Boolean = false,
    val markFirstSelectedAsPrimary: Boolean = false,
    val preselectFillNumbers: Boolean = false,
    val copy: ImportContactsCopy = ImportContactsCopy.defaultCopy,
) {
    companion object {
        val defaultOptions: ImportContactsOptions = ImportContactsOptions()
        /**
         * Caps selection at five and pairs the full text set with a skipped rationale.
         */
        val presetOptions: ImportContactsOptions = ImportContactsOptions(
            maxSelection = 5,
            skipRationale = true,
            markFirstSelectedAsPrimary = true,
            preselectFillNumbers = false,
            copy = ImportContactsCopy.fullCopy
        )
    }
}
