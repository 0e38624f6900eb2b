/*
 * Renders the settings screen from one SettingsState owned by a SettingsViewModel, and sends user
 * actions back as view-model calls or navigation callbacks. SettingsScreen holds screen-local
 * flags for the paywall, the customer center and the tutorial overlays. It swaps the whole body
 * while a billing screen is open and stacks the sign-out, delete-account and tutorial overlays
 * above the content. SettingsContent lays out the sections in a scrolling column and shows some
 * rows only for certain platforms, developer accounts or dwell states. SubscriptionSettingsCard
 * and SupportCard fetch their own billing and contact data, and all snackbar messages go through
 * the single host that SettingsScreen owns.
 */
package co.lordanex.meli.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.lordanex.meli.AppSettings.BuildSecrets
import co.lordanex.meli.core.ui2.DeleteAccountFlowSheet
import co.lordanex.meli.core.ui2.SignOutConfirmationDialog
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.billing.ProCustomerCenter
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.feature.settings.data.defaultPlatform
import co.lordanex.meli.feature.settings.data.isDesktop
import co.lordanex.meli.feature.tutorial.HelpTutorialOverlay
import co.lordanex.meli.feature.tutorial.Tutorial
import co.lordanex.meli.feature.tutorial.TutorialData
import co.lordanex.meli.feature.tutorial.TutorialMenuOverlay
import co.lordanex.meli.createPlatform
import co.lordanex.meli.theme.AppTheme
import kotlinx.coroutines.launch
import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.developerSettingsTitle
import app.resources.strings.about_title
import app.resources.strings.accessibility_screen_title
import app.resources.strings.account_delete_title
import app.resources.strings.account_sign_out
import app.resources.strings.call_settings_title
import app.resources.strings.settings_auto_tts_description
import app.resources.strings.settings_auto_tts_title
import app.resources.strings.settings_contact_website
import app.resources.strings.settings_contact_whatsapp
import app.resources.strings.settings_dark_mode_description
import app.resources.strings.settings_dark_mode_title
import app.resources.strings.settings_dwell_description
import app.resources.strings.settings_dwell_title
import app.resources.strings.settings_manage_subscription_description
import app.resources.strings.settings_manage_subscription_title
import app.resources.strings.settings_notifications_description
import app.resources.strings.settings_notifications_title
import app.resources.strings.settings_restore_failed
import app.resources.strings.settings_restore_purchases_description
import app.resources.strings.settings_restore_purchases_title
import app.resources.strings.settings_restore_success
import app.resources.strings.settings_section_accessibility
import app.resources.strings.settings_section_preferences
import app.resources.strings.settings_subscription_title
import app.resources.strings.settings_support_title
import app.resources.strings.settings_title
import app.resources.strings.settings_upgrade_description
import app.resources.strings.settings_upgrade_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Settings screen with user preferences and account management
 *
 * @param onBackClick Callback when back button is clicked
 * @param onNavigateToContacts Callback when contacts navigation is requested
 * @param onSignOutSuccess Callback when user successfully signs out or deletes the account
 */
@Composable
fun SettingsScreen(
    onBackClick: () -> Unit,
    onNavigateToContacts: () -> Unit = {},
    onSignOutSuccess: () -> Unit = {},
    onNavigateToNeedsCustomization: () -> Unit = {},
    onNavigateToAbout: () -> Unit = {},
    onNavigateToAccessibility: () -> Unit = {},
    onNavigateToCallSettings: () -> Unit = {},
    modifier: Modifier = Modifier,
    onNavigateToDeveloper: () -> Unit = {},
) {
    // The view model comes from Koin's view-model scope. SettingsContent receives this same
    // instance, so every section reads and writes one uiState.
    val viewModel: SettingsViewModel = koinViewModel()
    // Collection is lifecycle-aware, so updates arrive only while the screen is at least started.
    // Each new SettingsState recomposes the screen and drives the loading spinner, the toggles and
    // the dialogs.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Method references are passed down as plain lambdas, so SettingsContent does not need to know
    // which view-model method each toggle calls.
    val onToggleNotifications = viewModel::toggleNotifications
    val onToggleDarkMode = viewModel::toggleDarkMode
    val onToggleDwell = viewModel::toggleDwellMode
    // Desktop is detected by a "Desktop" prefix on the platform name. The flag becomes
    // SettingsContent's isSupported, which enables the dwell toggle and its sliders. It is not
    // remembered, so it is recomputed on each recomposition.
    val isDesktopPlatform = createPlatform().platformName().startsWith("Desktop")
    // A single snackbar host serves the whole screen. remember keeps it, along with any snackbar
    // it is showing, across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the screen's composition, so snackbar coroutines launched from it are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // While true, the paywall replaces the settings body and the top bar is hidden. The upgrade
    // row sets it, and the paywall's close callback clears it.
    var showPaywall by remember { mutableStateOf(false) }
    val eventTracker: EventTracker = koinInject()
    // Plays the same role as showPaywall for the subscription management screen. It is checked
    // after showPaywall, so if both were true the paywall would be shown.
    var showCustomerCenter by remember { mutableStateOf(false) }
    // The tutorial flow has two steps: this flag shows the menu, and picking an entry moves the
    // choice into selectedTutorial.
    var showTutorialMenu by remember { mutableStateOf(false) }
    var selectedTutorial by remember { mutableStateOf<Tutorial?>(null) }
    // One language check feeds both tutorial overlays, so the menu and the player agree on titles
    // and video paths.
    val isHebrew = TutorialData.isHebrew(Locale.current.language)
    // "Not supported in this version yet"
    val unsupportedMessage =
        "\u05db\u05e8\u05d2\u05e2 \u05dc\u05d0 \u05e0\u05ea\u05de\u05da \u05d1\u05d2\u05e8\u05e1\u05d4 \u05d4\u05d6\u05d0\u05ea"

    // This handler is given to rows that are disabled on this platform. showSnackbar suspends
    // until the message is dismissed, so it must run inside a launched coroutine rather than in
    // the click handler itself.
    val onUnsupportedClick: () -> Unit = {
        scope.launch {
            snackbarHostState.showSnackbar(unsupportedMessage)
        }
    }

    // A general message sink passed down to the subscription card, which uses it to report restore
    // results.
    val onShowMessage: (String) -> Unit = { message ->
        scope.launch {
            snackbarHostState.showSnackbar(message)
        }
    }

    // The outer Box lets the tutorial overlays below draw on top of the whole Scaffold, including
    // the top bar and the snackbar host.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Scaffold(
            modifier = Modifier,
            topBar = {
                if (!showPaywall && !showCustomerCenter) {
                    // Drawn only when neither billing screen is open, because those screens take
                    // the full area without the settings app bar.
                    SettingsTopBar(
                        onBackClick = onBackClick
                    )
                }
            },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
        ) { paddingValues ->
            if (showPaywall) {
                // The paywall takes the place of the settings body. Its callback resets the flag,
                // which brings back the top bar and the list on the next recomposition.
                ProPaywall({ showPaywall = false })
            } else if (showCustomerCenter) {
                ProCustomerCenter({ showCustomerCenter = false })
            } else {
                // The Scaffold's content padding keeps the list and the dialogs clear of the top
                // bar.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(paddingValues)
                ) {
                    // The spinner replaces only the list. The dialog checks below sit outside this
                    // if/else, so a dialog can still appear over the spinner.
                    if (state.isLoading) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        }
                    } else {
                        // The upgrade callback logs an analytics event before it opens the
                        // paywall, so the event is recorded even if the paywall is closed right
                        // away. Sign-out and delete only ask the view model to show their dialogs.
                        SettingsContent(
                            state = state,
                            viewModel = viewModel,
                            isSupported = isDesktopPlatform,
                            onUnsupportedClick = onUnsupportedClick,
                            onToggleNotifications = onToggleNotifications,
                            onToggleDarkMode = onToggleDarkMode,
                            onToggleDwell = onToggleDwell,
                            onSignOut = viewModel::requestSignOut,
                            onDeleteAccount = viewModel::requestDeleteAccount,
                            onNavigateToNeedsCustomization = onNavigateToNeedsCustomization,
                            onNavigateToAbout = onNavigateToAbout,
                            onNavigateToAccessibility = onNavigateToAccessibility,
                            onNavigateToCallSettings = onNavigateToCallSettings,
                            onNavigateToDeveloper = onNavigateToDeveloper,
                            onUpgradeClick = {
                                eventTracker.trackEvent("settings", "user")
                                showPaywall = true
                            },
                            onManageSubscriptionClick = { showCustomerCenter = true },
                            onShowMessage = onShowMessage,
                            onOpenTutorials = { showTutorialMenu = true }
                        )
                    }

                    // The arguments are positional: the confirm callback, the dismiss callback and
                    // the in-progress flag, in that order. Confirming hands onSignOutSuccess to
                    // the view model, which decides when to call it.
                    if (state.showSignOutDialog) {
                        SignOutConfirmationDialog(
                            { viewModel.signOut(onSignOutSuccess) },
                            viewModel::dismissSignOutDialog,
                            state.isSigningOut
                        )
                    }

                    // Because the check also accepts isDeletingAccount, the sheet stays up while
                    // deletion runs even after showDeleteAccountDialog is cleared. The sheet's
                    // confirmation text, which may be null, is passed unchanged to deleteAccount
                    // along with the success callback.
                    if (state.showDeleteAccountDialog || state.isDeletingAccount) {
                        DeleteAccountFlowSheet(
                            { confirmation: String? -> viewModel.deleteAccount(confirmation, onSignOutSuccess) },
                            viewModel::dismissDeleteAccountDialog,
                            state.isDeletingAccount
                        )
                    }
                }
            }
        }

        // Picking an entry sets selectedTutorial and then closes the menu. Both state writes land
        // in the same recomposition, so the menu and the player swap without a frame where neither
        // is shown.
        if (showTutorialMenu) {
            TutorialMenuOverlay(
                isHebrew = isHebrew,
                onTutorialSelected = { tutorial ->
                    selectedTutorial = tutorial
                    showTutorialMenu = false
                },
                onDismiss = { showTutorialMenu = false }
            )
        }

        // The player is shown while a tutorial is selected, and dismissing it clears the
        // selection, which removes the overlay. The title, video path and language all follow the
        // same isHebrew flag as the menu.
        selectedTutorial?.let { tutorial ->
            HelpTutorialOverlay(
                title = tutorial.getTitle(isHebrew),
                isHebrew = isHebrew,
                onDismiss = { selectedTutorial = null },
                videoUrl = tutorial.getVideoPath(isHebrew),
                source = "support"
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back is the bar's only action and calls the screen's onBackClick directly. The title and
    // icon use onSurface over a surface container.
    TopAppBar(
        title = { Text(text = stringResource(Res.string.settings_title)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

/**
 * Lays out the settings sections top to bottom in a scrolling column. state drives the toggle
 * values and which rows are visible, and every action leaves through a callback or the view model.
 * The caller decides whether the dwell controls are enabled through isSupported.
 */
@Composable
private fun SettingsContent(
    state: SettingsState,
    viewModel: SettingsViewModel,
    isSupported: Boolean,
    onUnsupportedClick: () -> Unit,
    onToggleNotifications: () -> Unit,
    onToggleDarkMode: () -> Unit,
    onToggleDwell: () -> Unit,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
    onNavigateToNeedsCustomization: () -> Unit = {},
    onNavigateToAbout: () -> Unit = {},
    onNavigateToAccessibility: () -> Unit = {},
    onNavigateToCallSettings: () -> Unit = {},
    onUpgradeClick: () -> Unit = {},
    onManageSubscriptionClick: () -> Unit = {},
    onShowMessage: (String) -> Unit = {},
    onOpenTutorials: () -> Unit = {},
    modifier: Modifier = Modifier,
    onNavigateToDeveloper: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // Account deletion is offered only on non-desktop platforms. The check is remembered, so the
    // platform name is read once for this composition.
    val canDeleteAccount = remember { !createPlatform().platformName().startsWith("Desktop") }

    // The column scrolls because the sections can be taller than the screen. The 20dp horizontal
    // padding frames every section alike.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        // Each toggle only mirrors state and calls the view model. The switch shows a new value
        // only after the view model publishes an updated state.
        SettingsSection(title = stringResource(Res.string.settings_section_preferences)) {
            SettingsToggleItem(
                title = stringResource(Res.string.settings_notifications_title),
                description = stringResource(Res.string.settings_notifications_description),
                checked = state.notificationsEnabled,
                onCheckedChange = onToggleNotifications
            )
            SettingsToggleItem(
                title = stringResource(Res.string.settings_dark_mode_title),
                description = stringResource(Res.string.settings_dark_mode_description),
                checked = state.darkModeEnabled,
                onCheckedChange = onToggleDarkMode
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // An untitled section that serves as a single navigation row to call settings.
        SettingsSection(title = null) {
            Surface(
                onClick = onNavigateToCallSettings,
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                color = MaterialTheme.colorScheme.surface
            ) {
                Text(
                    text = stringResource(Res.string.call_settings_title),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The card emits nothing when billing reports no pro access. In that case the spacers
        // before and after it sit next to each other.
        SubscriptionSettingsCard(
            onUpgradeClick = onUpgradeClick,
            onManageSubscriptionClick = onManageSubscriptionClick,
            onShowMessage = onShowMessage
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Receives the whole state because the contact message it builds includes the user's name,
        // email and id.
        SupportCard(
            state = state,
            onOpenTutorials = onOpenTutorials
        )

        Spacer(modifier = Modifier.height(16.dp))

        SettingsSection(title = stringResource(Res.string.settings_section_accessibility)) {
            Surface(
                onClick = onNavigateToAccessibility,
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                color = MaterialTheme.colorScheme.surface
            ) {
                Text(
                    text = stringResource(Res.string.accessibility_screen_title),
                    modifier = Modifier.padding(16.dp)
                )
            }

            // Enabled only when isSupported is true. While disabled, a tap shows the unsupported
            // snackbar instead of toggling.
            SettingsToggleItem(
                title = stringResource(Res.string.settings_dwell_title),
                description = stringResource(Res.string.settings_dwell_description),
                checked = state.dwellEnabled,
                onCheckedChange = onToggleDwell,
                enabled = isSupported,
                onDisabledClick = onUnsupportedClick
            )

            // The timing sliders need dwell to be both on and supported, so they stay hidden on
            // other platforms even when state.dwellEnabled is true.
            if (state.dwellEnabled && isSupported) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    color = MaterialTheme.colorScheme.surface
                ) {
                    // Each slider reports a Float that is truncated to Long milliseconds before it
                    // reaches the view model, e.g. 537.8 becomes 537. The ranges are 100 to 1000,
                    // 500 to 5000 and 50 to 500 ms.
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // "Delay before start"
                        DwellSliderSetting(
                            title = "\u05d4\u05e9\u05d4\u05d9\u05d9\u05d4 \u05dc\u05e4\u05e0\u05d9 \u05d4\u05ea\u05d7\u05dc\u05d4",
                            value = state.dwellStartDelayMs,
                            valueRange = 100f..1000f,
                            onValueChange = { viewModel.setDwellStartDelay(it.toLong()) }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // "Selection time"
                        DwellSliderSetting(
                            title = "\u05d6\u05de\u05df \u05d1\u05d7\u05d9\u05e8\u05d4",
                            value = state.dwellTimeMs,
                            valueRange = 500f..5000f,
                            onValueChange = { viewModel.setDwellSelectionTime(it.toLong()) }
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // "Exit grace time"
                        DwellSliderSetting(
                            title = "\u05d6\u05de\u05df \u05d7\u05e1\u05d3 \u05d1\u05d9\u05e6\u05d9\u05d0\u05d4",
                            value = state.dwellExitGraceMs,
                            valueRange = 50f..500f,
                            onValueChange = { viewModel.setDwellExitGrace(it.toLong()) }
                        )
                    }
                }
            }

            // Whether this toggle is enabled comes from defaultPlatform.isDesktop(), not from the
            // isSupported parameter that the dwell toggle uses. A disabled tap shows the same
            // unsupported snackbar.
            SettingsToggleItem(
                title = stringResource(Res.string.settings_auto_tts_title),
                description = stringResource(Res.string.settings_auto_tts_description),
                checked = state.preFetchTtsEnabled,
                onCheckedChange = { viewModel.toggleAutoTts() },
                enabled = defaultPlatform.isDesktop(),
                onDisabledClick = onUnsupportedClick
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsSection(title = null) {
            Surface(
                onClick = onNavigateToAbout,
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                color = MaterialTheme.colorScheme.surface
            ) {
                Text(
                    text = stringResource(Res.string.about_title),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }

        // Developer settings, for accounts marked as developers.
        if (state.isDeveloper) {
            // The spacer sits inside the developer check, so non-developers get no extra gap after
            // the About row.
            Spacer(modifier = Modifier.height(16.dp))
            SettingsSection(title = null) {
                Surface(
                    onClick = onNavigateToDeveloper,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    color = MaterialTheme.colorScheme.surface
                ) {
                    Text(
                        text = stringResource(ResourceLoader.FontResources.developerSettingsTitle),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // This button only asks the view model for the confirmation dialog. The actual sign-out
        // runs from the dialog in SettingsScreen.
        SignOutButton(
            onClick = onSignOut
        )

        // Hidden on desktop, as decided by canDeleteAccount. The button only requests the delete
        // sheet.
        if (canDeleteAccount) {
            DeleteAccountButton(
                onClick = onDeleteAccount
            )
        }
    }
}

/**
 * Builds the support section: a tutorials row, a chat link prefilled with account and build
 * details, and a contact website chosen by language.
 */
@Composable
private fun SupportCard(
    state: SettingsState,
    onOpenTutorials: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val uriHandler = LocalUriHandler.current
    // Remembered, so the platform name is read once and reused in every contact message built by
    // this card.
    val platformName = remember { createPlatform().platformName() }
    val languageTag = Locale.current.language.lowercase()
    // The tag is lowercased first, so "HE" also matches. Both the "he" code and the legacy "iw"
    // code count as Hebrew.
    val isHebrew = languageTag.startsWith("he") || languageTag.startsWith("iw")
    // The website address is picked by the same language flag as the labels on this card.
    val contactUrl = if (isHebrew) "https://support.example/he/contact" else "https://support.example/contact"

    SettingsSection(
        title = stringResource(Res.string.settings_support_title),
        modifier = modifier
    ) {
        // This row opens the tutorial menu through SettingsScreen's flag; the card itself holds no
        // tutorial state.
        Surface(
            onClick = onOpenTutorials,
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            color = MaterialTheme.colorScheme.surface
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Column(modifier = Modifier.weight(1f)) {
                    // The labels here are chosen inline by isHebrew instead of coming from string
                    // resources like the other rows.
                    Text(
                        text = if (isHebrew) "\u05de\u05d3\u05e8\u05d9\u05db\u05d9 \u05d5\u05d9\u05d3\u05d0\u05d5" else "Video guides",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTheme.typography.titleSmall
                    )
                    Text(
                        text = if (isHebrew) {
                            "\u05e6\u05e4\u05d5 \u05d1\u05de\u05d3\u05e8\u05d9\u05db\u05d9\u05dd \u05e7\u05e6\u05e8\u05d9\u05dd \u05e2\u05dc \u05d4\u05e9\u05d9\u05de\u05d5\u05e9 \u05d1\u05d0\u05e4\u05dc\u05d9\u05e7\u05e6\u05d9\u05d4"
                        } else {
                            "Watch short guides on using the app"
                        },
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = AppTheme.typography.bodyMedium
                    )
                }
            }
        }

        // The message is built at click time from the current state. The name and email lines drop
        // out when they are null, the id line drops out when the uid is empty, and the version and
        // platform lines are always added. For example, a user with no name or email gets only the
        // greeting, id, version and platform lines. The whole text goes through urlEncode before
        // it is appended as the link's text parameter, so each newline arrives as %0A.
        Surface(
            onClick = {
                // Labels: name, email, ID, version, operating system
                val nameLine = state.userDisplayName?.let { "\u05e9\u05dd: $it\n" } ?: ""
                val emailLine = state.userEmail?.let { "\u05d0\u05d9\u05de\u05d9\u05d9\u05dc: $it\n" } ?: ""
                val idLine = if (state.userUid.isNotEmpty()) "\u05de\u05d6\u05d4\u05d4: ${state.userUid}\n" else ""
                val versionLine = "\u05d2\u05e8\u05e1\u05d4: ${BuildSecrets.APP_VERSION_NAME} (${BuildSecrets.APP_VERSION_CODE})\n"
                val platformLine = "\u05de\u05e2\u05e8\u05db\u05ea \u05d4\u05e4\u05e2\u05dc\u05d4: $platformName"
                uriHandler.openUri(
                    "https://wa.me/15555550100?text=" + urlEncode(
                        "\u05e9\u05dc\u05d5\u05dd, \u05d0\u05e0\u05d9 \u05e6\u05e8\u05d9\u05da \u05e2\u05d6\u05e8\u05d4 \u05e2\u05dd ExampleApp.\n" +
                            nameLine + emailLine + idLine + versionLine + platformLine
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            color = MaterialTheme.colorScheme.surface
        ) {
            Text(
                text = stringResource(Res.string.settings_contact_whatsapp),
                modifier = Modifier.padding(16.dp)
            )
        }

        // Opens the language-specific website through the platform's URI handler.
        Surface(
            onClick = { uriHandler.openUri(contactUrl) },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            color = MaterialTheme.colorScheme.surface
        ) {
            Text(
                text = stringResource(Res.string.settings_contact_website),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

/**
 * Builds the subscription section, shown only when the billing repository reports pro access. It
 * picks either the upgrade row or the manage row and always adds a restore action.
 */
@Composable
private fun SubscriptionSettingsCard(
    onUpgradeClick: () -> Unit,
    onManageSubscriptionClick: () -> Unit,
    onShowMessage: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val purchasesRepository: BillingRepository = koinInject()

    // The early return comes before the entitlement lookup, so without pro access nothing is
    // observed and nothing is drawn.
    if (!purchasesRepository.hasProAccess()) return

    val entitlementSource: EntitlementSource = koinInject()
    val entitlementState by entitlementSource.observeStates().collectAsStateWithLifecycle()
    // Trials count as unpaid: isPaid true with isTrial true gives false, so trial users see the
    // upgrade row instead of manage subscription.
    val isPaid = entitlementState.isPaid && !entitlementState.isTrial
    val scope = rememberCoroutineScope()
    // The restore-in-progress flag blocks repeat taps and drives the row's spinner.
    var isRestoring by remember { mutableStateOf(false) }
    // These strings are resolved during composition because the click lambda below is not
    // composable and cannot call stringResource.
    val restoreSuccessMessage = stringResource(Res.string.settings_restore_success)
    val restoreFailedMessage = stringResource(Res.string.settings_restore_failed)

    SettingsSection(
        title = stringResource(Res.string.settings_subscription_title),
        modifier = modifier
    ) {
        // Manage opens the customer center and upgrade opens the paywall, both through flags held
        // in SettingsScreen.
        if (isPaid) {
            SettingsActionRow(
                icon = Icons.Default.Settings,
                title = stringResource(Res.string.settings_manage_subscription_title),
                description = stringResource(Res.string.settings_manage_subscription_description),
                onClick = onManageSubscriptionClick
            )
        } else {
            SettingsActionRow(
                icon = Icons.Default.Star,
                title = stringResource(Res.string.settings_upgrade_title),
                description = stringResource(Res.string.settings_upgrade_description),
                onClick = onUpgradeClick
            )
        }

        // The row stays clickable while it is loading, so the isRestoring check in the handler is
        // what keeps two restores from overlapping.
        SettingsActionRow(
            icon = Icons.Default.Refresh,
            title = stringResource(Res.string.settings_restore_purchases_title),
            description = stringResource(Res.string.settings_restore_purchases_description),
            onClick = {
                // Ignore taps while a restore is already running
                if (!isRestoring) {
                    scope.launch {
                        isRestoring = true
                        try {
                            // refreshProStatus reports whether anything was restored: true shows
                            // the success message and false shows the failure message.
                            val restored = purchasesRepository.refreshProStatus()
                            onShowMessage(if (restored) restoreSuccessMessage else restoreFailedMessage)
                        } finally {
                            // finally clears the flag even if refreshProStatus throws, so the row
                            // cannot stay stuck in loading. The exception itself is not caught
                            // here.
                            isRestoring = false
                        }
                    }
                }
            },
            isLoading = isRestoring
        )
    }
}

/**
 * A shared row layout: a leading icon, the title over the description, and a trailing arrow,
 * replaced by a small spinner while isLoading is true.
 */
@Composable
private fun SettingsActionRow(
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surface
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            // The weight makes the text column fill the space between the icon and the trailing
            // element, so long descriptions wrap instead of pushing the arrow out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.titleSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTheme.typography.bodyMedium
                )
            }
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

@Composable
private fun SignOutButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Full-width and padded vertically, which separates it from the delete button drawn under it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    ) {
        Text(
            text = stringResource(Res.string.account_sign_out)
        )
    }
}

@Composable
private fun DeleteAccountButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The testTag gives UI tests a fixed handle on this button, and the error color marks it as
    // destructive.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("settings_delete_account_button"),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.error
        )
    ) {
        Text(
            text = stringResource(Res.string.account_delete_title)
        )
    }
}

/**
 * A slider with a title and a live value label. The caller sees a new value only when a drag or
 * tap finishes. Keying remember on value resets the local position whenever the stored value
 * changes.
 */
@Composable
private fun DwellSliderSetting(
    title: String,
    value: Long,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // Local slider position; the new value is reported only when dragging ends
    var sliderValue by remember(value) { mutableStateOf(value.toFloat()) }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTheme.typography.bodyMedium
            )
            // The label shows the local position truncated to whole ms, so it updates during a
            // drag before the view model has the new value.
            Text(
                text = "${sliderValue.toLong()}ms",
                color = MaterialTheme.colorScheme.primary,
                style = AppTheme.typography.labelMedium
            )
        }
        // onValueChangeFinished passes the last local position as a Float, and callers convert it
        // to Long.
        Slider(
            value = sliderValue,
            onValueChange = { sliderValue = it },
            modifier = Modifier.fillMaxWidth(),
            valueRange = valueRange,
            onValueChangeFinished = { onValueChange(sliderValue) }
        )
    }
}

// Percent-encodes every UTF-8 byte except the RFC 3986 unreserved characters
private fun urlEncode(input: String): String {
    // Works on UTF-8 bytes, so a non-ASCII character becomes several escapes, e.g. "é" is C3 A9
    // and turns into %C3%A9.
    val bytes = input.encodeToByteArray()
    val sb = StringBuilder()
    for (b in bytes) {
        // Bytes are signed in Kotlin, so masking with 0xFF is needed: 0xC3 is read as -61 and the
        // mask turns it into 195 for the range checks and hex output.
        val c = b.toInt() and 0xFF
        // Every other byte is escaped, including space, newline and "+". For example, a space
        // becomes %20.
        val isUnreserved = (c in 'A'.code..'Z'.code) ||
                (c in 'a'.code..'z'.code) ||
                (c in '0'.code..'9'.code) ||
                c == '-'.code || c == '_'.code || c == '.'.code || c == '~'.code
        if (isUnreserved) {
            sb.append(c.toChar())
        } else {
            // padStart keeps two hex digits for small bytes: a newline, 10, gives "a", then "A",
            // then "0A", written out as %0A.
            val hex = c.toString(16).uppercase().padStart(2, '0')
            sb.append('%').append(hex)
        }
    }
    return sb.toString()
}
