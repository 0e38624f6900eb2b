package unnamed

import androidx.i.a.h

/**
 * Each key is handed to h.a and its result returned as is.
 */
private val StateKeyMapper: (Any) -> Any = { h.a(it) }
