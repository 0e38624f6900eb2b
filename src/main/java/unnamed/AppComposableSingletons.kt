/*
 * Builds the app's whole Compose tree, from the Koin context down to the screen for the current
 * route. App and AppNavHost invoke the stored root lambda, which runs renderApp. renderApp reads
 * the settings and language flows and wraps the theme, interaction provider, rate-limited tap
 * callback and content scaler around AppContent. AppContent holds the back stack, a saveable list
 * of Route values that starts at the splash route, and runs effects for snackbars, updates, auth
 * state and deep links. It then shows the top entry either standalone or inside the main scaffold,
 * through NavDisplayContent and routeEntryContent. Every navigation helper takes that same list
 * and either adds a route or passes it to BackStackNavigation's popBack or resetTo.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.resources.strings.Res
import app.resources.strings.conversation_notice
import app.resources.strings.rate_limit_message
import co.lordanex.meli.core.billing.ProPaywall
import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.interaction.FeedbackListener
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.core.interaction.InteractionProvider
import co.lordanex.meli.core.interaction.TapRateLimiter
import co.lordanex.meli.core.interaction.callbackLocal
import co.lordanex.meli.core.modifier.appBackground
import co.lordanex.meli.core.ui.BackHandler
import co.lordanex.meli.core.ui.rememberExitAppAction
import co.lordanex.meli.core.ui2.ExitConfirmationDialog
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.feature.about.ui.AboutScreen
import co.lordanex.meli.feature.about.ui.LicensesScreen
import co.lordanex.meli.feature.accessibility.touchcheck.AccessibilitySettingsScreen
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckScreen
import co.lordanex.meli.feature.account.ui.AccountSettingsScreen
import co.lordanex.meli.feature.account.ui.EditProfileScreen
import co.lordanex.meli.feature.account.ui.OfflineVoicesScreen
import co.lordanex.meli.feature.account.ui.PersonalizationScreen
import co.lordanex.meli.feature.account.ui.VoiceSelectionScreen
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.provider.AuthState
import co.lordanex.meli.feature.auth.email.AuthScreen
import co.lordanex.meli.feature.auth.email.EmailAuthScreen
import co.lordanex.meli.feature.premium.ui.PremiumIntroScreen
import co.lordanex.meli.feature.contacts.addcontact.AddContactScreen
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsScreen
import co.lordanex.meli.feature.contacts.ui.ContactsFeatureScreen
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.conversation.ui.conversationScreenWrapper
import co.lordanex.meli.feature.general_memories.ui.GeneralMemoriesScreen
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationScreen
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.notifications.data.DeepLinkRelay
import co.lordanex.meli.feature.onboarding.ui.OnboardingHostScreen
import co.lordanex.meli.feature.phonecall.settings.CallSettingsScreen
import co.lordanex.meli.feature.phonecall.ui.flow.PhoneCallFlowScreen
import co.lordanex.meli.feature.quick_sentences.category.CategorySentencesScreen
import co.lordanex.meli.feature.quick_sentences.ui.list.QuickSentencesScreen
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.settings.ui.DeveloperSettingsScreen
import co.lordanex.meli.feature.settings.ui.SettingsScreen
import co.lordanex.meli.feature.settings.ui.SettingsState
import co.lordanex.meli.feature.settings.ui.SettingsViewModel
import co.lordanex.meli.feature.splash.SplashScreen
import co.lordanex.meli.feature.update.ui.FlexibleUpdateSheet
import co.lordanex.meli.feature.update.ui.ForceUpdateScreen
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneScreen
import co.lordanex.meli.legal.ui.LegalConsentScreen
import co.lordanex.meli.navigation.MainNavigationScaffold
import co.lordanex.meli.navigation.Route
import co.lordanex.meli.navigation.SidebarState
import co.lordanex.meli.theme.AppTheme
import co.lordanex.meli.ui.util.AppContentScaler
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.KoinContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The one root composition: theme, interaction, scaling, the back stack and its screens. The
 * lambdas below are created once and held here, so every caller gets the same instance.
 */
object AppComposableSingletons {
  /**
   * routeEntryContent invokes this field for ForceUpdateRoute. It forwards to
   * forceUpdateEntryContent, which composes ForceUpdateScreen without passing any navigation
   * callbacks.
   */
  @Suppress("UNCHECKED_CAST")
  private var forceUpdateEntry: @Composable (Route.ForceUpdateRoute) -> Unit =
      { route -> forceUpdateEntryContent(route) }

  /**
   * Passed to SnackbarHost in AppContent as the content for each message; every SnackbarData the
   * host state shows is drawn through snackbarContent.
   */
  @Suppress("UNCHECKED_CAST")
  private var snackbar: @Composable (SnackbarData) -> Unit =
      { data -> snackbarContent(data) }

  /**
   * The field that appContent() returns and AppNavHost invokes; running it composes renderApp, the
   * top of the themed tree.
   */
  @Suppress("UNCHECKED_CAST")
  private var appContentLambda: @Composable () -> Unit =
      { renderApp() }

  fun appContent(): @Composable () -> Unit = appContentLambda

  @Composable
  private fun forceUpdateEntryContent(route: Route.ForceUpdateRoute) {
    ForceUpdateScreen()
  }

  @Composable
  private fun snackbarContent(data: SnackbarData) {
    // Bus events show in the error container colours; the other Snackbar parameters keep their
    // defaults.
    Snackbar(
        data,
        containerColor = MaterialTheme.colorScheme.errorContainer,
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
    )
  }

  // Launches the message only when the limiter triggers (enough short taps, cooldown over).
  private fun throttledLaunch(throttle: TapRateLimiter, scope: CoroutineScope, text: String) {
    // registerTap receives the current time in milliseconds, and nothing else happens unless it
    // returns true, so taps the limiter rejects start no coroutine.
    if (throttle.registerTap(getTimeMillis())) {
      // The object built from the message text is invoked with the new coroutine's scope, so it
      // runs in the scope remembered by renderInteractionHost and is cancelled when that scope
      // leaves the composition.
      scope.launch { LogEventCoroutine(text)(this) }
    }
  }

  /**
   * One entry, the splash route. rememberSaveable in AppContent calls this only when no saved
   * stack is restored through backStackSaver.
   */
  private fun initialBackStack(): SnapshotStateList<Route> = mutableStateListOf(Route.SplashRoute)

  /**
   * The dialog is hidden before installUpdate runs, so it stays closed even if installUpdate throws.
   */
  private fun acceptUpdate(updater: UpdateController, updateDialogVisible: MutableState<Boolean>, scope: CoroutineScope) {
    setFlagState(updateDialogVisible, false)
    // The scope comes from rememberCoroutineScope in AppContent, so a pending install is cancelled
    // if AppContent leaves the composition.
    scope.launch { updater.installUpdate() }
  }

  /**
   * Hides the sheet and marks the update as deferred; UpdateFlagCollector receives that deferred
   * flag together with the dialog flag.
   */
  private fun dismissUpdate(updateDialogVisible: MutableState<Boolean>, updateDismissed: MutableState<Boolean>) {
    setFlagState(updateDialogVisible, false)
    setToggleState(updateDismissed, true)
  }

  private fun openDialog(dialogVisible: MutableState<Boolean>) {
    setSwitchState(dialogVisible, true)
  }

  /**
   * The flag is cleared before the exit action from rememberExitAppAction runs, so the dialog is
   * already marked closed whatever the action then does.
   */
  private fun dismissAndInvoke(function0: Function0<Unit>, dialogVisible: MutableState<Boolean>) {
    setSwitchState(dialogVisible, false)
    function0.invoke()
  }

  private fun closeDialog(dialogVisible: MutableState<Boolean>) {
    setSwitchState(dialogVisible, false)
  }

  /**
   * The ViewModelStoreClearer built from the holder becomes the DisposableEffect's result, so its
   * dispose runs when the effect's key (the user id) changes or AppContent leaves the composition.
   */
  private fun disposeEffect(handle: ViewModelStoreHolder, scope: DisposableEffectScope): DisposableEffectResult =
      ViewModelStoreClearer(handle)

  /**
   * Used by NavDisplayContent's BackHandler and by the contact-details entry; the stack change is
   * left to BackStackNavigation.popBack.
   */
  private fun popBackStack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * The push and pop specs are the same 200 ms fade in over fade out. NavDisplayContent picks one
   * or the other, so a push and a pop look alike while the two stay equal.
   */
  private fun entryTransition(scope: AnimatedContentTransitionScope<Route>): ContentTransform =
      fadeIn(tween(200)) togetherWith
          fadeOut(tween(200))

  private fun popEntryTransition(scope: AnimatedContentTransitionScope<Route>): ContentTransform =
      fadeIn(tween(200)) togetherWith
          fadeOut(tween(200))

  /**
   * Splash exits differ in kind: main, onboarding and force update go through resetTo, while legal
   * consent and auth are added on top of the splash entry.
   */
  private fun splashToConversation(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun splashToLegalConsent(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.LegalConsentRoute)
  }

  private fun splashToAuth(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AuthRoute)
  }

  private fun splashToOnboarding(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  private fun splashToForceUpdate(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ForceUpdateRoute)
  }

  /**
   * Legal consent exits follow the same split: conversation and onboarding go through resetTo,
   * auth is pushed.
   */
  private fun legalConsentToConversation(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun legalConsentToAuth(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AuthRoute)
  }

  private fun legalConsentToOnboarding(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  /**
   * Called by legalConsentContent when consent is accepted; the premium intro is pushed above the
   * consent entry.
   */
  private fun openPremiumIntro(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.PremiumIntroRoute)
  }

  private fun premiumIntroToConversation(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun premiumIntroToAuth(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AuthRoute)
  }

  /**
   * AuthScreen's onboarding exit is wired to this helper, so an auth-driven onboarding goes
   * through resetTo just like a splash-driven one.
   */
  private fun premiumIntroToOnboarding(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  /**
   * EmailAuthRoute's back action and its sign-up path both pop through this helper.
   */
  private fun authBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * Both AuthScreen's main exit and a successful email sign-in end here, replacing the auth
   * entries through resetTo.
   */
  private fun authToConversation(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun authToNeedsCustomization(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.NeedsCustomizationRoute)
  }

  /**
   * The only helper introEntryContent uses to finish onboarding.
   */
  private fun introToConversation(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  /**
   * Onboarding: completing it opens the conversation, and its touch-check step opens the touch
   * check (the intro and setup exits of the onboarding host).
   */
  @Composable
  private fun introEntryContent(backStack: SnapshotStateList<Route>) {
    // A new onContinue is built only when backStack has changed. Reusing an old lambda after
    // backStack changes would navigate on the old list.
    // The lambda captures the backStack passed to this call, not a later one.
    val onContinue = remember(backStack) { { introToConversation(backStack) } }
    // Same rule for the touch-check callback: it is rebuilt only when backStack changes.
    val onTouchCheck = remember(backStack) { { setupToTouchCheck(backStack) } }
    OnboardingHostScreen(onOnboardingComplete = onContinue, onNavigateToTouchCheck = onTouchCheck)
  }

  /**
   * Goes through resetTo. touchCheckBack therefore has to handle a stack that holds only the
   * touch-check entry.
   */
  private fun setupToTouchCheck(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.TouchCheckRoute)
  }

  /**
   * Despite its name, AccountSettingsScreen's personalization callback calls this; it pushes the
   * personalization route above account settings.
   */
  private fun conversationOpenPersonalization(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.PersonalizationRoute)
  }

  private fun conversationToEditProfile(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.EditProfileRoute)
  }

  private fun conversationToContacts(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ContactsRoute)
  }

  /**
   * conversationContent's onCallClick uses this; unlike the conversation's other callbacks it goes
   * through resetTo rather than a push.
   */
  private fun conversationToQuickSentences(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.QuickSentencesRoute)
  }

  /**
   * Pushed, so popping from the phone-call flow returns to the conversation entry below it.
   */
  private fun conversationOpenPhoneCalls(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.PhoneCallsRoute)
  }

  private fun phoneCallsBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * Route.AddContact() with no argument opens the contact form without a contact id, while
   * contactsEditContact passes one.
   */
  private fun phoneCallsAddContact(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AddContact())
  }

  private fun phoneCallsImportContacts(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.ImportContactsRoute)
  }

  /**
   * Each callback is remembered per backStack, so PhoneCallFlowScreen keeps receiving the same
   * instances across recompositions. They are passed by position: back, add contact, import
   * contacts.
   */
  @Composable
  private fun phoneCallsEntryContent(backStack: SnapshotStateList<Route>) {
    val onBack = remember(backStack) { { phoneCallsBack(backStack) } }
    val onAddContact = remember(backStack) { { phoneCallsAddContact(backStack) } }
    val onImportContacts = remember(backStack) { { phoneCallsImportContacts(backStack) } }
    PhoneCallFlowScreen(onBack, onAddContact, onImportContacts)
  }

  private fun quickSentencesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * The account-settings screen's back action; the menu helpers below are what
   * AccountSettingsScreen and conversationContent use to push their targets.
   */
  private fun menuBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun menuOpenQuickSentences(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.QuickSentencesRoute)
  }

  private fun menuOpenSettings(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.SettingsRoute)
  }

  private fun menuOpenGeneralMemories(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.GeneralMemoriesRoute)
  }

  private fun menuOpenAccountSettings(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AccountSettingsRoute)
  }

  private fun menuOpenEditProfile(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.EditProfileRoute)
  }

  private fun menuToTouchCheck(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.resetTo(backStack, Route.TouchCheckRoute)
  }

  private fun menuOpenContacts(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.ContactsRoute)
  }

  private fun editProfileBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun editProfileOpenSettings(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.SettingsRoute)
  }

  /**
   * Passed as SettingsScreen's onSignOutSuccess, so a successful sign-out triggers no navigation
   * from the settings entry itself.
   */
  private fun noOp() {
  }

  /**
   * The settings helpers below push their targets, so each of those screens pops back to settings.
   */
  private fun settingsOpenVoiceSelection(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.VoiceSelectionRoute)
  }

  private fun settingsOpenAccessibility(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AccessibilitySettingsRoute)
  }

  private fun settingsOpenCallSettings(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.CallSettingsRoute)
  }

  private fun settingsOpenDeveloper(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.DeveloperSettingsRoute)
  }

  private fun personalizationBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * Shared by QuickSentencesScreen and SettingsScreen for opening the needs-customization route.
   */
  private fun personalizationOpenNeedsCustomization(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.NeedsCustomizationRoute)
  }

  private fun generalMemoriesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun settingsBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun settingsOpenAbout(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AboutRoute)
  }

  /**
   * Called from AboutScreen's licenses action, so the licenses screen sits above About and pops
   * back to it.
   */
  private fun settingsOpenLicenses(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.LicensesRoute)
  }

  private fun settingsState(state: State<SettingsState>): SettingsState = state.value

  private fun aboutBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun licensesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * ContactsFeatureScreen's onHistoryClick is wired to this pop.
   */
  private fun contactsBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun contactsAddContact(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AddContact())
  }

  /**
   * contactId is whatever ContactsFeatureScreen reports for the selected contact; it is stored in
   * the route and reaches AddContactScreen as contact.contactId.
   */
  private fun contactsEditContact(backStack: SnapshotStateList<Route>, contactId: String) {
    backStack.add(Route.AddContact(contactId))
  }

  private fun importContactsBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun importContactsAddContact(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.AddContact())
  }

  private fun importContactsEditContact(backStack: SnapshotStateList<Route>, contactId: String) {
    backStack.add(Route.AddContact(contactId))
  }

  private fun addContactBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun accessibilityBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun callSettingsBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun developerBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceSelectionBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceSelectionOpenVoiceClone(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.VoiceCloneRoute)
  }

  private fun voiceCloneBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceCloneOpenOfflineVoices(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.OfflineVoicesRoute)
  }

  private fun voiceCloneOpenPaywall(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.PaywallRoute)
  }

  private fun offlineVoicesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * ProPaywall's onDismiss pops through this helper.
   */
  private fun paywallBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun needsCustomizationBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun categoriesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun categoriesOpenSentences(backStack: SnapshotStateList<Route>, categoryKey: String, categoryTitle: String) {
    // Both ids are carried in the route, so the target screen opens the sub-category without
    // looking it up.
    backStack.add(Route.CategorySentences(categoryKey, categoryTitle))
  }

  private fun categorySentencesOpenVoiceSelection(backStack: SnapshotStateList<Route>) {
    backStack.add(Route.VoiceSelectionRoute)
  }

  /**
   * CategorySentencesScreen's back action pops to the quick-sentences entry that pushed it.
   */
  private fun categorySentencesBack(backStack: SnapshotStateList<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * Example: if the stack ends with AccessibilitySettings and then TouchCheck, its size is 2 and
   * the call pops back to accessibility settings. A stack holding only TouchCheck has size 1, so
   * the call resets to the splash route instead.
   */
  private fun touchCheckBack(backStack: SnapshotStateList<Route>) {
    // Reached by resetTo (onboarding), nothing lies below: the splash sends the user on.
    if (backStack.size > 1) BackStackNavigation.popBack(backStack) else BackStackNavigation.resetTo(backStack, Route.SplashRoute)
  }

    // Root content: back stack, snackbars, update prompt, auth-driven navigation and exit confirmation.
    @Composable
    private fun AppContent(state: State<AppLanguage>) {
        // The stack is restored through backStackSaver when saved state exists; otherwise it is
        // created by initialBackStack.
        val backStack: SnapshotStateList<Route> = rememberSaveable(saver = backStackSaver()) { initialBackStack() }
        // One host state for AppContent's lifetime; both the collector effect and SnackbarHost use
        // it.
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on Unit, so StateCollectorScope is started once with the host state and runs until
        // AppContent leaves the composition.
        LaunchedEffect(Unit) { StateCollectorScope(snackbarHostState)(this) }
        val updateController: UpdateController = koinInject()
        val scope = rememberCoroutineScope()
        // showUpdateDialog decides whether the sheet is composed. updateDeferred is set only by
        // dismissUpdate, and both flags are handed to UpdateFlagCollector.
        val showUpdateDialog = remember { mutableStateOf(false) }
        val updateDeferred = remember { mutableStateOf(false) }
        // Started once. It receives the controller and both flags, so it can open the sheet or
        // read the deferred flag without AppContent doing anything further.
        LaunchedEffect(Unit) { UpdateFlagCollector(updateController, updateDeferred, showUpdateDialog)(this) }
        // The sheet is composed only while the flag is true. Accepting and dismissing both set it
        // false, which removes the sheet on the next recomposition.
        if (showUpdateDialog.value) {
            FlexibleUpdateSheet(
                { acceptUpdate(updateController, showUpdateDialog, scope) },
                { dismissUpdate(showUpdateDialog, updateDeferred) },
            )
        }
        val auth: AuthProvider = koinInject()
        // The flow is remembered per AuthProvider instance, so recomposition does not call
        // observeAuthState again. Until the first emission, collectAsState reports
        // AuthState.Loading.
        val authFlow = remember(auth) { auth.observeAuthState() }
        val authState = authFlow.collectAsState(AuthState.Loading)
        // Keyed on the auth state value, so each new state cancels the previous effect and starts
        // AuthSignOutRedirect again with the stack and the state.
        LaunchedEffect(authState.value) { AuthSignOutRedirect(backStack, authState)(this) }
        val notifications: DeepLinkRelay = koinInject()
        val isAuthenticated = authState.value is AuthState.Authenticated
        // Keyed on a Boolean, so the deep-link observer restarts only when the user moves into or
        // out of the authenticated state, not on every auth state change.
        LaunchedEffect(isAuthenticated) { PushDeepLinkObserver(isAuthenticated, notifications, backStack)(this) }
        // An empty stack falls back to the splash route, the same fallback NavDisplayContent uses
        // for its target state.
        val route = backStack.lastOrNull() ?: Route.SplashRoute
        // These routes are shown on their own, outside the main navigation content.
        val isStandalone =
            route is Route.SplashRoute ||
                route is Route.OnboardingRoute ||
                route is Route.AuthRoute ||
                route is Route.EmailAuthRoute ||
                route is Route.ForceUpdateRoute ||
                route is Route.LegalConsentRoute ||
                route is Route.PremiumIntroRoute
        val closeAction = rememberExitAppAction()
        val exitDialogVisible = remember { mutableStateOf(false) }
        // Example: a stack holding only ConversationRoute is not standalone and has size 1, so
        // back opens the exit dialog. With two entries, single is false and NavDisplayContent's
        // handler pops instead. A stack holding only SplashRoute is standalone, so no exit dialog
        // is offered.
        val single =
            isStandalone == false &&
                backStack.size == 1
        BackHandler(single) { openDialog(exitDialogVisible) }
        // The confirm callback hides the dialog and runs the exit action; the dismiss callback
        // only hides it.
        if (exitDialogVisible.value) {
            ExitConfirmationDialog(
                { dismissAndInvoke(closeAction, exitDialogVisible) },
                { closeDialog(exitDialogVisible) },
            )
        }
        // Only an Authenticated state yields an id. Loading and every other state give null, and
        // null is also a key for the holder below.
        val name: String? = if (authState.value is AuthState.Authenticated) auth.currentUserId() else null
        // A separate ViewModel store per signed-in user, cleared when the user changes.
        val viewModelStoreOwner =
            remember(name) { ViewModelStoreHolder() }
        // remember(name) creates the new holder in the same recomposition in which this effect is
        // re-keyed. When the user changes, the effect disposed is the one that captured the
        // previous holder, and the new effect captures the new one. ViewModelStoreHolder must be a
        // ViewModelStoreOwner, since it is passed wherever one is expected.
        DisposableEffect(name) { disposeEffect(viewModelStoreOwner, this) }
        // Hebrew lays the whole app out right to left; the language is read here, below the
        // theme that the language change rebuilds.
        val layoutDirection = if (state.value == AppLanguage.HEBREW) LayoutDirection.Rtl else LayoutDirection.Ltr
        // Everything inside, including the snackbar host, takes the direction chosen from the
        // language.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Box(modifier = Modifier.fillMaxSize().appBackground()) {
            // No LocalViewModelStoreOwner is provided on this path. Legal consent and premium
            // intro provide the holder inside their own entries.
            if (isStandalone) {
                StandaloneContent(backStack, viewModelStoreOwner, state)
            } else {
                // On the scaffold path, koinViewModel calls below resolve against the per-user
                // holder, including ConversationViewModel in MainScaffoldContent.
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                    MainScaffoldContent(route, backStack, viewModelStoreOwner, state)
                }
            }
            // Placed after the content so the Box draws it on top.
            SnackbarHost(
                snackbarHostState,
                Modifier.align(Alignment.TopCenter).padding(top = 16.dp),
                snackbar,
            )
        }
        }
    }

    // Standalone routes fill the window without the navigation scaffold. The entries that need the
    // per-user ViewModel store get the owner passed directly.
    @Composable
    private fun StandaloneContent(
        backStack: SnapshotStateList<Route>,
        owner: ViewModelStoreHolder,
        config: State<AppLanguage>,
    ) {
        // The standalone path uses the same back-stack host as the scaffold path, just without
        // MainNavigationScaffold around it.
        NavDisplayContent(backStack, owner, config)
    }

    @Composable
    private fun renderRootContent(
        state: State<AppLanguage>,
    ) {
        // AppContentScaler wraps the whole of AppContent, so scaling applies to both the
        // standalone and scaffold paths.
        AppContentScaler {
            AppContent(state)
        }
    }

    // Provides the rate-limited tap callback to everything below it.
    @Composable
    private fun renderInteractionHost(language: State<AppLanguage>) {
        val scope = rememberCoroutineScope()
        val text = stringResource(Res.string.rate_limit_message)
        // The limiter is remembered so tap history survives recomposition. Because renderApp's key
        // on the language sits above this point, a language change builds a fresh limiter and
        // coroutine scope.
        val limiter = remember { TapRateLimiter() }
        // Keyed on the message text only, so the callback stays the same instance while the
        // language is unchanged, and consumers of callbackLocal are not recomposed
        // needlessly.
        val function = remember(text) {
            { throttledLaunch(limiter, scope, text) }
        }

        // Consumers read the callback through callbackLocal rather than receiving it as a
        // parameter.
        CompositionLocalProvider(
            callbackLocal provides function
        ) {
            renderRootContent(language)
        }
    }

    @Composable
    private fun renderNavigationHost(
        feedback: FeedbackListener,
        state: State<InteractionOverrides>,
        language: State<AppLanguage>,
    ) {
        SidebarState.sidebarWidth =
            MaterialTheme.colorScheme.surfaceContainerLowest
        // Reading the override state here ties this composable to override changes; the current
        // value and the feedback listener go to InteractionProvider.
        InteractionProvider(
            readInteractionOverrides(state), feedback
        ) {
            renderInteractionHost(language)
        }
    }

    /**
     * Each of these readers returns state.value. Called during composition, the read subscribes
     * the caller to later changes.
     */
    private fun readInteractionOverrides(state: State<InteractionOverrides>): InteractionOverrides = state.value

    private fun readBoolean(state: State<Boolean>): Boolean = state.value

    private fun readCoreState(state: State<AppLanguage>): AppLanguage = state.value

    @Composable
    private fun renderApp() {
        // The same store supplies both the dark-mode flow and the interaction-overrides flow.
        val settings = koinInject<SettingsStore>()
        // Dark mode (the settings screen's switch) is treated as off until the store emits.
        val lowDataMode = settings.observeDarkMode().collectAsState(false)
        // collectAsState is called without an initial value, which requires languageFlow to be a
        // StateFlow; its current value is used at once.
        val language = koinInject<LanguageController>().languageFlow.collectAsState()

        val feedback = koinInject<FeedbackListener>()
        // Remembered per store, so recomposition does not call observeInteractionOverrides again
        // and replace the collected flow.
        val overridesFlow = remember(settings) {
            settings.observeInteractionOverrides()
        }
        // Default-constructed overrides apply until the store's flow first emits.
        val overrides = overridesFlow.collectAsState(InteractionOverrides())
        // Rebuilds the themed tree whenever the language changes.
        key(readCoreState(language)) {
            // AppTheme receives the collected dark-mode flag; a change recomposes the theme
            // without passing through the language key.
            AppTheme(readBoolean(lowDataMode)) {
                renderNavigationHost(feedback, overrides, language)
            }
        }
    }

    @Composable
    private fun QuickSentencesEntry(backStack: SnapshotStateList<Route>, route: Route.QuickSentencesRoute) {
        // The callbacks are passed by position: back, open a category (key and label go into
        // Route.CategorySentences), and open needs customization.
        QuickSentencesScreen(
            { quickSentencesBack(backStack) },
            { categoryKey: String, categoryLabel: String ->
                categoriesOpenSentences(backStack, categoryKey, categoryLabel)
            },
            { personalizationOpenNeedsCustomization(backStack) }
        )
    }

    @Composable
    private fun CategorySentencesEntry(
        backStack: SnapshotStateList<Route>,
        config: State<AppLanguage>,
        route: Route.CategorySentences
    ) {
        // The route's two ids and the current language code go straight to the screen; reading
        // config.value ties this entry to language changes.
        CategorySentencesScreen(
            route.categoryId,
            route.subCategoryId,
            { categorySentencesBack(backStack) },
            language = config.value.code
        )
    }

    @Composable
    private fun NeedsCustomizationEntry(
        backStack: SnapshotStateList<Route>,
        config: State<AppLanguage>,
        route: Route.NeedsCustomizationRoute
    ) {
        // NeedsCustomizationRoute is not standalone, so this entry sits under the scaffold and the
        // view model comes from the per-user holder.
        val viewModel = koinViewModel<NeedsCustomizationViewModel>()
        NeedsCustomizationScreen(
            viewModel,
            { needsCustomizationBack(backStack) },
            config.value.code
        )
    }

    // The tab callbacks only navigate when the tab is not already the current route.
    private fun selectFirstTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.ConversationRoute) {
            BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
        }
    }

    /**
     * route is the top entry captured when MainScaffoldContent composed. Example: on
     * ContactsRoute, the contacts tab does nothing and the conversation tab resets to
     * ConversationRoute. With AccountSettings on top of Contacts, the contacts tab does reset,
     * because only the top entry is compared.
     */
    private fun selectSecondTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.ContactsRoute) {
            BackStackNavigation.resetTo(backStack, Route.ContactsRoute)
        }
    }

    private fun selectThirdTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.GeneralMemoriesRoute) {
            BackStackNavigation.resetTo(backStack, Route.GeneralMemoriesRoute)
        }
    }

    private fun selectQuickSentencesTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.QuickSentencesRoute) {
            BackStackNavigation.resetTo(backStack, Route.QuickSentencesRoute)
        }
    }

    private fun selectFifthTab(route: Route, backStack: SnapshotStateList<Route>) {
        if (route !is Route.SettingsRoute) {
            BackStackNavigation.resetTo(backStack, Route.SettingsRoute)
        }
    }

    /**
     * Pushes straight onto the back stack rather than going through resetTo like the tab
     * callbacks.
     */
    private fun openActionScreen(backStack: SnapshotStateList<Route>) {
        backStack.add(Route.AccountSettingsRoute)
    }

    @Composable
    private fun MainScaffoldContent(
        route: Route,
        backStack: SnapshotStateList<Route>,
        displayParams: ViewModelStoreHolder,
        config: State<AppLanguage>
    ) {
        // Resolved under the per-user holder provided in AppContent. The scaffold sits above
        // NavDisplayContent, so this one view model instance serves every scaffold route for the
        // current user.
        val viewModel = koinViewModel<ConversationViewModel>()
        val conversationState = viewModel.uiState.collectAsState()
        // Resolved here, in composition, because the effect below runs outside composition and
        // only receives the finished text.
        val noticeMessage = stringResource(Res.string.conversation_notice)
        // Restarts whenever showResponsePicker changes. ScrollThresholdTrigger receives the notice
        // text and the whole conversation state, not just that flag.
        LaunchedEffect(conversationState.value.showResponsePicker) {
            ScrollThresholdTrigger(noticeMessage, conversationState)(this)
        }
        // Arguments by position: the current route; the five tab callbacks for conversation,
        // contacts, memories, quick sentences and settings; the account action; two flags from the
        // conversation state; and a sidebar toggle built from the view model.
        MainNavigationScaffold(
            route,
            { selectFirstTab(route, backStack) },
            { selectSecondTab(route, backStack) },
            { selectThirdTab(route, backStack) },
            { selectQuickSentencesTab(route, backStack) },
            { selectFifthTab(route, backStack) },
            { openActionScreen(backStack) },
            conversationState.value.isMonsterModeEnabled,
            conversationState.value.isSidebarCollapsed,
            SidebarToggleRef(viewModel)
        ) {
            // The scaffold's content is the same back-stack host used by the standalone path.
            NavDisplayContent(backStack, displayParams, config)
        }
    }

    @Composable
    private fun legalConsentRouteContent(
        backStackEntry: ViewModelStoreOwner,
        navHostState: SnapshotStateList<Route>,
        route: Route.LegalConsentRoute,
    ) {
        // View models created inside are scoped to this entry's store owner.
        CompositionLocalProvider(LocalViewModelStoreOwner provides backStackEntry) {
            legalConsentContent(navHostState)
        }
    }

    @Composable
    private fun premiumIntroRouteContent(
        backStackEntry: ViewModelStoreOwner,
        navHostState: SnapshotStateList<Route>,
        route: Route.PremiumIntroRoute,
    ) {
        // Same arrangement as legal consent: the per-user holder is provided here because
        // standalone routes do not get it from AppContent.
        CompositionLocalProvider(LocalViewModelStoreOwner provides backStackEntry) {
            premiumIntroContent(navHostState)
        }
    }

    @Composable
    private fun conversationContent(navState: SnapshotStateList<Route>, route: Route.ConversationRoute) {
        // Targets by helper: onBackClick opens account settings, onSearchClick opens general
        // memories, onPriceClick opens settings and onAddressClick opens phone calls, all by push.
        // onCallClick goes to quick sentences through resetTo.
        conversationScreenWrapper(
            onBackClick = { menuOpenAccountSettings(navState) },
            onSearchClick = { menuOpenGeneralMemories(navState) },
            onCallClick = { conversationToQuickSentences(navState) },
            onPriceClick = { menuOpenSettings(navState) },
            onAddressClick = { conversationOpenPhoneCalls(navState) },
        )
    }

    @Composable
    private fun phoneCallsContent(host: ViewModelStoreHolder, navState: SnapshotStateList<Route>, route: Route.PhoneCallsRoute) {
        // Provides the host to the phone calls content
        CompositionLocalProvider(LocalViewModelStoreOwner provides host) {
            phoneCallsEntryContent(navState)
        }
    }

    @Composable
    private fun phoneCallContent(navState: SnapshotStateList<Route>, route: Route.CallSettingsRoute) {
        // Pushed from settings, so its back action returns there.
        CallSettingsScreen(
            onBackClick = { callSettingsBack(navState) },
        )
    }


    @Composable
    private fun accessibilityRouteContent(hostState: SnapshotStateList<Route>, route: Route.AccessibilitySettingsRoute) {
        // The touch check is pushed here rather than reset to, so touchCheckBack finds more than
        // one entry and pops back to accessibility settings.
        AccessibilitySettingsScreen(onBack = { accessibilityBack(hostState) }, onTouchCheckClick = { hostState.add(Route.TouchCheckRoute) })
    }

    @Composable
    private fun accessibilityEntryContent(hostState: SnapshotStateList<Route>, route: Route.TouchCheckRoute) {
        TouchCheckScreen(onBackClick = { touchCheckBack(hostState) })
    }

    @Composable
    private fun settingsViewModelRouteContent(
        hostState: SnapshotStateList<Route>,
        route: Route.AboutRoute,
    ) {
        // Only isDeveloper is read from the settings state. The by delegate recomposes AboutScreen
        // when that state changes.
        val viewModel = koinViewModel<SettingsViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        AboutScreen(
            isDeveloper = uiState.isDeveloper,
            onBack = { aboutBack(hostState) },
            onLicensesClick = { settingsOpenLicenses(hostState) },
            onAccessibilityServiceClick = { settingsOpenAccessibility(hostState) },
        )
    }

    @Composable
    private fun settingsDetailContent(
        hostState: SnapshotStateList<Route>,
        route: Route.DeveloperSettingsRoute,
    ) {
        DeveloperSettingsScreen(onBack = { developerBack(hostState) })
    }

    @Composable
    private fun featureRouteContent(
        hostState: SnapshotStateList<Route>,
        route: Route.LicensesRoute,
    ) {
        LicensesScreen(onBack = { licensesBack(hostState) })
    }

    @Composable
    private fun contactsListScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.ImportContactsRoute
    ) {
        // ImportContactsRoute is pushed only by phoneCallsImportContacts. Example: a stack ending
        // in PhoneCalls and then ImportContacts becomes one ending in PhoneCalls and then Contacts
        // after an import, while closing the screen just pops back to PhoneCalls.
        ImportContactsScreen(
            onClose = remember(navigationTrace) { { importContactsBack(navigationTrace) } },
            onImported = remember(navigationTrace) {
                ({
                    // removeLastOrNull returns null instead of throwing on an empty list, so this
                    // step cannot fail on its own.
                    navigationTrace.removeLastOrNull()
                    navigationTrace += Route.ContactsRoute
                })
            }
        )
    }

    @Composable
    private fun addContactScreen(
        navigationTrace: SnapshotStateList<Route>,
        contact: Route.AddContact
    ) {
        // Back and save both pop the form directly on the list, not through BackStackNavigation.
        // contactId is null when the form was opened for a new contact.
        AddContactScreen(
            onBackClick = remember(navigationTrace) { ({ navigationTrace.removeLastOrNull() }) },
            onSaved = remember(navigationTrace) { ({ navigationTrace.removeLastOrNull() }) },
            contactId = contact.contactId
        )
    }

    /**
     * The profile editor pops itself directly, so it returns to whichever entry pushed it: account
     * settings, or the menu route.
     */
    @Composable
    private fun accountScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.EditProfileRoute
    ) = EditProfileScreen(
        onNavigateBack = remember(navigationTrace) { { navigationTrace.removeLastOrNull() } }
    )

    @Composable
    private fun accountSettingsScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.PersonalizationRoute
    ) {
        // Voice selection is pushed on top of this entry, so its back action returns here.
        PersonalizationScreen(
            onBackClick = remember(navigationTrace) { { navigationTrace.removeLastOrNull() } },
            onNavigateToVoiceSelection = remember(navigationTrace) { { navigationTrace += Route.VoiceSelectionRoute } }
        )
    }

    /**
     * Adding a voice pushes voice cloning, and managing offline voices pushes the offline list.
     * Each of those pops back here, and this screen's own back pops to the entry below.
     */
    @Composable
    private fun accountProfileScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.VoiceSelectionRoute
    ) = VoiceSelectionScreen(
        onAddVoiceClick = remember(navigationTrace) {
            ({ navigationTrace += Route.VoiceCloneRoute })
        },
        onManageOfflineVoicesClick = remember(navigationTrace) {
            ({ navigationTrace += Route.OfflineVoicesRoute })
        },
        onNavigateBack = remember(navigationTrace) {
            ({ navigationTrace.removeLastOrNull() })
        }
    )

    /**
     * Voice cloning and offline voices each pop the list directly, returning to voice selection.
     */
    @Composable
    private fun voiceCloneScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.VoiceCloneRoute
    ) = VoiceCloneScreen(
        onNavigateBack = remember(navigationTrace) { { navigationTrace.removeLastOrNull() } }
    )

    @Composable
    private fun accountLinkScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.OfflineVoicesRoute
    ) = OfflineVoicesScreen(
        onNavigateBack = remember(navigationTrace) { { navigationTrace.removeLastOrNull() } }
    )

    /**
     * Memories pops one entry. When reached as a tab through resetTo, what lies below depends on
     * BackStackNavigation.resetTo.
     */
    @Composable
    private fun memoriesScreen(
        navigationTrace: SnapshotStateList<Route>,
        route: Route.GeneralMemoriesRoute
    ) = GeneralMemoriesScreen(
        onNavigateBack = remember(navigationTrace) { { navigationTrace.removeLastOrNull() } }
    )


    @Composable
    private fun legalConsentContent(backStack: SnapshotStateList<Route>) {
        // Accepting goes on to the premium intro, which finishes at once when it has nothing to
        // show and then opens the conversation.
        LegalConsentScreen(onAccepted = { openPremiumIntro(backStack) })
    }

    @Composable
    private fun premiumIntroContent(backStack: SnapshotStateList<Route>) {
        // Finishing the intro goes through resetTo, replacing the consent and intro entries with
        // the conversation.
        PremiumIntroScreen(onFinished = { premiumIntroToConversation(backStack) })
    }

    /**
     * Plain back-stack host in place of the navigation3 NavDisplay, which is not served for
     * desktop: it shows the screen of the last back-stack entry and fades between entries. Back
     * pops while more than one entry remains.
     */
    @Composable
    private fun NavDisplayContent(
        backStack: SnapshotStateList<Route>,
        displayParams: ViewModelStoreHolder,
        config: State<AppLanguage>,
    ) {
        // Enabled only with more than one entry. A single-entry stack on the scaffold path is left
        // to AppContent's exit-dialog handler.
        BackHandler(backStack.size > 1) { popBackStack(backStack) }
        // While a fade runs, AnimatedContent keeps the outgoing route composed beside the incoming
        // one, so routeEntryContent is called for both routes during the 200 ms.
        AnimatedContent(
            targetState = backStack.lastOrNull() ?: Route.SplashRoute,
            // An entry that is still on the stack was covered by a push; otherwise it was popped.
            transitionSpec = { if (initialState in backStack) entryTransition(this) else popEntryTransition(this) },
        ) { route ->
            routeEntryContent(backStack, displayParams, config, route)
        }
    }

    // One entry per route, each opening its screen with the navigation edges above.
    @Composable
    private fun routeEntryContent(
        backStack: SnapshotStateList<Route>,
        dependencies: ViewModelStoreHolder,
        sentencesState: State<AppLanguage>,
        route: Route,
    ) {
        // Each route picks its screen and callbacks here. Only legal consent, premium intro and
        // phone calls receive the dependencies holder, and only CategorySentences and
        // NeedsCustomization receive the language state.
        when (route) {
            is Route.SplashRoute -> SplashScreen(
                onNavigateToMain = { splashToConversation(backStack) },
                onNavigateToAuth = { splashToAuth(backStack) },
                onNavigateToOnboarding = { splashToOnboarding(backStack) },
                onNavigateToLegalConsent = { splashToLegalConsent(backStack) },
                onNavigateToForceUpdate = { splashToForceUpdate(backStack) },
            )
            is Route.ForceUpdateRoute -> forceUpdateEntry(route)
            is Route.AuthRoute -> AuthScreen(
                onNavigateToMain = { authToConversation(backStack) },
                onNavigateToOnboarding = { premiumIntroToOnboarding(backStack) },
                onNavigateToLegalConsent = { splashToLegalConsent(backStack) },
                onNavigateToEmailAuth = { backStack.add(Route.EmailAuthRoute) },
            )
            is Route.EmailAuthRoute -> EmailAuthScreen(
                onBack = { authBack(backStack) },
                // The form is popped first, so it is not left under legal consent.
                onEmailSignUpSuccess = {
                    authBack(backStack)
                    splashToLegalConsent(backStack)
                },
                onEmailSignInSuccess = { authToConversation(backStack) },
            )
            is Route.OnboardingRoute -> introEntryContent(backStack)
            is Route.LegalConsentRoute -> legalConsentRouteContent(dependencies, backStack, route)
            is Route.PremiumIntroRoute -> premiumIntroRouteContent(dependencies, backStack, route)
            is Route.ConversationRoute -> conversationContent(backStack, route)
            is Route.PhoneCallsRoute -> phoneCallsContent(dependencies, backStack, route)
            is Route.AccountSettingsRoute -> AccountSettingsScreen(
                onBackClick = { menuBack(backStack) },
                onNavigateToAppSettings = { menuOpenSettings(backStack) },
                onNavigateToContacts = { menuOpenContacts(backStack) },
                onNavigateToEditProfile = { menuOpenEditProfile(backStack) },
                onNavigateToPersonalization = { conversationOpenPersonalization(backStack) },
                onNavigateToGeneralMemories = { menuOpenGeneralMemories(backStack) },
                onNavigateToQuickSentences = { menuOpenQuickSentences(backStack) },
            )
            is Route.SettingsRoute -> SettingsScreen(
                onBackClick = { settingsBack(backStack) },
                onNavigateToContacts = { menuOpenContacts(backStack) },
                // Signing out needs no step here: the auth observer leads to sign-in.
                onSignOutSuccess = ::noOp,
                onNavigateToNeedsCustomization = { personalizationOpenNeedsCustomization(backStack) },
                onNavigateToAbout = { settingsOpenAbout(backStack) },
                onNavigateToAccessibility = { settingsOpenAccessibility(backStack) },
                onNavigateToCallSettings = { settingsOpenCallSettings(backStack) },
                onNavigateToDeveloper = { settingsOpenDeveloper(backStack) },
            )
            is Route.PersonalizationRoute -> accountSettingsScreen(backStack, route)
            is Route.ContactsRoute -> ContactsFeatureScreen(
                onHistoryClick = { contactsBack(backStack) },
                onSettingsClick = { contactsAddContact(backStack) },
                onContactSelected = { contactId -> contactsEditContact(backStack, contactId) },
            )
            // The same feature screen, opened on one contact's details.
            is Route.ContactDetails -> ContactsFeatureScreen(
                contactId = route.contactId,
                onHistoryClick = { popBackStack(backStack) },
                onSettingsClick = { contactsAddContact(backStack) },
                onContactSelected = { contactId -> contactsEditContact(backStack, contactId) },
            )
            is Route.ImportContactsRoute -> contactsListScreen(backStack, route)
            is Route.AddContact -> addContactScreen(backStack, route)
            is Route.TouchCheckRoute -> accessibilityEntryContent(backStack, route)
            is Route.CallSettingsRoute -> phoneCallContent(backStack, route)
            is Route.QuickSentencesRoute -> QuickSentencesEntry(backStack, route)
            is Route.CategorySentences -> CategorySentencesEntry(backStack, sentencesState, route)
            is Route.VoiceSelectionRoute -> accountProfileScreen(backStack, route)
            is Route.VoiceCloneRoute -> voiceCloneScreen(backStack, route)
            is Route.OfflineVoicesRoute -> accountLinkScreen(backStack, route)
            is Route.AccessibilitySettingsRoute -> accessibilityRouteContent(backStack, route)
            is Route.EditProfileRoute -> accountScreen(backStack, route)
            is Route.GeneralMemoriesRoute -> memoriesScreen(backStack, route)
            is Route.AboutRoute -> settingsViewModelRouteContent(backStack, route)
            is Route.LicensesRoute -> featureRouteContent(backStack, route)
            is Route.DeveloperSettingsRoute -> settingsDetailContent(backStack, route)
            is Route.NeedsCustomizationRoute -> NeedsCustomizationEntry(backStack, sentencesState, route)
            is Route.PaywallRoute -> ProPaywall(onDismiss = { paywallBack(backStack) })
        }
    }

    /**
     * Three identical setters. Each only writes the value, which recomposes every reader of that
     * state.
     */
    private fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun setSwitchState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}

/** The app's root: the window content calls it once Koin has started. */
@Composable
fun App() {
    // KoinContext makes the Koin instance available to every koinInject and koinViewModel call
    // below.
    KoinContext {
        AppNavHost()
    }
}

/** The root composition under Koin's context. */
@Composable
fun AppNavHost() {
    // Invokes the stored root lambda, so each composition of this function runs the same renderApp
    // content.
    AppComposableSingletons.appContent().invoke()
}
