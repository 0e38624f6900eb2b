/*
 * Turns the profile's enum choices (age range, gender, response verbosity and motion control) into
 * localized display text. Each function matches its enum in a `when` and looks up the matching
 * string resource with `stringResource`. Because that lookup reads the current composition, these
 * functions can only be called from composable code. Each `when` has no `else` branch, so it
 * compiles only while it names every value of its enum.
 */
package co.lordanex.meli.feature.account.domain.models

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import app.resources.strings.Res
import app.resources.strings.age_range_18_24
import app.resources.strings.age_range_25_34
import app.resources.strings.age_range_35_44
import app.resources.strings.age_range_45_59
import app.resources.strings.age_range_60_plus
import app.resources.strings.gender_female
import app.resources.strings.gender_male
import app.resources.strings.motion_control_cannot
import app.resources.strings.motion_control_normal
import app.resources.strings.motion_control_struggling
import app.resources.strings.verbosity_concise
import app.resources.strings.verbosity_concise_description
import app.resources.strings.verbosity_full
import app.resources.strings.verbosity_full_description
import app.resources.strings.verbosity_medium
import app.resources.strings.verbosity_medium_description
import app.resources.strings.verbosity_mini
import app.resources.strings.verbosity_mini_description

/**
 * Gives the label for an age bucket. For example, AGE_45_59 resolves age_range_45_59 in whatever
 * locale the composition currently uses.
 */
@Composable
fun getAgeGroupDisplayName(ageRange: AgeRange): String {
    return when (ageRange) {
        AgeRange.AGE_18_24 -> stringResource(Res.string.age_range_18_24)
        AgeRange.AGE_25_34 -> stringResource(Res.string.age_range_25_34)
        AgeRange.AGE_35_44 -> stringResource(Res.string.age_range_35_44)
        AgeRange.AGE_45_59 -> stringResource(Res.string.age_range_45_59)
        AgeRange.AGE_60_PLUS -> stringResource(Res.string.age_range_60_plus)
    }
}

/**
 * Covers MALE and FEMALE with no fallback, so any other Gender value needs its own label here.
 */
@Composable
fun getGenderDisplayName(gender: Gender): String {
    return when (gender) {
        Gender.MALE -> stringResource(Res.string.gender_male)
        Gender.FEMALE -> stringResource(Res.string.gender_female)
    }
}

/**
 * Returns the short label for a response verbosity level; the longer text for the same level comes
 * from getImageSizeDescription.
 */
@Composable
fun getImageSizeDisplayName(responseVerbosity: ResponseVerbosity): String {
    // getImageSizeDescription maps the same values to their descriptions, so keep both maps in
    // step when adding a value.
    return when (responseVerbosity) {
        ResponseVerbosity.MINI -> stringResource(Res.string.verbosity_mini)
        ResponseVerbosity.MEDIUM -> stringResource(Res.string.verbosity_medium)
        ResponseVerbosity.CONCISE -> stringResource(Res.string.verbosity_concise)
        ResponseVerbosity.FULL -> stringResource(Res.string.verbosity_full)
    }
}

/**
 * Returns the longer text for a verbosity level. For example, FULL resolves
 * verbosity_full_description.
 */
@Composable
fun getImageSizeDescription(responseVerbosity: ResponseVerbosity): String {
    return when (responseVerbosity) {
        ResponseVerbosity.MINI -> stringResource(Res.string.verbosity_mini_description)
        ResponseVerbosity.MEDIUM -> stringResource(Res.string.verbosity_medium_description)
        ResponseVerbosity.CONCISE -> stringResource(Res.string.verbosity_concise_description)
        ResponseVerbosity.FULL -> stringResource(Res.string.verbosity_full_description)
    }
}

/**
 * Labels the user's motion-control capability. Callers that need to compare levels should use the
 * enum, since the returned text changes with the locale.
 */
@Composable
fun getCapabilityDisplayName(motionControl: MotionControl): String {
    return when (motionControl) {
        MotionControl.NORMAL -> stringResource(Res.string.motion_control_normal)
        MotionControl.STRUGGLING -> stringResource(Res.string.motion_control_struggling)
        MotionControl.CANNOT -> stringResource(Res.string.motion_control_cannot)
    }
}
