/*
 * Drives the name input page in a Compose UI test. The Next button stays disabled for an empty or
 * blank name and becomes enabled once real text is typed. Clicking it then writes the name into
 * the profile and moves to the next page exactly once. The page passes the profile update as a
 * function, which the test applies to its current profile.
 */
package co.lordanex.meli.feature.onboarding

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.onboarding.ui.pages.NameInputPage
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class NameInputPageTest {
    @Test
    fun anEmptyNameIsRefusedAndATypedOneIsStored() = runComposeUiTest {
        var profile = UserProfile(uid = "u1")
        var pagesOn = 0
        setContent {
            NameInputPage(userProfile = profile, onUpdateProfile = { profile = it(profile) }, onNext = { pagesOn++ })
        }
        // Next is found as the only node with the Button role, so a second button on the page
        // would make onNode fail.
        val next = onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

        next.assertIsNotEnabled()
        // Spaces alone must leave Next disabled.
        onNode(hasSetTextAction()).performTextInput("   ")
        next.assertIsNotEnabled()
        onNode(hasSetTextAction()).performTextInput("Dana")
        next.assertIsEnabled().performClick()

        // performTextInput adds to the existing text, so the stored name keeps the three leading
        // spaces; the saved value is not trimmed.
        assertEquals("   Dana", profile.preferredName)
        assertEquals(1, pagesOn)
    }
}
