/*
 * Supplies the relation choices for the add contact wizard, each pairing a label with a
 * ContactType. optionsFor builds the full list, whose first entry takes a partner label chosen by
 * gender through labelForGender. optionFor maps a RelationType back to one entry of the
 * gender-neutral list by matching labels.
 */
package co.lordanex.meli.feature.contacts.addcontact

import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.model.RelationType
import app.resources.strings.Res
import app.resources.strings.add_contact_wizard_rel_brother
import app.resources.strings.add_contact_wizard_rel_caregiver
import app.resources.strings.add_contact_wizard_rel_daughter
import app.resources.strings.add_contact_wizard_rel_doctor
import app.resources.strings.add_contact_wizard_rel_father
import app.resources.strings.add_contact_wizard_rel_friend
import app.resources.strings.add_contact_wizard_rel_mother
import app.resources.strings.add_contact_wizard_rel_partner
import app.resources.strings.add_contact_wizard_rel_partner_f
import app.resources.strings.add_contact_wizard_rel_partner_m
import app.resources.strings.add_contact_wizard_rel_sister
import app.resources.strings.add_contact_wizard_rel_son
import org.jetbrains.compose.resources.StringResource

object RelationOptions {
    /**
     * Lists the male, female and neutral partner labels in that order. labels returns this same
     * list on every read.
     */
    private val defaultLabels = listOf(
        Res.string.add_contact_wizard_rel_partner_m,
        Res.string.add_contact_wizard_rel_partner_f,
        Res.string.add_contact_wizard_rel_partner
    )

    internal val labels: List<StringResource>
        get() = defaultLabels

    /**
     * Label of the gender-dependent family option; a missing gender gets the neutral one.
     */
    internal fun labelForGender(gender: Gender?): StringResource {
        // This when has no else branch, so it must cover Gender and null exhaustively. A new
        // Gender constant would fail to compile here until it gets a label.
        return when (gender) {
            Gender.MALE -> Res.string.add_contact_wizard_rel_partner_m
            Gender.FEMALE -> Res.string.add_contact_wizard_rel_partner_f
            null -> Res.string.add_contact_wizard_rel_partner
        }
    }

    internal fun optionsFor(gender: Gender?): List<RelationOption> {
        val familyLabel = labelForGender(gender)
        // There are ten options in a fixed order: seven FAMILY, one FRIENDS and two MEDICAL_STAFF.
        // Only the first label varies with gender.
        return listOf(
            RelationOption(familyLabel, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_mother, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_father, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_daughter, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_son, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_sister, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_brother, ContactType.FAMILY),
            RelationOption(Res.string.add_contact_wizard_rel_friend, ContactType.FRIENDS),
            RelationOption(Res.string.add_contact_wizard_rel_caregiver, ContactType.MEDICAL_STAFF),
            RelationOption(Res.string.add_contact_wizard_rel_doctor, ContactType.MEDICAL_STAFF)
        )
    }

    internal fun optionFor(relationType: RelationType): RelationOption {
        // No branch yields the partner, caregiver or doctor labels, so those options are never
        // returned by this method.
        val label = when (relationType) {
            RelationType.MOTHER -> Res.string.add_contact_wizard_rel_mother
            RelationType.FATHER -> Res.string.add_contact_wizard_rel_father
            RelationType.DAUGHTER -> Res.string.add_contact_wizard_rel_daughter
            RelationType.SON -> Res.string.add_contact_wizard_rel_son
            RelationType.SISTER -> Res.string.add_contact_wizard_rel_sister
            RelationType.BROTHER -> Res.string.add_contact_wizard_rel_brother
            RelationType.FRIEND -> Res.string.add_contact_wizard_rel_friend
        }
        // Searches the null-gender list and matches on the label alone. For example, FRIEND finds
        // the eighth entry, whose type is FRIENDS. first throws if no entry carries the label, but
        // every label chosen above appears in that list.
        return optionsFor(null).first { it.label == label }
    }
}
