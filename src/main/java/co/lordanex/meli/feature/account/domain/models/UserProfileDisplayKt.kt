package co.lordanex.meli.feature.account.domain.models

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

/**
 * Must run inside composition: stringResource reads the current locale from the composition, so
 * callers outside a composable cannot use it, and the text updates when the locale changes.
 */
@Composable
fun getAgeGroupDisplayName(ageRange: AgeRange): String {
    // There is no else branch, so adding an AgeRange value stops compilation until it gets a
    // string here.
    return when (ageRange) {
        AgeRange.AGE_18_24 -> stringResource(app.resources.strings.StringResourcesKt2.ageRange1824(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        AgeRange.AGE_25_34 -> stringResource(app.resources.strings.StringResourcesKt2.ageRange2534(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        AgeRange.AGE_35_44 -> stringResource(app.resources.strings.StringResourcesKt2.ageRange3544(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        AgeRange.AGE_45_59 -> stringResource(app.resources.strings.StringResourcesKt2.ageRange4559(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        AgeRange.AGE_60_PLUS -> stringResource(app.resources.strings.StringResourcesKt2.ageRange60Plus(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
    }
}

@Composable
fun getGenderDisplayName(gender: Gender): String {
    return when (gender) {
        Gender.MALE -> stringResource(app.resources.strings.GenderStrings.male(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        Gender.FEMALE -> stringResource(app.resources.strings.GenderStrings.female(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
    }
}

@Composable
fun getImageSizeDisplayName(responseVerbosity: ResponseVerbosity): String {
    // Titles for MINI and MEDIUM come from PluralStringResources, and those for CONCISE and FULL
    // from IconStrings. getImageSizeDescription follows the same split, so keep both maps in step
    // when adding a value.
    return when (responseVerbosity) {
        ResponseVerbosity.MINI -> stringResource(app.resources.strings.PluralStringResources.miniTitle(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.MEDIUM -> stringResource(app.resources.strings.PluralStringResources.mediumTitle(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.CONCISE -> stringResource(app.resources.strings.IconStrings.conciseTitle(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.FULL -> stringResource(app.resources.strings.IconStrings.fullTitle(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
    }
}

@Composable
fun getImageSizeDescription(responseVerbosity: ResponseVerbosity): String {
    return when (responseVerbosity) {
        ResponseVerbosity.MINI -> stringResource(app.resources.strings.PluralStringResources.miniDescription(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.MEDIUM -> stringResource(app.resources.strings.PluralStringResources.mediumDescription(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.CONCISE -> stringResource(app.resources.strings.IconStrings.conciseDescription(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        ResponseVerbosity.FULL -> stringResource(app.resources.strings.IconStrings.fullDescription(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
    }
}

@Composable
fun getCapabilityDisplayName(motionControl: MotionControl): String {
    // As with the other maps, the exhaustive when turns a new MotionControl value into a compile
    // error rather than a missing label.
    return when (motionControl) {
        MotionControl.NORMAL -> stringResource(app.resources.strings.CapabilityStrings.normal(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        MotionControl.STRUGGLING -> stringResource(app.resources.strings.CapabilityStrings.struggling(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
        MotionControl.CANNOT -> stringResource(app.resources.strings.CapabilityStrings.cannot(app.resources.strings.ResourceLoader.FontResources.INSTANCE))
    }
}
