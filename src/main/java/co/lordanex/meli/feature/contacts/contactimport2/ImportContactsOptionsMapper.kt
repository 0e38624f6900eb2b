package co.lordanex.meli.feature.contacts.contactimport2

/**
 * skipRationale and copy are not carried into Config; only the three selection fields are.
 */
fun toContactsState(options: ImportContactsOptions): ImportContactsViewModel.Config {
    return ImportContactsViewModel.Config(
        maxSelection = options.maxSelection,
        markFirstSelectedAsPrimary = options.markFirstSelectedAsPrimary,
        preselectFillNumbers = options.preselectFillNumbers,
    )
}
