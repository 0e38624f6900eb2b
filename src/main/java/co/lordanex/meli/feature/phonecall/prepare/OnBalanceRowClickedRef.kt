package co.lordanex.meli.feature.phonecall.prepare

/**
 * Zero-argument callback object that forwards the balance row's click to viewModel.onPrepare.
 */
private class OnBalanceRowClickedRef(private val viewModel: PrepareCallViewModel) : () -> Unit {
        override operator fun invoke() = viewModel.onPrepare()
    }
