/*
 * Two kinds of memory a contact entry can have: permanent or recent.
 */
package co.lordanex.meli.feature.contacts.addmemory

enum class MemoryType {
    PERMANENT,
    RECENT
}
