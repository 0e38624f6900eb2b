/*
 * Function object whose invocation calls the view model's openCustomDialog.
 */
package co.lordanex.meli.feature.phonecall.prepare

private class OnOpenCustomGoalRef(private val viewModel: PrepareCallViewModel) : () -> Unit {
        override operator fun invoke() = viewModel.openCustomDialog()
    }
