package co.lordanex.meli.feature.contacts.contactimport2

/**
 * skipRationale and copy are not carried into ImportConfig; only the three selection fields are.
 */
fun toContactsState(options: ImportContactsOptions): ImportContactsState.ImportConfig {
    return ImportContactsState.ImportConfig(
        maxSelection = options.maxSelection,
        markFirstSelectedAsPrimary = options.markFirstSelectedAsPrimary,
        preselectFillNumbers = options.preselectFillNumbers,
    )
}
