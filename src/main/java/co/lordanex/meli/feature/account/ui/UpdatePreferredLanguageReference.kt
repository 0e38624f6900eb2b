/*
 * Wraps the view model as a (String) -> Unit; invoking it forwards the language code to
 * updatePreferredLanguage without any check here.
 */
package co.lordanex.meli.feature.account.ui

private class UpdatePreferredLanguageReference(
    private val viewModel: PersonalizationViewModel
) : (String) -> Unit {
    fun updatePreferredLanguage(languageCode: String) {
        viewModel.updatePreferredLanguage(languageCode)
    }

    override fun invoke(languageCode: String) = updatePreferredLanguage(languageCode)
}
