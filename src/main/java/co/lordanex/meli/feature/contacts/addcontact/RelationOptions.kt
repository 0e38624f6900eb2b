package co.lordanex.meli.feature.contacts.addcontact

import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.model.RelationType
import meli.composeapp.generated.resources.Res
import meli.composeapp.generated.resources.brother
import meli.composeapp.generated.resources.caregiver
import meli.composeapp.generated.resources.daughter
import meli.composeapp.generated.resources.doctor
import meli.composeapp.generated.resources.father
import meli.composeapp.generated.resources.friend
import meli.composeapp.generated.resources.mother
import meli.composeapp.generated.resources.partner
import meli.composeapp.generated.resources.partnerFemale
import meli.composeapp.generated.resources.partnerMale
import meli.composeapp.generated.resources.sister
import meli.composeapp.generated.resources.son
import org.jetbrains.compose.resources.StringResource

private val defaultLabels = listOf(
    Res.string.partnerMale,
    Res.string.partnerFemale,
    Res.string.partner
)

/**
 * Always returns the same list instance, the three family variants in male, female, neutral order.
 */
internal val labels: List<StringResource>
    get() = defaultLabels

/**
 * Label of the gender-dependent family option; a missing gender gets the neutral one.
 */
internal fun labelForGender(gender: Gender?): StringResource {
    // Exhaustive over Gender?, so a new Gender value fails to compile until it gets a label.
    return when (gender) {
        Gender.MALE -> Res.string.partnerMale
        Gender.FEMALE -> Res.string.partnerFemale
        null -> Res.string.partner
    }
}

/**
 * List order is fixed, and the gender-dependent family label is always first. Every other entry is
 * the same for any gender.
 */
internal fun optionsFor(gender: Gender?): List<RelationOption> {
    val familyLabel = labelForGender(gender)
    return listOf(
        RelationOption(familyLabel, ContactType.FAMILY),
        RelationOption(Res.string.mother, ContactType.FAMILY),
        RelationOption(Res.string.father, ContactType.FAMILY),
        RelationOption(Res.string.daughter, ContactType.FAMILY),
        RelationOption(Res.string.son, ContactType.FAMILY),
        RelationOption(Res.string.sister, ContactType.FAMILY),
        RelationOption(Res.string.brother, ContactType.FAMILY),
        RelationOption(Res.string.friend, ContactType.FRIENDS),
        RelationOption(Res.string.caregiver, ContactType.MEDICAL_STAFF),
        RelationOption(Res.string.doctor, ContactType.MEDICAL_STAFF)
    )
}

internal fun optionFor(relationType: RelationType): RelationOption {
    // The when must stay exhaustive, so a new RelationType needs its own branch here.
    val label = when (relationType) {
        RelationType.MOTHER -> Res.string.mother
        RelationType.FATHER -> Res.string.father
        RelationType.DAUGHTER -> Res.string.daughter
        RelationType.SON -> Res.string.son
        RelationType.SISTER -> Res.string.sister
        RelationType.BROTHER -> Res.string.brother
        RelationType.FRIEND -> Res.string.friend
    }
    // Matches on label alone against the neutral list. Every label in the when above appears
    // there, so first() always finds one and never throws.
    return optionsFor(null).first { it.label == label }
}
