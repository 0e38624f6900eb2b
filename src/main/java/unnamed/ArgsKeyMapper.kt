package unnamed

import androidx.i.a.h

/**
 * Same mapping as StateKeyMapper: each key goes through h.a.
 */
private val ArgsKeyMapper: (Any) -> Any = { h.a(it) }
