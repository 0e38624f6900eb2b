/*
 * Zero-argument callback that, when invoked, calls onRetryFailed on the given session view model.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

internal class OnPracticeTapRef(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : Function0<Unit> {

    override fun invoke(): Unit = touchCheckViewModel.onRetryFailed()

}
