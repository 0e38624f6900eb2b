package co.lordanex.meli.feature.contacts.details

import androidx.compose.d.K

class DetailsActionRunner(private val viewModel: ContactsViewModel) : K {
  /**
   * Each call to a() delegates to resetDialogs on the held view model.
   */
  override fun a(): Unit = viewModel.resetDialogs()
}
