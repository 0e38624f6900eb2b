package co.lordanex.meli.feature.conversation.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Raises the flag shortly after start and clears it again after five seconds.
internal class TimedFlagToggle(
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // If the coroutine is cancelled during the 5000 ms delay, the flag stays true.
        delay(50L)
        setFlagState(flag, true)
        delay(5000L)
        setFlagState(flag, false)
    }
}

private fun setFlagState(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
