/*
 * Lists the relations a device contact can carry in DeviceContact.relation.
 */
package co.lordanex.meli.feature.contacts.model

enum class RelationType {
    MOTHER,
    FATHER,
    DAUGHTER,
    SON,
    SISTER,
    BROTHER,
    FRIEND
}
