/*
 * Shows a six-step pager for creating a contact or editing one, and saves the result through
 * ContactEditorViewModel. Each field lives in local state keyed on contactId, and most of it
 * survives recreation through rememberSaveable. When an id is given, a LaunchedEffect asks the
 * view model for the contact and fills the fields only the first time. The last page calls save(),
 * which copies the form onto the loaded contact (or a blank one), awaits saveContact and calls
 * onSaved only on success. The view model's saving flag and error value drive the spinner, the
 * full-screen load error and the save-error dialog.
 */
package co.lordanex.meli.feature.contacts.addcontact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.addcontact.components.StepDots
import co.lordanex.meli.feature.contacts.addcontact.fields.DescriptionPage
import co.lordanex.meli.feature.contacts.addcontact.fields.GenderPage
import co.lordanex.meli.feature.contacts.addcontact.fields.NamePage
import co.lordanex.meli.feature.contacts.addcontact.fields.PhonePage
import co.lordanex.meli.feature.contacts.addcontact.fields.PhotoPage
import co.lordanex.meli.feature.contacts.addcontact.fields.RelationPage
import app.resources.strings.Res
import app.resources.strings.add_contact_error_dismiss
import app.resources.strings.add_contact_incomplete_error
import app.resources.strings.add_contact_invalid_name_error
import app.resources.strings.add_contact_load_error_body
import app.resources.strings.add_contact_load_error_title
import app.resources.strings.add_contact_retry
import app.resources.strings.add_contact_save_error_body
import app.resources.strings.add_contact_save_error_title
import app.resources.strings.back
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Must match the pager's when branches 0..5 and the StepDots total; a larger value would add blank
 * pages through the else branch.
 */
private const val PAGE_COUNT = 6

/** Multi-page form for adding a new contact or editing an existing one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddContactScreen(
    onBackClick: () -> Unit,
    onSaved: () -> Unit,
    modifier: Modifier = Modifier,
    contactId: String? = null,
    viewModel: ContactEditorViewModel = koinViewModel(),
) {
    // Editing mode depends only on whether an id was passed, not on whether the load succeeded.
    val isEditing = contactId != null
    val isSaving by viewModel._saving.collectAsStateWithLifecycle()
    val editorError by viewModel._error.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val pagerState = rememberPagerState { PAGE_COUNT }

    // Starts true for a new contact, so the pager shows at once; starts false when editing, so the
    // spinner covers the first frame before the effect runs.
    var isLoaded by remember(contactId) { mutableStateOf(!isEditing) }
    var loadedContact by remember(contactId) { mutableStateOf<ContactPerson?>(null) }
    // Not keyed on contactId; bumping it is the only way to rerun the load effect for the same id.
    var retryKey by remember { mutableStateOf(0) }
    // Saveable, so after recreation it is still true and the reload in the effect does not
    // overwrite restored user edits with stored values.
    var fieldsPopulated by rememberSaveable(contactId) { mutableStateOf(!isEditing) }
    var name by rememberSaveable(contactId) { mutableStateOf("") }
    var phone by rememberSaveable(contactId) { mutableStateOf("") }
    // Enums are kept as their name strings in saveable state and resolved back below.
    var genderName by rememberSaveable(contactId) { mutableStateOf<String?>(null) }
    // Plain remember, so these bytes are lost on recreation and must be restored by the load
    // effect.
    var photoBytes by remember(contactId) { mutableStateOf<ByteArray?>(null) }
    // Saveable, so after recreation the stored bytes are reloaded only if the photo was not changed.
    var photoChanged by rememberSaveable(contactId) { mutableStateOf(false) }
    var photoPath by rememberSaveable(contactId) { mutableStateOf("") }
    var relation by rememberSaveable(contactId) { mutableStateOf("") }
    var contactTypeName by rememberSaveable(contactId) { mutableStateOf("FAMILY") }
    var description by rememberSaveable(contactId) { mutableStateOf("") }

    // A null or unknown saved name gives a null gender, which keeps canSave false on the last
    // page.
    val gender = genderName?.let { saved -> Gender.values().firstOrNull { it.name == saved } }
    // An unrecognised type name falls back to FAMILY instead of failing.
    val contactType = ContactType.values().firstOrNull { it.name == contactTypeName } ?: ContactType.FAMILY

    // Focus is cleared before scrolling, so a text field on the page being left does not keep
    // focus while the pager animates away.
    fun goToPage(page: Int) {
        focusManager.clearFocus()
        scope.launch { pagerState.animateScrollToPage(page) }
    }

    // Starting from the loaded contact keeps every property this form does not set; a new contact
    // starts from ContactPerson defaults.
    fun save() {
        val base = loadedContact ?: ContactPerson()
        // Example for the image URL: editing a contact that has a URL, picking new bytes gives
        // null, choosing avatar path "a1" also gives null, and only with no bytes and a blank path
        // is the stored URL kept.
        val contact = base.copy(
            name = name.trim(),
            phone = phone.trim(),
            // A newly picked photo replaces the stored one
            profileImageUrl = if (photoBytes != null) null else if (photoPath.isNotBlank()) null else base.profileImageUrl,
            localImageData = photoBytes,
            avatarId = photoPath,
            contactType = contactType,
            gender = gender,
            relationship = relation.trim(),
            description = description.trim(),
        )
        // Runs in the composition scope; on a false result the screen stays put, and any error the
        // view model exposes is shown by the dialog below.
        scope.launch {
            if (viewModel.saveContact(contact, isEditing)) {
                onSaved()
            }
        }
    }

    // Reruns whenever contactId changes or Retry bumps retryKey.
    LaunchedEffect(contactId, retryKey) {
        if (contactId != null) {
            // Resetting this brings back the spinner on every retry.
            isLoaded = false
            val contact = viewModel.loadContactForEditing(contactId)
            // On a null result loadedContact keeps its previous value, so a first failed load
            // leaves it null for the load-error check.
            if (contact != null) {
                loadedContact = contact
                // Only prefill once so user edits survive reloads
                if (!fieldsPopulated) {
                    name = contact.name
                    phone = contact.phone
                    genderName = contact.gender?.name
                    relation = contact.relationship
                    contactTypeName = contact.contactType.name
                    description = contact.description
                    photoPath = contact.avatarId
                    photoBytes = contact.localImageData
                    fieldsPopulated = true
                } else if (!photoChanged) {
                    photoBytes = contact.localImageData
                }
            }
            isLoaded = true
        } else {
            // A new contact has nothing to load, so any leftover error is cleared instead.
            viewModel.clearError()
        }
    }

    // All four conditions are needed: a failed load with any other error value, or none, falls
    // through to the empty pager.
    val showLoadError = isLoaded && isEditing && loadedContact == null &&
        editorError == ContactError.LOAD_FAILED
    // On page 0 with no load error the handler is passed false.
    val backEnabled = showLoadError || pagerState.currentPage > 0

    // On the error screen back leaves; otherwise it steps back one page.
    BackHandler(backEnabled) {
        if (showLoadError) {
            onBackClick()
        } else {
            goToPage(pagerState.currentPage - 1)
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { StepDots(pagerState.currentPage, PAGE_COUNT) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (showLoadError) {
                                onBackClick()
                            } else if (pagerState.currentPage > 0) {
                                goToPage(pagerState.currentPage - 1)
                            } else {
                                onBackClick()
                            }
                        },
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0),
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues).imePadding()) {
            // Shown until the load effect sets isLoaded; it never shows for a new contact.
            if (!isLoaded) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (showLoadError) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(Res.string.add_contact_load_error_title),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text = stringResource(Res.string.add_contact_load_error_body),
                        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Clearing the error first hides this error view at once; the new retryKey
                    // then restarts the load effect.
                    Button(
                        onClick = {
                            viewModel.clearError()
                            retryKey = retryKey + 1
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(stringResource(Res.string.add_contact_retry))
                    }
                    TextButton(onClick = onBackClick) {
                        Text(stringResource(Res.string.back))
                    }
                }
            } else {
                // Swiping is disabled, so pages change only through goToPage, with each page's
                // onNext moving forward and back handling moving backward.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false,
                ) { page ->
                    when (page) {
                        0 -> NamePage(
                            name = name,
                            onNameChanged = { name = it },
                            onNext = { goToPage(1) },
                        )
                        1 -> PhonePage(
                            name = name,
                            phone = phone,
                            onPhoneChanged = { phone = it },
                            onNext = { goToPage(2) },
                        )
                        2 -> GenderPage(
                            name = name,
                            gender = gender,
                            onGenderChanged = { genderName = it.name },
                            onNext = { goToPage(3) },
                        )
                        // Picking bytes marks the photo changed and clears the path only when the
                        // bytes are non-null; choosing a path always clears the bytes, so after a
                        // pick at most one of them is set.
                        3 -> PhotoPage(
                            name,
                            gender,
                            photoBytes,
                            photoPath,
                            { bytes ->
                                photoBytes = bytes
                                photoChanged = true
                                if (bytes != null) {
                                    photoPath = ""
                                }
                            },
                            { path ->
                                photoPath = path
                                photoChanged = true
                                photoBytes = null
                            },
                            { goToPage(4) },
                            existingPhotoUrl = loadedContact?.profileImageUrl,
                        )
                        4 -> RelationPage(
                            name = name,
                            gender = gender,
                            relationship = relation,
                            onRelationshipChanged = { relation = it },
                            onContactTypeChanged = { contactTypeName = it.name },
                            onNext = { goToPage(5) },
                        )
                        // Last page; it holds the save action and the saving flag.
                        5 -> DescriptionPage(
                            name = name,
                            description = description,
                            contactType = contactType,
                            isSaving = isSaving,
                            canSave = name.isNotBlank() && gender != null && relation.isNotBlank(),
                            onDescriptionChanged = { description = it },
                            onSave = { save() },
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    // Only save-side errors open this dialog; LOAD_FAILED is handled by the full-screen error view
    // above.
    if (editorError == ContactError.SAVE_FAILED ||
        editorError == ContactError.INVALID_NAME ||
        editorError == ContactError.INCOMPLETE_CONTACT
    ) {
        // Dismissing and confirming both clear the error, which makes this condition false and
        // closes the dialog.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError) {
                    Text(stringResource(Res.string.add_contact_error_dismiss))
                }
            },
            title = { Text(stringResource(Res.string.add_contact_save_error_title)) },
            text = {
                Text(
                    stringResource(
                        if (editorError == ContactError.INVALID_NAME) {
                            Res.string.add_contact_invalid_name_error
                        } else if (editorError == ContactError.INCOMPLETE_CONTACT) {
                            Res.string.add_contact_incomplete_error
                        } else {
                            Res.string.add_contact_save_error_body
                        },
                    ),
                )
            },
        )
    }
}
