package unnamed

import androidx.i.a.h

/**
 * Same mapping as StateKeyMapper: each key goes through h.a.
 */
private val SavedKeyMapper: (Any) -> Any = { h.a(it) }
