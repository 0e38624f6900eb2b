/*
 * One-argument callback that hands each TapSample it receives directly to the session view model's
 * recordTap, returning nothing.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import co.lordanex.meli.feature.accessibility.domain.TapSample

internal class OnTapSampleRef(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : Function1<TapSample, Unit> {

    override fun invoke(p1: TapSample): Unit = touchCheckViewModel.recordTap(p1)

}
