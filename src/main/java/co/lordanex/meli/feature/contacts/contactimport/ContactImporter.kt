/*
 * Turns device contacts that have a valid primary phone into import rows by matching them against
 * saved contacts, first by normalized phone and then by normalized name. buildImportRows indexes
 * the saved contacts, classifies each device and sorts the rows. findImportRow runs the same name
 * match for one saved contact. Neither keeps state between calls.
 */
package co.lordanex.meli.feature.contacts.contactimport

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.DeviceContact

object ContactImporter {
    enum class ImportKind {
        FILL_NUMBER,
        NEW_CONTACT,
        ALREADY_SAVED
    }

    data class ImportRow(
        val device: DeviceContact,
        val phone: String,
        val kind: ImportKind,
        val existingContact: ContactPerson? = null
    ) {
        val deviceName: String
            get() = device.id

        val displayName: String
            get() = existingContact?.name?.takeIf { it.isNotBlank() }
                ?: device.displayName

        val isImportable: Boolean
            get() = kind != ImportKind.ALREADY_SAVED
    }

    fun buildImportRows(
        devices: List<DeviceContact>,
        contacts: List<ContactPerson>
    ): List<ImportRow> {
        // Devices with no primary phone, or whose phone PhoneNormalizer rejects, are dropped here
        // and never produce a row.
        val devicePhones = devices.mapNotNull { device ->
            val phone = device.primaryPhone?.number ?: return@mapNotNull null
            if (!PhoneNormalizer.isValidPhone(phone)) return@mapNotNull null
            device to phone
        }

        // toMap keeps the last contact when a normalized phone repeats, so that contact becomes
        // the match.
        val contactsByPhone = contacts
            .mapNotNull { contact ->
                PhoneNormalizer.normalizePhone(contact.phone)?.let { it to contact }
            }
            .toMap()

        // Names are counted only over devices that passed the phone check, so a name shared by two
        // such devices counts 2 and blocks name matching for both.
        val deviceNameCounts = devicePhones
            .map { (device, _) -> PhoneNormalizer.normalizeText(device.displayName) }
            .filter { it.isNotEmpty() }
            .groupingBy { it }
            .eachCount()

        // Contacts without a usable number, keyed by name when that name is unique
        val missingPhoneByName = contacts
            .filter { PhoneNormalizer.normalizePhone(it.phone) == null }
            .mapNotNull { contact ->
                PhoneNormalizer.normalizeText(contact.name)
                    .takeIf { it.isNotEmpty() }
                    ?.let { it to contact }
            }
            .groupBy({ it.first }, { it.second })
            .filterValues { it.size == 1 }
            .mapValues { it.value.single() }

        // Rows are ordered FILL_NUMBER, NEW_CONTACT, ALREADY_SAVED, then by conversation count
        // descending (a missing or negative count counts as 0), then by RelationMatcher score
        // descending, then by display name.
        return devicePhones
            .map { (device, phone) ->
                val normalizedPhone = PhoneNormalizer.normalizePhone(phone)
                val existingByPhone = normalizedPhone?.let(contactsByPhone::get)
                when {
                    existingByPhone != null -> ImportRow(device, phone, ImportKind.ALREADY_SAVED, existingByPhone)
                    else -> {
                        val name = PhoneNormalizer.normalizeText(device.displayName)
                        // A device fills a number only when its name is unique among the devices
                        // and belongs to exactly one saved contact without a usable phone, so
                        // neither side is ambiguous.
                        val missingNumberContact = if (name.isNotEmpty() && deviceNameCounts[name] == 1) {
                            missingPhoneByName[name]
                        } else {
                            null
                        }
                        if (missingNumberContact != null) {
                            ImportRow(device, phone, ImportKind.FILL_NUMBER, missingNumberContact)
                        } else {
                            ImportRow(device, phone, ImportKind.NEW_CONTACT)
                        }
                    }
                }
            }
            .sortedWith(
                compareBy<ImportRow>({ it.kind.rank() }).thenByDescending { it.existingContact?.conversationCount?.coerceAtLeast(0) ?: 0 }
                    .thenByDescending { RelationMatcher.scoreContact(it.device) }
                    .thenBy { it.displayName }
            )
    }

    fun findImportRow(contact: ContactPerson, devices: List<DeviceContact>): ImportRow? {
        val contactName = PhoneNormalizer.normalizeText(contact.name)
        if (contactName.isEmpty()) return null

        val matches = devices.mapNotNull { device ->
            if (PhoneNormalizer.normalizeText(device.displayName) != contactName) return@mapNotNull null
            val phone = device.primaryPhone?.number ?: return@mapNotNull null
            if (!PhoneNormalizer.isValidPhone(phone)) return@mapNotNull null
            device to phone
        }
        // If no device, or more than one, has the contact's name and a valid phone, the result is
        // null.
        val match = matches.singleOrNull() ?: return null
        return ImportRow(match.first, match.second, ImportKind.FILL_NUMBER, contact)
    }

    private fun ImportKind.rank(): Int = when (this) {
        ImportKind.FILL_NUMBER -> 0
        ImportKind.NEW_CONTACT -> 1
        ImportKind.ALREADY_SAVED -> 2
    }
}
