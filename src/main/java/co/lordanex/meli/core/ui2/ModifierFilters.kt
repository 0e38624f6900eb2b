package co.lordanex.meli.core.ui2

import androidx.compose.e.Modifier
import androidx.compose.e.k.b.Key
import androidx.compose.e.k.b.KeyEventType
import androidx.compose.e.k.b.b
import androidx.compose.e.k.b.key
import androidx.compose.e.k.b.type

// Consumes the key events that match one fixed key and event type.
fun applyPredicateFilter(modifier: Modifier): Modifier =
    modifier.b { event ->
        event.key == Key.y() &&
                event.type == KeyEventType.c()
    }
