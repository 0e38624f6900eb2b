package co.lordanex.meli.feature.contacts.details

import androidx.compose.runtime.DisposableEffectResult

class DetailsActionRunner(private val viewModel: ContactsViewModel) : DisposableEffectResult {
  /**
   * Each call to dispose() delegates to resetDialogs on the held view model.
   */
  override fun dispose(): Unit = viewModel.resetDialogs()
}
