package co.lordanex.meli.core.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

// Consumes the key events that match one fixed key and event type.
fun applyPredicateFilter(modifier: Modifier): Modifier =
    modifier.onPreviewKeyEvent { event ->
        event.key == Key.NumPadEnter &&
                event.type == KeyEventType.KeyDown
    }
