/*
 * Pairs a phone number string with a mobile flag and bases equality and hashing on both fields, so
 * that phone lists inside DeviceContact compare by value.
 */
package co.lordanex.meli.feature.contacts.model

class DevicePhoneNumber(
    val number: String,
    val mobile: Boolean
) {
    override fun toString(): String {
        return "DevicePhoneNumber(number=$number, isMobile=$mobile)"
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + mobile.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevicePhoneNumber) return false

        if (number != other.number) return false
        if (mobile != other.mobile) return false

        return true
    }
}
