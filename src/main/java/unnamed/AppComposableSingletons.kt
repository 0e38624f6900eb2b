package unnamed

import androidx.compose.a.a.k
import androidx.compose.a.f_2
import androidx.compose.a.s
import androidx.compose.d.K
import androidx.compose.d.L
import androidx.compose.d.aA
import androidx.compose.d.bD
import androidx.compose.d.bL
import androidx.compose.d.d.g
import androidx.compose.d.g.u
import androidx.compose.d.n
import androidx.compose.d.o
import androidx.compose.material3.ai
import androidx.compose.material3.bc
import androidx.compose.material3.bh
import co.lordanex.meli.core.interaction.InteractionThrottle
import co.lordanex.meli.core.update.UpdateManager
import co.lordanex.meli.feature.update.ui.ForceUpdateScreen
import co.lordanex.meli.feature.phonecall.ui.screen.PhoneCallScreen
import co.lordanex.meli.feature.settings.ui.SettingsUiState
import co.lordanex.meli.feature.setup.ui.SetupScreen
import co.lordanex.meli.navigation.Route
import co.lordanex.meli.screens.intro.IntroScreen
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The key 1677043361 is repeated in forceUpdateEntryContent; change both together. The same
 * pairing holds for 892895965 in snackbarContent.
 */
object AppComposableSingletons {
  @Suppress("UNCHECKED_CAST")
  private var forceUpdateEntry: Function3<Route.ForceUpdateRoute, n, Int, Unit> =
      g.a(1677043361, false, ::forceUpdateEntryContent) as Function3<Route.ForceUpdateRoute, n, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  private var snackbar: Function3<bc, n, Int, Unit> =
      g.a(892895965, false, ::snackbarContent) as Function3<bc, n, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  private var appContentLambda: Function2<n, Int, Unit> =
      g.a(-710155370, false, ::appContentBody) as Function2<n, Int, Unit>

  /**
   * Returns the stored instance, so every caller gets the same function object rather than a new
   * lambda per call.
   */
  fun appContent(): Function2<n, Int, Unit> = appContentLambda

  private fun forceUpdateEntryContent(route: Route.ForceUpdateRoute, composer: n, changed: Int) {
    o.a(composer, "CN(it)369@21920L19:App.kt")
    // Example: changed = 16 makes (16 and 0x11) equal 16, so the else branch runs. With changed =
    // 0 or 17 the screen is shown.
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
      if (o.b()) {
        o.a(1677043361, changed, -1, "ComposableSingletons\$AppKt.lambda\$1677043361.<anonymous> (App.kt:369)")
      }
      ForceUpdateScreen.show(composer, 0)
      if (o.b()) {
        o.c()
      }
    } else {
      composer.o()
    }
  }

  private fun snackbarContent(data: bc, composer: n, changed: Int) {
    o.a(composer, "CN(data)719@45542L11,720@45627L11,717@45424L257:App.kt")
    var dirty = changed
    // Only when bits 1 and 2 of changed are both clear does the check on data decide them: 4 if
    // composer.b(data) is true, 2 otherwise. Otherwise the caller's bits are kept as given.
    if ((changed and 6) == 0) {
      dirty = dirty or (if (composer.b(data)) 4 else 2)
    }
    // Example: changed = 16 and composer.b(data) false give dirty = 18, so (18 and 0x13) equals 18
    // and the else branch runs. If composer.b(data) is true, dirty = 20 and the body runs.
    if (composer.a((dirty and 0x13) != 18, dirty and 1)) {
      if (o.b()) {
        o.a(892895965, dirty, -1, "ComposableSingletons\$AppKt.lambda\$892895965.<anonymous> (App.kt:717)")
      }
      // Only bits 1 to 3 of dirty (0xe) are forwarded, carrying the state found for data and
      // nothing else.
      bh.a(data, null, false, null, ai.a.a(composer, ai.b).y(), ai.a.a(composer, ai.b).z(), 0L, 0L, 0L, composer, 0xe and dirty, 462)
      if (o.b()) {
        o.c()
      }
    } else {
      composer.o()
    }
  }

  // Launches the action only when the throttle lets this interaction through.
  private fun throttledLaunch(throttle: InteractionThrottle, scope: CoroutineScope, text: String) {
    // The current time is read on every call. A rejected attempt launches nothing, and its text is
    // dropped rather than queued.
    if (throttle.tryAcquire(getTimeMillis())) {
      scope.launch(block = TextActionBlock(text, null))
    }
  }

  private fun initialBackStack(): u<Route> = bD.a(Route.SplashRoute)

  /**
   * The dialog is hidden before startUpdate runs, so it stays closed even if startUpdate throws.
   */
  private fun acceptUpdate(updater: UpdateManager, updateDialogVisible: aA<Boolean>) {
    setUpdateDialogVisible(updateDialogVisible, false)
    updater.startUpdate()
  }

  /**
   * Unlike acceptUpdate, this also sets updateDismissed, so the two paths can be told apart
   * afterwards.
   */
  private fun dismissUpdate(updateDialogVisible: aA<Boolean>, updateDismissed: aA<Boolean>) {
    setUpdateDialogVisible(updateDialogVisible, false)
    setUpdateDismissed(updateDismissed, true)
  }

  private fun openDialog(dialogVisible: aA<Boolean>) {
    setDialogVisible(dialogVisible, true)
  }

  /**
   * The dialog is hidden before function0 runs, so it stays closed even if function0 throws.
   */
  private fun dismissAndInvoke(function0: Function0<Unit>, dialogVisible: aA<Boolean>) {
    setDialogVisible(dialogVisible, false)
    function0.invoke()
  }

  private fun closeDialog(dialogVisible: aA<Boolean>) {
    setDialogVisible(dialogVisible, false)
  }

  /**
   * scope is not used; the result depends only on handle.
   */
  private fun disposeEffect(handle: EffectHandle, scope: L): K = EffectDisposal(handle)

  private fun popBackStack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  /**
   * Identical to popEntryTransition, so entering and popping look the same; keep the two in step
   * when changing either.
   */
  private fun entryTransition(scope: f_2): androidx.compose.a.o =
      androidx.compose.a.b_2.a(s.a(k.a(200, 0, null, 6, null), 0.0f, 2, null),
          s.b(k.a(200, 0, null, 6, null), 0.0f, 2, null))

  private fun popEntryTransition(scope: f_2): androidx.compose.a.o =
      androidx.compose.a.b_2.a(s.a(k.a(200, 0, null, 6, null), 0.0f, 2, null),
          s.b(k.a(200, 0, null, 6, null), 0.0f, 2, null))

  /**
   * Uses resetTo, unlike the splashToLegalConsent and splashToAuth paths, which use add and keep
   * the entry below them.
   */
  private fun splashToConversation(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun splashToLegalConsent(backStack: u<Route>) {
    // Uses add, so the previous entry stays under LegalConsentRoute.
    backStack.add(Route.LegalConsentRoute)
  }

  private fun splashToAuth(backStack: u<Route>) {
    backStack.add(Route.AuthRoute)
  }

  private fun splashToOnboarding(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  private fun splashToForceUpdate(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ForceUpdateRoute)
  }

  private fun legalConsentToConversation(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun legalConsentToAuth(backStack: u<Route>) {
    backStack.add(Route.AuthRoute)
  }

  private fun legalConsentToOnboarding(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  private fun openPremiumIntro(backStack: u<Route>) {
    backStack.add(Route.PremiumIntroRoute)
  }

  private fun premiumIntroToConversation(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun premiumIntroToAuth(backStack: u<Route>) {
    backStack.add(Route.AuthRoute)
  }

  private fun premiumIntroToOnboarding(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.OnboardingRoute)
  }

  private fun authBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun authToConversation(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun authToNeedsCustomization(backStack: u<Route>) {
    backStack.add(Route.NeedsCustomizationRoute)
  }

  private fun introToConversation(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ConversationRoute)
  }

  private fun introEntryContent(backStack: u<Route>, composer: n, changed: Int) {
    o.a(composer, "C417@25842L44,415@25656L268:App.kt")
    if (composer.a((changed and 3) != 2, changed and 1)) {
      if (o.b()) {
        o.a(650469658, changed, -1,
            "ComposableSingletons\$AppKt.lambda\$-710155370.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.NavDisplayContent.<anonymous>.<anonymous>.<anonymous> (App.kt:415)")
      }
      o.a(composer, -1963875802, "CC(remember):App.kt#9igjgp")
      // A new onContinue is built only when backStack has changed or the cached value is n.a.a().
      // Reusing an old lambda after backStack changes would navigate on the old list.
      val invalid = composer.b(backStack)
      val cached = composer.t()
      val remembered: Any?
      if (!invalid && cached !== n.a.a()) {
        remembered = cached
      } else {
        // The lambda captures the backStack passed to this call, not a later one.
        val created: Function0<Unit> = { introToConversation(backStack) }
        composer.a(created)
        remembered = created
      }
      @Suppress("UNCHECKED_CAST")
      val onContinue = remembered as Function0<Unit>
      o.a(composer)
      // The same instance is passed on every run while backStack is unchanged.
      IntroScreen.show(onContinue, null, composer, 0, 2)
      if (o.b()) {
        o.c()
      }
    } else {
      composer.o()
    }
  }

  private fun setupToTouchCheck(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.TouchCheckRoute)
  }

  private fun setupEntryContent(backStack: u<Route>, composer: n, changed: Int) {
    o.a(composer, "C429@26712L44,428@26639L155:App.kt")
    if (composer.a((changed and 3) != 2, changed and 1)) {
      if (o.b()) {
        o.a(-396094907, changed, -1,
            "ComposableSingletons\$AppKt.lambda\$-710155370.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.NavDisplayContent.<anonymous>.<anonymous>.<anonymous> (App.kt:428)")
      }
      o.a(composer, 1604887313, "CC(remember):App.kt#9igjgp")
      // Same rule as in introEntryContent: the callback is rebuilt only when backStack changes or
      // the cached value is n.a.a().
      val invalid = composer.b(backStack)
      val cached = composer.t()
      val remembered: Any?
      if (!invalid && cached !== n.a.a()) {
        remembered = cached
      } else {
        val created: Function0<Unit> = { setupToTouchCheck(backStack) }
        composer.a(created)
        remembered = created
      }
      @Suppress("UNCHECKED_CAST")
      val onContinue = remembered as Function0<Unit>
      o.a(composer)
      SetupScreen.show(onContinue, null, composer, 0, 2)
      if (o.b()) {
        o.c()
      }
    } else {
      composer.o()
    }
  }

  private fun conversationOpenPersonalization(backStack: u<Route>) {
    backStack.add(Route.PersonalizationRoute)
  }

  private fun conversationToEditProfile(backStack: u<Route>) {
    // Uses resetTo, whereas menuOpenEditProfile uses add for the same route, so back behaves
    // differently depending on the entry point.
    BackStackNavigation.resetTo(backStack, Route.EditProfileRoute)
  }

  private fun conversationToContacts(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.ContactsRoute)
  }

  private fun conversationToQuickSentences(backStack: u<Route>) {
    BackStackNavigation.resetTo(backStack, Route.QuickSentencesRoute)
  }

  private fun conversationOpenPhoneCalls(backStack: u<Route>) {
    backStack.add(Route.PhoneCallsRoute)
  }

  private fun phoneCallsBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun phoneCallsAddContact(backStack: u<Route>) {
    // AddContact() with no argument is the new-contact case; contactsEditContact passes an id to
    // the same route.
    backStack.add(Route.AddContact())
  }

  private fun phoneCallsImportContacts(backStack: u<Route>) {
    backStack.add(Route.ImportContactsRoute)
  }

  private fun phoneCallsEntryContent(backStack: u<Route>, composer: n, changed: Int) {
    o.a(composer, "C452@28390L27,455@28657L37,456@28755L39,451@28316L517:App.kt")
    if (composer.a((changed and 3) != 2, changed and 1)) {
      if (o.b()) {
        o.a(735559761, changed, -1,
            "ComposableSingletons\$AppKt.lambda\$-710155370.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.NavDisplayContent.<anonymous>.<anonymous>.<anonymous> (App.kt:451)")
      }
      // Each of the three callbacks has its own block and key, and all three depend only on
      // backStack. A new backStack rebuilds all three; an unchanged one reuses all three.
      o.a(composer, -1796668500, "CC(remember):App.kt#9igjgp")
      val backInvalid = composer.b(backStack)
      val cachedBack = composer.t()
      val rememberedBack: Any?
      if (!backInvalid && cachedBack !== n.a.a()) {
        rememberedBack = cachedBack
      } else {
        val created: Function0<Unit> = { phoneCallsBack(backStack) }
        composer.a(created)
        rememberedBack = created
      }
      @Suppress("UNCHECKED_CAST")
      val onBack = rememberedBack as Function0<Unit>
      o.a(composer)
      // Keep this key distinct from the other two blocks in this method.
      o.a(composer, -1796659946, "CC(remember):App.kt#9igjgp")
      val addInvalid = composer.b(backStack)
      val cachedAdd = composer.t()
      val rememberedAdd: Any?
      if (!addInvalid && cachedAdd !== n.a.a()) {
        rememberedAdd = cachedAdd
      } else {
        val created: Function0<Unit> = { phoneCallsAddContact(backStack) }
        composer.a(created)
        rememberedAdd = created
      }
      @Suppress("UNCHECKED_CAST")
      val onAddContact = rememberedAdd as Function0<Unit>
      o.a(composer)
      o.a(composer, -1796656808, "CC(remember):App.kt#9igjgp")
      val importInvalid = composer.b(backStack)
      val cachedImport = composer.t()
      val rememberedImport: Any?
      if (!importInvalid && cachedImport !== n.a.a()) {
        rememberedImport = cachedImport
      } else {
        val created: Function0<Unit> = { phoneCallsImportContacts(backStack) }
        composer.a(created)
        rememberedImport = created
      }
      @Suppress("UNCHECKED_CAST")
      val onImportContacts = rememberedImport as Function0<Unit>
      o.a(composer)
      // The last two arguments are 0 here, while IntroScreen and SetupScreen get 0 and 2.
      PhoneCallScreen.show(onBack, onAddContact, onImportContacts, composer, 0, 0)
      if (o.b()) {
        o.c()
      }
    } else {
      composer.o()
    }
  }

  private fun quickSentencesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun menuBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun menuOpenQuickSentences(backStack: u<Route>) {
    backStack.add(Route.QuickSentencesRoute)
  }

  private fun menuOpenSettings(backStack: u<Route>) {
    backStack.add(Route.SettingsRoute)
  }

  private fun menuOpenGeneralMemories(backStack: u<Route>) {
    backStack.add(Route.GeneralMemoriesRoute)
  }

  private fun menuOpenAccountSettings(backStack: u<Route>) {
    backStack.add(Route.AccountSettingsRoute)
  }

  private fun menuOpenEditProfile(backStack: u<Route>) {
    backStack.add(Route.EditProfileRoute)
  }

  private fun menuToTouchCheck(backStack: u<Route>) {
    // Uses resetTo, as setupToTouchCheck does, so TouchCheckRoute replaces the stack instead of
    // sitting on top of the menu.
    BackStackNavigation.resetTo(backStack, Route.TouchCheckRoute)
  }

  private fun menuOpenContacts(backStack: u<Route>) {
    backStack.add(Route.ContactsRoute)
  }

  private fun editProfileBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun editProfileOpenSettings(backStack: u<Route>) {
    backStack.add(Route.SettingsRoute)
  }

  private fun noOp() {
  }

  private fun settingsOpenVoiceSelection(backStack: u<Route>) {
    backStack.add(Route.VoiceSelectionRoute)
  }

  private fun settingsOpenAccessibility(backStack: u<Route>) {
    backStack.add(Route.AccessibilitySettingsRoute)
  }

  private fun settingsOpenCallSettings(backStack: u<Route>) {
    backStack.add(Route.CallSettingsRoute)
  }

  private fun settingsOpenDeveloper(backStack: u<Route>) {
    backStack.add(Route.DeveloperSettingsRoute)
  }

  private fun personalizationBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun personalizationOpenNeedsCustomization(backStack: u<Route>) {
    backStack.add(Route.NeedsCustomizationRoute)
  }

  private fun generalMemoriesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun settingsBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun settingsOpenAbout(backStack: u<Route>) {
    backStack.add(Route.AboutRoute)
  }

  private fun settingsOpenLicenses(backStack: u<Route>) {
    backStack.add(Route.LicensesRoute)
  }

  private fun settingsState(state: bL<SettingsUiState>): SettingsUiState = state.b()

  private fun aboutBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun licensesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun contactsBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun contactsAddContact(backStack: u<Route>) {
    backStack.add(Route.AddContact())
  }

  private fun contactsEditContact(backStack: u<Route>, contactId: String) {
    // contactId is passed on unchanged; an empty string still goes to the argument form, not to
    // AddContact().
    backStack.add(Route.AddContact(contactId))
  }

  private fun importContactsBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun importContactsAddContact(backStack: u<Route>) {
    backStack.add(Route.AddContact())
  }

  private fun importContactsEditContact(backStack: u<Route>, contactId: String) {
    backStack.add(Route.AddContact(contactId))
  }

  private fun addContactBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun accessibilityBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun callSettingsBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun developerBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceSelectionBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceSelectionOpenVoiceClone(backStack: u<Route>) {
    backStack.add(Route.VoiceCloneRoute)
  }

  private fun voiceCloneBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun voiceCloneOpenOfflineVoices(backStack: u<Route>) {
    backStack.add(Route.OfflineVoicesRoute)
  }

  private fun voiceCloneOpenPaywall(backStack: u<Route>) {
    backStack.add(Route.PaywallRoute)
  }

  private fun offlineVoicesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun paywallBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun needsCustomizationBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun categoriesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun categoriesOpenSentences(backStack: u<Route>, categoryKey: String, categoryTitle: String) {
    // Both key and title are carried in the route, so the target screen gets the title without
    // looking it up.
    backStack.add(Route.CategorySentences(categoryKey, categoryTitle))
  }

  private fun categorySentencesOpenVoiceSelection(backStack: u<Route>) {
    backStack.add(Route.VoiceSelectionRoute)
  }

  private fun categorySentencesBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }

  private fun touchCheckBack(backStack: u<Route>) {
    BackStackNavigation.popBack(backStack)
  }
}
