/*
 * Models a contact read from the device, with its phone list, photo and favorite flags and an
 * optional relation, using a hand-written equals, hashCode and toString.
 */
package co.lordanex.meli.feature.contacts.model

class DeviceContact(
    val id: String,
    val displayName: String,
    val phones: List<DevicePhoneNumber>,
    val hasPhoto: Boolean,
    val isFavorite: Boolean,
    val relation: RelationType?,
    /** Not part of equals, hashCode or toString. */
    val primaryPhone: DevicePhoneNumber
) {
    override fun toString(): String {
        return "DeviceContact(id=$id, displayName=$displayName, phones=$phones, hasPhoto=$hasPhoto, isFavorite=$isFavorite, relation=$relation)"
    }

    /**
     * Folds the same six properties that equals checks, and a null relation contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + phones.hashCode()
        result = 31 * result + hasPhoto.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + (relation?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceContact) return false

        // primaryPhone is never checked, so two contacts that differ only there compare equal. The
        // phones lists compare in order through DevicePhoneNumber.equals.
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (phones != other.phones) return false
        if (hasPhoto != other.hasPhoto) return false
        if (isFavorite != other.isFavorite) return false
        if (relation != other.relation) return false

        return true
    }
}
