package co.lordanex.meli.feature.contacts.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.core.generated.resources.Res
import app.core.generated.resources.contact_type_family
import app.core.generated.resources.contact_type_friends
import app.core.generated.resources.contact_type_medical_staff
import app.core.generated.resources.contact_type_other
import app.core.generated.resources.female
import app.core.generated.resources.gender_female
import app.core.generated.resources.gender_male
import app.core.generated.resources.ic_repeat
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun ContactType.getDisplayName(): String {
    // No else branch, so a new ContactType value fails to compile until it is mapped here.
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
    // An avatarId not in the catalogue, including a blank one, falls through to the gender
    // default.
    AvatarCatalog.findAvatar(avatarId)?.let { resource ->
        return painterResource(resource)
    }
    // Only FEMALE has its own default. MALE and a null gender both get ic_repeat.
    return when (gender) {
        Gender.FEMALE -> painterResource(Res.drawable.female)
        else -> painterResource(Res.drawable.ic_repeat)
    }
}
