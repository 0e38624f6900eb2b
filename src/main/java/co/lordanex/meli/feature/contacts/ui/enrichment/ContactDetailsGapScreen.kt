/*
 * Runs a flow that asks the user to fill in missing details of a saved contact. It loads the
 * contact by id through ContactDetailsViewModel, shows an intro with skip and start buttons, then
 * shows one page per missing field, in the step order held in the view model's state. Each page
 * reads its values from the collected state and writes changes back through view model setters, so
 * the view model owns all form data. onDone gets the contact in three cases: there are no steps
 * left, the user skips through markPrompted, or the last step is saved through saveContact.
 */
package co.lordanex.meli.feature.contacts.ui.enrichment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.interaction.AccessibleButton
import co.lordanex.meli.core.interaction.InteractionKind
import co.lordanex.meli.feature.contacts.domain.completion.MissingField
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.addcontact.fields.GenderPage
import co.lordanex.meli.feature.contacts.addcontact.fields.PhotoPage
import co.lordanex.meli.feature.contacts.addcontact.fields.RelationPage
import co.lordanex.meli.theme.AppTheme
import app.resources.strings.Res
import app.resources.strings.contact_details_gap_body
import app.resources.strings.contact_details_gap_skip
import app.resources.strings.contact_details_gap_start
import app.resources.strings.contact_details_gap_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ContactDetailsGapScreen(
    contactId: String,
    onDone: (ContactPerson) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model comes from Koin, so its state outlives recomposition; this screen only
    // collects it and forwards events.
    val vm = koinViewModel<ContactDetailsViewModel>()
    val uiState by vm.state.collectAsState()
    // Held with remember rather than rememberSaveable, so it lasts only while this composable
    // stays in composition, and the intro shows again after that.
    var introShown by remember { mutableStateOf(false) }

    // Keyed on contactId, so a recomposition with the same id does not reload, but a new id loads
    // that contact.
    LaunchedEffect(contactId) { vm.loadContact(contactId) }

    // Nothing left to fill in: finish right away.
    LaunchedEffect(uiState.contact, uiState.steps) {
        // Copied to a local so the null check smart-casts before it is passed to onDone.
        val contact = uiState.contact
        // Both conditions are needed: before loading, contact is null, so an empty steps list at
        // startup does not finish early. With a loaded contact and zero steps, onDone runs without
        // showing anything.
        if (contact != null && uiState.steps.isEmpty()) {
            onDone(contact)
        }
    }

    Surface(
        modifier = modifier.fillMaxSize().testTag("contact_details_gap"),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            // Nothing is drawn until the contact has loaded.
            uiState.contact?.let { contact ->
                if (!introShown) {
                    // The start button only flips local state. The skip button hands onDone to
                    // markPrompted, which decides when to call it.
                    Intro(
                        name = uiState.contactName,
                        onStart = { introShown = true },
                        onSkip = { vm.markPrompted(onDone) },
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    // All pages share this callback. On the last step it saves and passes onDone
                    // on; otherwise it moves to the next step. For example, with steps GENDER and
                    // PHOTO, Next on GENDER advances and Next on PHOTO saves.
                    val onNext = {
                        if (uiState.isLastStep) {
                            vm.saveContact(onDone)
                        } else {
                            vm.nextStep()
                        }
                    }
                    // currentStep picks the page; a null step draws nothing.
                    when (uiState.currentStep) {
                        MissingField.GENDER ->
                            GenderPage(
                                uiState.contactName,
                                uiState.gender,
                                vm::setGender,
                                onNext,
                                Modifier.fillMaxSize(),
                            )
                        // Only the photo page also gets the loaded contact's existing
                        // profileImageUrl. It can set either raw image bytes or an avatar id.
                        MissingField.PHOTO ->
                            PhotoPage(
                                uiState.contactName,
                                uiState.gender,
                                uiState.imageBytes,
                                uiState.avatarId,
                                vm::setImageBytes,
                                vm::setAvatarId,
                                onNext,
                                Modifier.fillMaxSize(),
                                contact.profileImageUrl,
                            )
                        // This page writes two values, the relationship and the contact type,
                        // through separate setters.
                        MissingField.RELATION ->
                            RelationPage(
                                uiState.contactName,
                                uiState.gender,
                                uiState.relationship,
                                vm::setRelationship,
                                vm::setContactType,
                                onNext,
                                Modifier.fillMaxSize(),
                            )
                        null -> {}
                    }
                }
            }
        }
    }
}

/**
 * A stateless intro with no state of its own. It shows a title and a body with the contact's name,
 * and its two buttons only call the callbacks passed in.
 */
@Composable
private fun Intro(
    name: String,
    onStart: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Paired with the equal-weight spacer below, this splits the free height evenly, so the
        // text sits between the top and the buttons, which stay at the bottom.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(Res.string.contact_details_gap_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(Res.string.contact_details_gap_body, name),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
        Spacer(Modifier.weight(1f))
        // The skip button uses the Cancel role with a transparent container, so it looks lighter
        // than the start button below it.
        AccessibleButton(
            role = InteractionKind.Cancel,
            onClick = onSkip,
            modifier = Modifier.fillMaxWidth().testTag("contact_details_gap_skip"),
            onClickLabel = "contact_details_gap_skip",
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            content = { Text(stringResource(Res.string.contact_details_gap_skip)) },
        )
        Spacer(Modifier.height(8.dp))
        // The start button uses the Primary role and a 28dp rounded shape, and is placed last,
        // nearest the bottom edge.
        AccessibleButton(
            role = InteractionKind.Primary,
            onClick = onStart,
            modifier = Modifier.fillMaxWidth().testTag("contact_details_gap_start"),
            onClickLabel = "contact_details_gap_start",
            shape = RoundedCornerShape(28.dp),
            content = { Text(stringResource(Res.string.contact_details_gap_start)) },
        )
        Spacer(Modifier.height(12.dp))
    }
}
