/*
 * Renders the account settings screen from the state of AccountSettingsViewModel. The screen
 * composable gets the view model through Koin, collects its uiState, and shows one of three
 * bodies: a centered spinner, a centered error text, or the scrolling content. The content puts a
 * profile header with avatar and badges above grouped settings rows when a profile is present. The
 * middle group of rows depends on the window width class. Navigation lambdas pass unchanged
 * through the intermediate composables to the rows that invoke them on tap, and the only state
 * held here is the scroll position.
 */
package co.lordanex.meli.feature.account.ui

import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tune
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass

import app.resources.strings.Res
import app.resources.strings.ResourceLoader
import app.resources.strings.account_app_settings
import app.resources.strings.account_edit_profile
import app.resources.strings.account_general
import app.resources.strings.account_personalization
import app.resources.strings.account_profile_name
import app.resources.strings.account_settings_title
import app.resources.strings.account_speech
import app.resources.strings.account_trial_badge
import app.resources.strings.account_trial_badge_days
import app.resources.strings.admin_badge
import app.resources.strings.contactsTitle
import app.resources.strings.developerBadge
import app.resources.strings.general_memories
import app.resources.strings.quick_sentences

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.models.avatarUrl
import co.lordanex.meli.feature.account.domain.models.initial
import co.lordanex.meli.feature.account.domain.models.shortName
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.theme.ProGradientEnd
import co.lordanex.meli.theme.ProGradientMiddle
import co.lordanex.meli.theme.ProGradientStart

import coil3.compose.AsyncImage

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point of the screen. onNavigateToConversation and onNavigateToQuickSentences default to
 * empty lambdas, so callers may omit them and a tap on such a row then does nothing.
 */
@Composable
fun AccountSettingsScreen(
    onBackClick: () -> Unit,
    onNavigateToAppSettings: () -> Unit,
    onNavigateToContacts: () -> Unit,
    onNavigateToEditProfile: () -> Unit,
    onNavigateToPersonalization: () -> Unit,
    onNavigateToGeneralMemories: () -> Unit,
    onNavigateToConversation: () -> Unit = {},
    onNavigateToQuickSentences: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // koinViewModel resolves the view model for the current ViewModelStoreOwner, so recompositions
    // reuse the same instance rather than creating a new one.
    val viewModel = koinViewModel<AccountSettingsViewModel>()
    // The by delegate reads the latest state value, so every emission recomposes this function.
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Only the width part of this size class is used further down, to decide whether the middle
    // settings section is shown.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass

    Scaffold(
        modifier = modifier,
        topBar = { AccountSettingsTopBar(onBackClick = onBackClick) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues)
        ) {
            // Loading is checked first, so a state with isLoading true and an errorMessage set
            // still shows the spinner; the error text appears only once loading is false.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            } else if (uiState.errorMessage != null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Smart casts do not apply through the delegated uiState, so the non-null
                    // check on errorMessage above is restated with !! when the text is read.
                    Text(
                        text = uiState.errorMessage!!,
                        style = AppTheme.typography.errorText,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Reached when loading is done and there is no error. userProfile may still be
                // null here; AccountSettingsContent handles that case by leaving out the header.
                AccountSettingsContent(
                    userProfile = uiState.userProfile,
                    isAdmin = uiState.isAdmin,
                    isDeveloper = uiState.isDeveloper,
                    isPremium = uiState.isPremium,
                    isInTrial = uiState.isInTrial,
                    trialDaysRemaining = uiState.trialDaysRemaining,
                    windowWidthSizeClass = windowSizeClass.windowWidthSizeClass,
                    onNavigateToAppSettings = onNavigateToAppSettings,
                    onNavigateToContacts = onNavigateToContacts,
                    onNavigateToEditProfile = onNavigateToEditProfile,
                    onNavigateToPersonalization = onNavigateToPersonalization,
                    onNavigateToGeneralMemories = onNavigateToGeneralMemories,
                    onNavigateToConversation = onNavigateToConversation,
                    onNavigateToQuickSentences = onNavigateToQuickSentences
                )
            }
        }
    }
}

/**
 * TopAppBar is an experimental Material3 API, hence the opt-in. The bar shows a fixed title
 * resource, and its back button calls onBackClick. Container, title and icon colors are pinned to
 * surface and onSurface.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun AccountSettingsTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        title = {
            Text(text = stringResource(Res.string.account_settings_title))
        },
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
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

/**
 * Stacks the optional profile header above the settings categories in one scrolling column.
 * Padding is applied after verticalScroll, so the 20dp and 16dp insets belong to the scrolled
 * content and move with it.
 */
@Composable
private fun AccountSettingsContent(
    userProfile: UserProfile?,
    isAdmin: Boolean,
    isDeveloper: Boolean,
    isPremium: Boolean,
    isInTrial: Boolean,
    trialDaysRemaining: Int,
    windowWidthSizeClass: WindowWidthSizeClass,
    onNavigateToAppSettings: () -> Unit,
    onNavigateToContacts: () -> Unit,
    onNavigateToEditProfile: () -> Unit,
    onNavigateToPersonalization: () -> Unit,
    onNavigateToGeneralMemories: () -> Unit,
    onNavigateToConversation: () -> Unit,
    onNavigateToQuickSentences: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        // Without a profile, both the header and its 32dp spacer are skipped, so the categories
        // start at the top of the column.
        if (userProfile != null) {
            UserProfileHeader(
                userProfile = userProfile,
                isAdmin = isAdmin,
                isDeveloper = isDeveloper,
                isPremium = isPremium,
                isInTrial = isInTrial,
                trialDaysRemaining = trialDaysRemaining
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        SettingsCategories(
            windowWidthSizeClass = windowWidthSizeClass,
            onNavigateToAppSettings = onNavigateToAppSettings,
            onNavigateToContacts = onNavigateToContacts,
            onNavigateToEditProfile = onNavigateToEditProfile,
            onNavigateToPersonalization = onNavigateToPersonalization,
            onNavigateToGeneralMemories = onNavigateToGeneralMemories,
            onNavigateToConversation = onNavigateToConversation,
            onNavigateToQuickSentences = onNavigateToQuickSentences
        )
    }
}

/**
 * Header section with the user's avatar, name and subscription badges.
 */
@Composable
private fun UserProfileHeader(
    userProfile: UserProfile,
    isAdmin: Boolean,
    isDeveloper: Boolean,
    isPremium: Boolean,
    isInTrial: Boolean,
    trialDaysRemaining: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Built once per composition and shared by the avatar ring and the PRO badge, so both draw
        // with the same three theme colors in the same order.
        val proGradient = Brush.linearGradient(
            colors = listOf(ProGradientStart, ProGradientMiddle, ProGradientEnd)
        )

        // Premium users get a gradient ring around the avatar
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(80.dp)
                .then(
                    if (isPremium) {
                        // The 3dp border is drawn inside the 80dp box. Around the centered 70dp
                        // avatar that leaves a 5dp band on each side: 3dp of gradient and a 2dp
                        // gap.
                        Modifier.border(3.dp, proGradient, CircleShape)
                    } else {
                        // Non-premium users get a filled surfaceVariant circle instead, seen as a
                        // plain 5dp band around the avatar.
                        Modifier.background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                    }
                )
        ) {
            UserAvatar(
                userProfile = userProfile,
                size = 70.dp
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The display name is the shortName extension of the profile, inserted into the
        // account_profile_name format string.
        Text(
            text = stringResource(Res.string.account_profile_name, userProfile.shortName),
            style = AppTheme.typography.profileName,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Trial takes precedence over premium: when both isInTrial and isPremium are true,
            // only the trial badge is shown. The developer and admin badges are independent and
            // may appear together, spaced 8dp apart. With no flags set, the row is empty.
            if (isInTrial) {
                TrialBadge(daysRemaining = trialDaysRemaining)
            } else if (isPremium) {
                ProBadge(gradient = proGradient)
            }

            if (isDeveloper) {
                DeveloperBadge()
            }

            if (isAdmin) {
                AdminBadge()
            }
        }

        // Keeps an 8dp gap below the badge row even when the row shows no badge.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun UserAvatar(
    userProfile: UserProfile,
    size: Dp,
    modifier: Modifier = Modifier
) {
    // Clips to a circle of the requested size. With an avatarUrl the image is loaded through
    // Coil's AsyncImage; otherwise the initial-letter circle is drawn.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (userProfile.avatarUrl != null) {
            // ContentScale.Crop fills the whole circle whatever the image's aspect ratio. The
            // primary background shows in the circle whenever no image pixels have been drawn. The
            // content description is a fixed prefix string followed by the user's shortName.
            AsyncImage(
                model = userProfile.avatarUrl,
                contentDescription = "\u05ea\u05de\u05d5\u05e0\u05ea \u05e4\u05e8\u05d5\u05e4\u05d9\u05dc \u05e9\u05dc " + userProfile.shortName,
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
                contentScale = ContentScale.Crop
            )
        } else {
            // Fallback when the profile has no avatarUrl: the same size and clip, filled with the
            // profile's initial.
            InitialLetterBox(
                userProfile = userProfile,
                size = size
            )
        }
    }
}

/**
 * Circle showing the user's initial letter
 */
@Composable
private fun InitialLetterBox(
    userProfile: UserProfile,
    size: Dp,
    modifier: Modifier = Modifier
) {
    // The box repeats the size and circular clip of the avatar so the fallback lines up exactly
    // with the image case.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        // The explicit fontSize overrides whatever size avatarInitial carries. It is 40 percent of
        // the circle's dp value reused as sp, so for the 70dp avatar the initial is 28sp.
        Text(
            text = userProfile.initial,
            style = AppTheme.typography.avatarInitial,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = (size.value * 0.4).sp
        )
    }
}

/**
 * Wraps rows in a rounded card, with an optional title above it. A null title renders only the
 * card. Rows are spaced 2dp apart, so the card's surfaceContainerHigh color shows between the
 * surface-colored rows as thin separators.
 */
@Composable
private fun SettingsSection(
    title: String?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        if (title != null) {
            // The title is indented 16dp to line up with the row icons inside the card, which use
            // the same 16dp horizontal padding.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(
                    start = 16.dp,
                    bottom = 8.dp
                )
            )
        }
        // The extraLarge shape of this Surface clips its children, which gives the square rows in
        // the first and last positions rounded outer corners.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = 1.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                content()
            }
        }
    }
}

/**
 * Builds up to three sections: General, a speech group that depends on width, and an untitled
 * section holding the app settings row. Sections are 24dp apart.
 */
@Composable
private fun SettingsCategories(
    windowWidthSizeClass: WindowWidthSizeClass,
    onNavigateToAppSettings: () -> Unit,
    onNavigateToContacts: () -> Unit,
    onNavigateToEditProfile: () -> Unit,
    onNavigateToPersonalization: () -> Unit,
    onNavigateToGeneralMemories: () -> Unit,
    onNavigateToConversation: () -> Unit,
    onNavigateToQuickSentences: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The middle section is only shown on compact and medium widths
    val showMoreSection = windowWidthSizeClass == WindowWidthSizeClass.COMPACT ||
        windowWidthSizeClass == WindowWidthSizeClass.MEDIUM

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        SettingsSection(title = stringResource(Res.string.account_general)) {
            SettingsCategoryItem(
                title = stringResource(Res.string.account_edit_profile),
                icon = Icons.Default.Person,
                onClick = onNavigateToEditProfile
            )

            SettingsCategoryItem(
                title = stringResource(Res.string.account_personalization),
                icon = Icons.Default.Tune,
                onClick = onNavigateToPersonalization
            )
        }

        // For EXPANDED width the contacts, memories and quick sentences rows are not composed, so
        // those navigation lambdas cannot be reached from this screen at that width.
        if (showMoreSection) {
            SettingsSection(title = stringResource(Res.string.account_speech)) {
                SettingsCategoryItem(
                    title = stringResource(ResourceLoader.FontResources.contactsTitle),
                    icon = Icons.Default.Contacts,
                    onClick = onNavigateToContacts
                )

                SettingsCategoryItem(
                    title = stringResource(Res.string.general_memories),
                    icon = Icons.Default.Memory,
                    onClick = onNavigateToGeneralMemories
                )

                SettingsCategoryItem(
                    title = stringResource(Res.string.quick_sentences),
                    icon = Icons.Default.Forum,
                    onClick = onNavigateToQuickSentences
                )
            }
        }

        // With a null title, SettingsSection renders only the card, so the app settings row stands
        // alone without a heading.
        SettingsSection(title = null) {
            SettingsCategoryItem(
                title = stringResource(Res.string.account_app_settings),
                icon = Icons.Default.Settings,
                onClick = onNavigateToAppSettings
            )
        }
    }
}

/**
 * A full-width tappable row: an icon, then a title, then a trailing chevron. Surface with onClick
 * makes the whole row clickable with the theme's indication. The row is drawn square because the
 * enclosing section card supplies the rounding.
 */
@Composable
private fun SettingsCategoryItem(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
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
                tint = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the title all the width left after both icons and the spacer, which
            // pushes the chevron to the end edge.
            Text(
                text = title,
                style = AppTheme.typography.itemTitle,
                fontWeight = FontWeight.W400,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f)
            )

            // The auto-mirrored chevron flips direction in right-to-left layouts, so it always
            // points toward the end edge.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * The Surface is transparent and only shapes the badge. The gradient is painted as the Text's own
 * background with the same 4dp corners. The label is a literal string rather than a resource.
 */
@Composable
private fun ProBadge(
    gradient: Brush
) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent
    ) {
        Text(
            text = "PRO",
            modifier = Modifier
                .background(gradient, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            style = AppTheme.typography.badgeLabel,
            fontWeight = FontWeight.W600,
            color = Color.White
        )
    }
}

@Composable
private fun TrialBadge(
    daysRemaining: Int
) {
    // A positive count selects the format string that includes the number: with 3 days remaining,
    // the value 3 is inserted. Zero or a negative count falls back to the plain trial label
    // without a number.
    val trialText = if (daysRemaining > 0) {
        stringResource(Res.string.account_trial_badge_days, daysRemaining)
    } else {
        stringResource(Res.string.account_trial_badge)
    }

    // Uses the same 4dp shape and 8dp by 2dp padding as the other badges, so badges in the header
    // row line up; only the color pair differs.
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        Text(
            text = trialText,
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
            style = AppTheme.typography.badgeLabel,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}

@Composable
private fun DeveloperBadge() {
    // Developer badge on the tertiaryContainer color pair. Its label comes from
    // ResourceLoader.FontResources, not Res.string.
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.tertiaryContainer
    ) {
        Text(
            text = stringResource(ResourceLoader.FontResources.developerBadge),
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
            style = AppTheme.typography.badgeLabel,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onTertiaryContainer
        )
    }
}

@Composable
private fun AdminBadge() {
    // Admin badge on the errorContainer color pair, which sets it apart from the developer and
    // trial badges when they appear side by side.
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.errorContainer
    ) {
        Text(
            text = stringResource(Res.string.admin_badge),
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
            style = AppTheme.typography.badgeLabel,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
