/*
 * Disposal handle for a Compose DisposableEffect that calls clear on the session view model when
 * the effect is disposed.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.compose.runtime.DisposableEffectResult

internal class TouchCheckListener(
    private val touchCheckViewModel: TouchCheckSessionViewModel
) : DisposableEffectResult {

    override fun dispose(): Unit = touchCheckViewModel.clear()

}
