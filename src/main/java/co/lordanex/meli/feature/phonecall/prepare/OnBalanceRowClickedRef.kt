package co.lordanex.meli.feature.phonecall.prepare

/**
 * Zero-argument callback object that forwards to viewModel.onBalanceRowClicked.
 */
private class OnBalanceRowClickedRef(private val viewModel: PrepareCallViewModel) : () -> Unit {
        override operator fun invoke() = viewModel.onPrepare()
    }
