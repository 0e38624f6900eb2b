/*
 * Binds the profile editor to EditProfileViewModel. The screen reads uiState and sends every edit
 * back through the view model's update, add, remove and upload methods, which hold the values
 * until saveProfile runs. Error and success messages in state are each shown once as a snackbar
 * and then cleared. Save is enabled only while there are unsaved changes and no save is running.
 * While loading, a spinner replaces the whole form. The avatar area opens an image picker through
 * rememberImagePicker and shows either the remote avatar or an initial.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.change_profile_image
import app.resources.strings.common_delete
import app.resources.strings.editProfileAgeRange
import app.resources.strings.editProfileGender
import app.resources.strings.editProfileInterests
import app.resources.strings.editProfileInterestsHint
import app.resources.strings.editProfileSave
import app.resources.strings.editProfileTitle
import co.lordanex.meli.core.imagepicker.rememberImagePicker
import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.avatarUrl
import co.lordanex.meli.feature.account.domain.models.getAgeGroupDisplayName
import co.lordanex.meli.feature.account.domain.models.getGenderDisplayName
import co.lordanex.meli.feature.account.domain.models.initial
import co.lordanex.meli.feature.account.ui.components.ChipInputField
import co.lordanex.meli.feature.account.ui.components.DropdownField
import co.lordanex.meli.feature.account.ui.components.EditProfileComposableSingletons
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Edit profile: avatar (upload or remove), name, age range, gender, about me, interests and
 * profession. Edits stay in the view model until Save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(onNavigateBack: () -> Unit) {
    // The view model comes from Koin instead of local remembered state, so edits held in it are
    // not lost when the screen recomposes.
    val viewModel: EditProfileViewModel = koinViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The snackbar host state is remembered so that a message being shown survives recomposition.
    val snackbar = remember { SnackbarHostState() }
    // A chosen image goes straight to uploadProfileImage. The returned lambda is what the
    // change-image button calls to open the picker.
    val pickImage = rememberImagePicker(onImageSelected = viewModel::uploadProfileImage)

    // The effect restarts whenever either message changes. showSnackbar suspends until the
    // snackbar is dismissed or times out, so each message is cleared only after it has been shown.
    // Clearing then changes a key and restarts the effect, which finds null messages and does
    // nothing.
    LaunchedEffect(state.errorMessage, state.successMessage) {
        state.errorMessage?.let { snackbar.showSnackbar(it); viewModel.clearMessages() }
        // When both messages are set, the error is shown first and the success message after it,
        // each with its own clear call.
        state.successMessage?.let { snackbar.showSnackbar(it); viewModel.clearSuccessMessage() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(ResourceLoader.FontResources.editProfileTitle)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
                actions = {
                    TextButton(
                        onClick = viewModel::saveProfile,
                        enabled = state.hasUnsavedChanges && !state.isSaving,
                        modifier = Modifier.testTag("edit_profile_save"),
                    ) { Text(stringResource(ResourceLoader.FontResources.editProfileSave)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        if (state.isLoading) {
            // While loading, only a centred spinner is drawn. Returning from the content lambda
            // skips the form, so no field renders before the data has loaded.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Scaffold
        }
        // The Scaffold padding is applied before the scroll and the 16 dp padding after it. So the
        // form stays inside the bars' insets while its inner margin scrolls with the content.
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // profile can still be null after loading, so every use below goes through a safe
                // call.
                val profile = state.profile
                Box(
                    Modifier.size(80.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    // The avatar image is used when avatarUrl is set. The 80 dp circular clip and
                    // ContentScale.Crop fill the circle without distorting the image.
                    if (profile?.avatarUrl != null) {
                        AsyncImage(model = profile.avatarUrl, contentDescription = null, modifier = Modifier.size(80.dp), contentScale = ContentScale.Crop)
                    } else {
                        // Falls back to the letter U when there is no profile or its initial is
                        // null.
                        Text(profile?.initial ?: "U", color = MaterialTheme.colorScheme.onPrimary)
                    }
                    // Box stacks its children in order, so during an upload the spinner is drawn
                    // on top of the avatar or initial.
                    if (state.isUploadingImage) CircularProgressIndicator()
                }
                // Both image buttons are disabled while an upload runs, so these buttons cannot
                // start a second pick or a removal during one.
                TextButton(onClick = pickImage, enabled = !state.isUploadingImage) { Text(stringResource(Res.string.change_profile_image)) }
                // Delete is offered based on photoUrl, while the avatar above is drawn from
                // avatarUrl. These are two separate properties of the profile.
                if (profile?.photoUrl != null) {
                    TextButton(onClick = viewModel::removeProfileImage, enabled = !state.isUploadingImage) { Text(stringResource(Res.string.common_delete)) }
                }
            }
            // Text fields are controlled: the value comes from state and each keystroke goes to
            // the view model. So whatever the view model stores is what the field shows.
            OutlinedTextField(
                value = state.preferredName,
                onValueChange = viewModel::updatePreferredName,
                modifier = Modifier.fillMaxWidth().testTag("edit_profile_name"),
                label = EditProfileComposableSingletons.preferredNameText,
                placeholder = EditProfileComposableSingletons.preferredNameHintText,
                singleLine = true,
            )
            // The options are all AgeRange entries in declaration order. A null selectedAgeRange
            // shows an empty field.
            DropdownField(
                label = stringResource(ResourceLoader.FontResources.editProfileAgeRange),
                selected = state.selectedAgeRange,
                onSelected = viewModel::updateAgeRange,
                options = AgeRange.entries,
                optionLabel = { getAgeGroupDisplayName(it) },
                modifier = Modifier.fillMaxWidth(),
            )
            // Gender follows the same pattern, offering all Gender entries.
            DropdownField(
                label = stringResource(ResourceLoader.FontResources.editProfileGender),
                selected = state.selectedGender,
                onSelected = viewModel::updateGender,
                options = Gender.entries,
                optionLabel = { getGenderDisplayName(it) },
                modifier = Modifier.fillMaxWidth(),
            )
            // minLines = 3 keeps the about-me field at least three lines tall. Unlike the name and
            // profession fields, it is not single-line and may wrap.
            OutlinedTextField(
                value = state.aboutMe,
                onValueChange = viewModel::updateAboutMe,
                modifier = Modifier.fillMaxWidth(),
                label = EditProfileComposableSingletons.aboutMeText,
                placeholder = EditProfileComposableSingletons.aboutMeHintText,
                minLines = 3,
            )
            // Interests are added and removed one at a time through the view model. The chip field
            // itself keeps only the text being typed.
            ChipInputField(
                label = stringResource(ResourceLoader.FontResources.editProfileInterests),
                placeholder = stringResource(ResourceLoader.FontResources.editProfileInterestsHint),
                selectedOptions = state.interests,
                onAdd = viewModel::addInterest,
                onRemove = viewModel::removeInterest,
            )
            OutlinedTextField(
                value = state.profession,
                onValueChange = viewModel::updateProfession,
                modifier = Modifier.fillMaxWidth(),
                label = EditProfileComposableSingletons.professionText,
                placeholder = EditProfileComposableSingletons.professionHintText,
                singleLine = true,
            )
        }
    }
}
