/*
 * Function object that passes each invoked chip straight to the view model's toggleChip.
 */
package co.lordanex.meli.feature.phonecall.prepare

private class OnChipToggledRef(private val viewModel: PrepareCallViewModel) : (PrepareCallViewModel.GoalChip) -> Unit {
        override operator fun invoke(chip: PrepareCallViewModel.GoalChip) = viewModel.toggleChip(chip)
    }
