/*
 * Runs the onboarding flow as a thirteen-page horizontal pager with swiping turned off, so a page
 * changes only when a page callback calls animateScrollToPage. Pages read the view model's
 * collected flows (profile, voices, selected voice, loading, error, import mode) and write back
 * through its methods. The current page is copied into the view model's step, and the pager takes
 * that step as its first page, so a recreated screen resumes there. Pages 2 to 10 show a progress
 * indicator, page 11 switches on import mode, and page 12 finishes through onOnboardingComplete,
 * with an error dialog and loading overlay above every page.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.feature.contacts.contactimport.rememberDeviceContactsReader
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsOptions
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsScreen
import co.lordanex.meli.feature.importmode.ImportMode
import co.lordanex.meli.feature.onboarding.model.OnboardingContactInput
import co.lordanex.meli.feature.onboarding.ui.components.OnboardingPageIndicator
import co.lordanex.meli.feature.onboarding.ui.pages.AgeRangeSelectionPage
import co.lordanex.meli.feature.onboarding.ui.pages.GenderSelectionPage
import co.lordanex.meli.feature.onboarding.ui.pages.IntroductionPage
import co.lordanex.meli.feature.onboarding.ui.pages.LanguageSelectionPage
import co.lordanex.meli.feature.onboarding.ui.pages.LegalAcceptancePage
import co.lordanex.meli.feature.onboarding.ui.pages.MotionControlPage
import co.lordanex.meli.feature.onboarding.ui.pages.NameInputPage
import co.lordanex.meli.feature.onboarding.ui.pages.OnboardingAddContactPage
import co.lordanex.meli.feature.onboarding.ui.pages.OnboardingContactIntroPage
import co.lordanex.meli.feature.onboarding.ui.pages.ResponseVerbosityPage
import co.lordanex.meli.feature.onboarding.ui.pages.ResponsesPerPagePage
import co.lordanex.meli.feature.onboarding.ui.pages.VoiceSelectionPage
import co.lordanex.meli.feature.onboarding.ui.pages.WelcomePage
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.compose.koinInject

/**
 * רכיב האב של ה-Onboarding.
 * מנהל את התצוגה והניווט בין השלבים השונים.
 */
@Composable
fun OnboardingHostScreen(
    onOnboardingComplete: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateToTouchCheck: () -> Unit = {},
    viewModel: OnboardingViewModel = koinViewModel(),
) {
    // Used only by the language page, to compare the chosen language with the current one and to
    // switch it.
    val languageController: LanguageController = koinInject()
    // Each collectAsState below turns a view model flow into state, so the screen recomposes when
    // that flow emits, and the pages get the current values.
    val userProfile by viewModel.profile.collectAsState()
    val conversations by viewModel.voices.collectAsState()
    val selectedVoice by viewModel.selectedVoice.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()
    // Remembered across recompositions; page 10 asks it for the contacts permission and hands it
    // to prepareImport.
    val contactsReader = rememberDeviceContactsReader()
    val mode by viewModel.mode.collectAsState()

    // Show error messages
    if (error != null) {
        // The dialog has no visibility state of its own: it shows while error is non-null, and
        // both dismissing and confirming call clearError, which is what closes it.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError) {
                    Text("אישור")
                }
            },
            title = { Text("שגיאה") },
            text = { Text(error ?: "שגיאה לא ידועה") },
        )
    }

    // The first page is read from the view model step once, when the state is created. The count
    // of 13 matches the branches 0 to 12 below; any other index falls to the empty else branch.
    val pagerState = rememberPagerState(initialPage = viewModel.step.value) { 13 }
    val scope = rememberCoroutineScope()

    // Keep the view model's step in sync with the pager
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on the current page, so the effect restarts and stores the step each time the
        // pager settles on a different page.
        viewModel.setStep(pagerState.currentPage)
    }

    // Swallow system back during onboarding
    BackHandler(enabled = true, onBack = {})

    // The Box stacks the loading overlay over the column that holds the indicator and the pager.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The indicator covers the nine pages from name input to contact intro, so subtracting
            // 2 maps them to 0..8. For example, page 6 shows as indicator position 4. The intro,
            // legal, contact entry and welcome pages show no indicator.
            if (pagerState.currentPage in 2..10) {
                OnboardingPageIndicator(
                    pageCount = 9,
                    currentPage = pagerState.currentPage - 2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, bottom = 16.dp),
                )
            }

            // With user scrolling disabled, only the callbacks below move between pages.
            // weight(1f) gives the pager all the height left under the indicator.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                userScrollEnabled = false,
            ) { page ->
                when (page) {
                    0 -> IntroductionPage(onNext = { scope.launch { pagerState.animateScrollToPage(1) } })
                    // acceptLegal runs in the launched coroutine before the scroll. Page 2 appears
                    // only after it returns, and not at all if it throws.
                    1 -> LegalAcceptancePage(
                        onAccept = {
                            scope.launch {
                                viewModel.acceptLegal()
                                pagerState.animateScrollToPage(2)
                            }
                        }
                    )
                    // This page has no onBack, so the user cannot return to the legal page once it
                    // is accepted.
                    2 -> NameInputPage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = { scope.launch { pagerState.animateScrollToPage(3) } },
                    )
                    3 -> GenderSelectionPage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = { scope.launch { pagerState.animateScrollToPage(4) } },
                        onBack = { scope.launch { pagerState.animateScrollToPage(2) } },
                    )
                    4 -> AgeRangeSelectionPage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = { scope.launch { pagerState.animateScrollToPage(5) } },
                        onBack = { scope.launch { pagerState.animateScrollToPage(3) } },
                    )
                    // onNext reads viewModel.profile.value rather than the collected userProfile,
                    // so it sees a language set by updateProfile even before a recomposition.
                    5 -> LanguageSelectionPage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = {
                            val language = AppLanguage.parseLanguageTag(viewModel.profile.value.preferredLanguage)
                            if (languageController.language != language) {
                                // Save the next step before switching the language
                                viewModel.setStep(6)
                                // When the language changes, the pager stays on page 5 and only
                                // the stored step moves to 6. Page 6 is reached only if switching
                                // the language recreates this screen, which then starts at the
                                // stored step.
                                languageController.setLanguage(language)
                            } else {
                                // The language is already current, so the flow simply moves on to
                                // the motion page.
                                scope.launch { pagerState.animateScrollToPage(6) }
                            }
                        },
                        onBack = { scope.launch { pagerState.animateScrollToPage(4) } },
                    )
                    6 -> {
                        // Keyed on Unit, this runs each time page 6's content enters composition,
                        // not on every recomposition of the page.
                        LaunchedEffect(Unit) {
                            viewModel.refreshMotionStatus()
                        }
                        MotionControlPage(
                            userProfile = userProfile,
                            onUpdateProfile = viewModel::updateProfile,
                            onNext = { scope.launch { pagerState.animateScrollToPage(7) } },
                            onBack = { scope.launch { pagerState.animateScrollToPage(5) } },
                            onNavigateToTouchCheck = onNavigateToTouchCheck,
                        )
                    }
                    7 -> ResponseVerbosityPage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = { scope.launch { pagerState.animateScrollToPage(8) } },
                        onBack = { scope.launch { pagerState.animateScrollToPage(6) } },
                    )
                    8 -> ResponsesPerPagePage(
                        userProfile = userProfile,
                        onUpdateProfile = viewModel::updateProfile,
                        onNext = { scope.launch { pagerState.animateScrollToPage(9) } },
                        onBack = { scope.launch { pagerState.animateScrollToPage(7) } },
                    )
                    9 -> VoiceSelectionPage(
                        availableVoices = conversations,
                        selectedVoice = selectedVoice,
                        onVoiceSelected = viewModel::setSelectedVoice,
                        onPlayVoice = viewModel::playVoiceSample,
                        onNext = {
                            scope.launch {
                                // The profile and voice choice are saved before the contacts step.
                                // If saveOnboarding throws, the pager stays on the voice page.
                                viewModel.saveOnboarding()
                                pagerState.animateScrollToPage(10)
                            }
                        },
                        onBack = { scope.launch { pagerState.animateScrollToPage(8) } },
                    )
                    10 -> {
                        // The permission is read when this page composes and is not re-read until
                        // it recomposes.
                        val hasContactsPermission = contactsReader.hasPermission()
                        OnboardingContactIntroPage(
                            onContinue = {
                                scope.launch {
                                    // prepareImport finishes before the move to page 11, and page
                                    // 11 then renders whatever mode holds at that point.
                                    viewModel.prepareImport(contactsReader)
                                    pagerState.animateScrollToPage(11)
                                }
                            },
                            onSkip = { scope.launch { pagerState.animateScrollToPage(12) } },
                            hasContactsPermission = hasContactsPermission,
                            onAddManually = {
                                scope.launch {
                                    // The mode is set before scrolling, so page 11 shows manual
                                    // entry.
                                    viewModel.setMode(ImportMode.MANUAL)
                                    pagerState.animateScrollToPage(11)
                                }
                            },
                        )
                    }
                    // Page 11 has no fixed content; the import mode chosen on page 10 decides
                    // between device contact import and manual entry.
                    11 -> when (mode) {
                        // Closing clears the contact input to empty and returns to the contact
                        // intro. onImported passes the imported count to the view model before
                        // going to the welcome page.
                        ImportMode.IMPORT -> ImportContactsScreen(
                            onClose = {
                                viewModel.setContactInput(OnboardingContactInput.empty())
                                scope.launch { pagerState.animateScrollToPage(10) }
                            },
                            options = ImportContactsOptions.presetOptions,
                            onImported = { count ->
                                scope.launch {
                                    viewModel.onContactsImported(count)
                                    pagerState.animateScrollToPage(12)
                                }
                            },
                        )
                        // isSaving gets the same loading flag that drives the full-screen overlay.
                        ImportMode.MANUAL -> OnboardingAddContactPage(
                            viewModel = viewModel,
                            isSaving = loading,
                            onComplete = {
                                scope.launch {
                                    // A false result returns early and leaves the user on the
                                    // entry page; the welcome page comes only after a successful
                                    // save.
                                    if (!viewModel.saveOnboardingContact()) return@launch
                                    pagerState.animateScrollToPage(12)
                                }
                            },
                            onBack = { scope.launch { pagerState.animateScrollToPage(10) } },
                        )
                    }
                    // isVisible is tied to the pager's current page rather than being a fixed
                    // true. Completion goes straight to the caller's callback.
                    12 -> WelcomePage(
                        isVisible = pagerState.currentPage == 12,
                        onComplete = onOnboardingComplete,
                    )
                    else -> {}
                }
            }
        }

        // Global loading overlay
        if (loading) {
            // Drawn after the column inside the same Box, so it sits over every page whenever
            // loading is true.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
