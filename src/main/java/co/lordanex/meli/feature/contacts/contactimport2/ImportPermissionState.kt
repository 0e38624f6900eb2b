/*
 * Names three permission-related outcomes; the enum carries no data or behaviour.
 */
package co.lordanex.meli.feature.contacts.contactimport2

enum class ImportPermissionState {
    DENIED,
    DENIED_ALWAYS,
    NOTHING_TO_IMPORT
}
