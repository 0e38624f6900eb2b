package unnamed

// Throws for any entry that has no screen.
private val UnknownScreenHandler: (Any?) -> Nothing = {
    throw IllegalStateException("Unknown screen $it")
}
