/*
 * Wraps the view model as a (MotionControl?) -> Unit; invoking it forwards the value to
 * updateMotionControl.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.feature.account.domain.models.MotionControl

private class UpdateMotionControlReference(
    private val viewModel: PersonalizationViewModel
) : (MotionControl?) -> Unit {
    /**
     * A null argument is forwarded as is; the view model decides what it means.
     */
    fun updateMotionControl(motionControl: MotionControl?) {
        viewModel.updateMotionControl(motionControl)
    }

    override fun invoke(motionControl: MotionControl?) = updateMotionControl(motionControl)
}
