/*
 * Zero-argument callback that, when invoked, calls reset on the given session view model.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

internal class OnStartRef(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : Function0<Unit> {

    override fun invoke(): Unit = touchCheckViewModel.reset()

}
