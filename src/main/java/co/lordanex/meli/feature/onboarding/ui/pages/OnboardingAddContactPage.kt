/*
 * Runs the add-contact part of onboarding as a six-step pager whose values live in
 * OnboardingViewModel. The composable collects the view model's flows, passes each value to its
 * field page and writes edits back through the view model's setters, so the pages keep no state of
 * their own. Swiping is off, so pages change only through each page's onNext and the back button.
 * Both go through scrollToPage, which clears focus and animates the pager in the composition's
 * coroutine scope. The last page saves by calling onComplete.
 */
package co.lordanex.meli.feature.onboarding.ui.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.addcontact.components.StepDots
import co.lordanex.meli.feature.contacts.addcontact.fields.DescriptionPage
import co.lordanex.meli.feature.contacts.addcontact.fields.GenderPage
import co.lordanex.meli.feature.contacts.addcontact.fields.NamePage
import co.lordanex.meli.feature.contacts.addcontact.fields.PhonePage
import co.lordanex.meli.feature.contacts.addcontact.fields.PhotoPage
import co.lordanex.meli.feature.contacts.addcontact.fields.RelationPage
import co.lordanex.meli.feature.onboarding.ui.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used by both the pager and StepDots, while the pager's when handles only pages 0 to 5, so
 * changing this count needs a matching branch.
 */
private const val pageCount = 6

@Composable
fun OnboardingAddContactPage(
    viewModel: OnboardingViewModel,
    isSaving: Boolean,
    onComplete: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each value is collected as Compose state, so an emission from the view model recomposes
    // whatever reads it. Several locals read flows with other names, e.g. gender comes from status
    // and note from email.
    val firstName by viewModel.firstName.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val gender by viewModel.status.collectAsState()
    val photo by viewModel.image.collectAsState()
    val avatar by viewModel.nickname.collectAsState()
    val relation by viewModel.lastName.collectAsState()
    val contactType by viewModel.group.collectAsState()
    val note by viewModel.email.collectAsState()

    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val pagerState = rememberPagerState(pageCount = { pageCount })

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Back button and step indicator
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
        ) {
            IconButton(
                onClick = {
                    onBackPressed(
                        pagerState = pagerState,
                        onBack = onBack,
                        focusManager = focusManager,
                        scope = scope
                    )
                },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
            // Reads pagerState.currentPage, so the highlighted dot follows the pager as it moves.
            StepDots(
                currentPage = pagerState.currentPage,
                pageCount = pageCount,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // weight(1f) gives the pager the height left under the header row, and imePadding keeps
        // page content above the on-screen keyboard. Because userScrollEnabled is false, a swipe
        // cannot skip past a page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .imePadding(),
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> NamePage(
                    name = firstName,
                    onNameChanged = { viewModel.setFirstName(it) },
                    onNext = {
                        stepOne(
                            focusManager = focusManager,
                            scope = scope,
                            pagerState = pagerState
                        )
                    }
                )
                1 -> PhonePage(
                    name = firstName,
                    phone = phone,
                    onPhoneChanged = { viewModel.setPhone(it) },
                    onNext = {
                        stepTwo(
                            focusManager = focusManager,
                            scope = scope,
                            pagerState = pagerState
                        )
                    }
                )
                // The gender picked here is written through setAgeGroup and read back from status;
                // it is also passed on to the photo and relation pages.
                2 -> GenderPage(
                    name = firstName,
                    gender = gender,
                    onGenderChanged = { viewModel.setAgeGroup(it) },
                    onNext = {
                        stepThree(
                            focusManager = focusManager,
                            scope = scope,
                            pagerState = pagerState
                        )
                    }
                )
                // Photo and avatar exclude each other. Choosing an avatar stores it through
                // setNickname and sets the image to null. Passing null as the image leaves the
                // avatar as it is.
                3 -> PhotoPage(
                    name = firstName,
                    gender = gender,
                    imageBytes = photo,
                    avatarId = avatar,
                    onImageSelected = {
                        viewModel.setImage(it)
                        // A picked photo replaces the chosen avatar
                        if (it != null) {
                            viewModel.setNickname("")
                        }
                    },
                    onAvatarSelected = {
                        viewModel.setNickname(it)
                        viewModel.setImage(null)
                    },
                    onNext = {
                        stepFour(
                            focusManager = focusManager,
                            scope = scope,
                            pagerState = pagerState
                        )
                    }
                )
                // The relationship text is written through setLastName and read back as relation.
                // The contact type is written through setRelationship and read back from group.
                4 -> RelationPage(
                    name = firstName,
                    gender = gender,
                    relationship = relation,
                    onRelationshipChanged = { viewModel.setLastName(it) },
                    onContactTypeChanged = { viewModel.setRelationship(it) },
                    onNext = {
                        stepFive(
                            focusManager = focusManager,
                            scope = scope,
                            pagerState = pagerState
                        )
                    }
                )
                // canSave needs a non-blank name, a chosen gender and a non-blank relation. For
                // example, name "Ana" with a gender picked but a relation of "  " gives false.
                // Phone, photo and note are not checked. This page has no onNext, and saving hands
                // off to the caller through onComplete.
                5 -> DescriptionPage(
                    name = firstName,
                    description = note,
                    contactType = contactType,
                    isSaving = isSaving,
                    canSave = firstName.isNotBlank() && gender != null && relation.isNotBlank(),
                    onDescriptionChanged = { viewModel.setEmail(it) },
                    onSave = onComplete
                )
            }
        }
    }
}

// Goes back one page, or leaves the flow when already on the first page.
private fun onBackPressed(
    pagerState: PagerState,
    onBack: () -> Unit,
    focusManager: FocusManager,
    scope: CoroutineScope
) {
    // On page 3 this animates back to page 2. On page 0 the flow is left through onBack.
    if (pagerState.currentPage > 0) {
        scrollToPage(focusManager, scope, pagerState, pagerState.currentPage - 1)
    } else {
        onBack()
    }
}

// Clears focus (hiding the keyboard) before animating to the given page.
private fun scrollToPage(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState, page: Int) {
    // Clearing focus first keeps a focused text field from holding the keyboard open while the
    // next page slides in.
    focusManager.clearFocus()
    // animateScrollToPage suspends, so it runs in a coroutine and the click handler returns at
    // once. The scope is cancelled when the composable leaves the composition.
    scope.launch {
        pagerState.animateScrollToPage(page)
    }
}

/**
 * Each forward step targets a fixed index one past the page that calls it; this one takes page 0
 * to page 1.
 */
private fun stepOne(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState) {
    scrollToPage(focusManager = focusManager, scope = scope, pagerState = pagerState, page = 1)
}

/**
 * Called from the phone page, moving from page 1 to page 2.
 */
private fun stepTwo(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState) {
    scrollToPage(focusManager = focusManager, scope = scope, pagerState = pagerState, page = 2)
}

/**
 * Called from the gender page, moving from page 2 to page 3.
 */
private fun stepThree(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState) {
    scrollToPage(focusManager = focusManager, scope = scope, pagerState = pagerState, page = 3)
}

/**
 * Called from the photo page, moving from page 3 to page 4.
 */
private fun stepFour(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState) {
    scrollToPage(focusManager = focusManager, scope = scope, pagerState = pagerState, page = 4)
}

/**
 * Called from the relation page. Page 5 is the last page, so there is no step after this one.
 */
private fun stepFive(focusManager: FocusManager, scope: CoroutineScope, pagerState: PagerState) {
    scrollToPage(focusManager = focusManager, scope = scope, pagerState = pagerState, page = 5)
}
