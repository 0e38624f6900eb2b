/*
 * One-argument callback that hands each HoldSample it receives directly to the session view
 * model's recordHold, returning nothing.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import co.lordanex.meli.feature.accessibility.domain.HoldSample

internal class OnHoldSampleRef(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : Function1<HoldSample, Unit> {

    override fun invoke(p1: HoldSample): Unit = touchCheckViewModel.recordHold(p1)

}
