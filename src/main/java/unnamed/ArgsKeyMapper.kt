package unnamed

import androidx.navigation3.runtime.defaultContentKey

/**
 * Same mapping as StateKeyMapper: each key goes through defaultContentKey.
 */
private val ArgsKeyMapper: (Any) -> Any = { defaultContentKey(it) }
