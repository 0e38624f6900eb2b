/*
 * Zero-argument callback that, when invoked, calls retryTuning on the given session view model.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

internal class OnAcceptRef(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : Function0<Unit> {

    override fun invoke(): Unit = touchCheckViewModel.retryTuning()

}
