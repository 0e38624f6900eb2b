/*
 * Turns contact enums into localized labels through Compose string resources, and picks the
 * painter used as a contact's image. That painter is a catalogue avatar when `avatarId` resolves,
 * otherwise a fallback drawable chosen by gender. Every function here is composable, so it can
 * only be called during composition.
 */
package co.lordanex.meli.feature.contacts.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.resources.strings.Res
import app.resources.strings.contact_type_family
import app.resources.strings.contact_type_friends
import app.resources.strings.contact_type_medical_staff
import app.resources.strings.contact_type_other
import app.resources.strings.female
import app.resources.strings.gender_female
import app.resources.strings.gender_male
import app.resources.strings.ic_repeat
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun ContactType.getDisplayName(): String {
    // This `when` has no else branch, so a new `ContactType` constant will not compile until it
    // gets a label here.
    return when (this) {
        ContactType.FAMILY -> stringResource(Res.string.contact_type_family)
        ContactType.FRIENDS -> stringResource(Res.string.contact_type_friends)
        ContactType.MEDICAL_STAFF -> stringResource(Res.string.contact_type_medical_staff)
        ContactType.OTHER -> stringResource(Res.string.contact_type_other)
    }
}

@Composable
fun Gender.getDisplayName(): String {
    return when (this) {
        Gender.MALE -> stringResource(Res.string.gender_male)
        Gender.FEMALE -> stringResource(Res.string.gender_female)
    }
}

/** The catalogue avatar if one is set, otherwise a default image chosen by gender. */
@Composable
fun ContactPerson.getDefaultImage(): Painter {
    // Blank or unknown ids get null from `findAvatar`; "male_3" resolves, while "" falls through
    // to the gender fallback.
    AvatarCatalog.findAvatar(avatarId)?.let { resource ->
        return painterResource(resource)
    }
    // MALE and null gender both end in the `else` branch, so only FEMALE gets its own drawable.
    return when (gender) {
        Gender.FEMALE -> painterResource(Res.drawable.female)
        else -> painterResource(Res.drawable.ic_repeat)
    }
}
