/*
 * Starts the app's Koin graph with overriding off, then builds every type the screens request and
 * every type the graph binds. The test fails if the start throws or any of those types cannot be
 * resolved. setUp points user.home and the meli.firebase.dir property at a fresh temporary
 * directory before the start, so anything the graph writes there stays out of the real home.
 * tearDown stops Koin, restores the properties and deletes the directory.
 */
package co.lordanex.meli

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.billing.BillingRepository
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.core.eyetracking.EyeTrackingManager
import co.lordanex.meli.core.interaction.FeedbackListener
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckViewModel
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckViewModel2
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.account.ui.AccountSettingsViewModel
import co.lordanex.meli.feature.account.ui.EditProfileViewModel
import co.lordanex.meli.feature.account.ui.OfflineVoicesViewModel
import co.lordanex.meli.feature.account.ui.PersonalizationViewModel
import co.lordanex.meli.feature.account.ui.VoiceSelectionViewModel
import co.lordanex.meli.feature.auth.email.AuthViewModel
import co.lordanex.meli.feature.auth.email.EmailAuthViewModel
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.contacts.addcontact.ContactEditorViewModel
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsViewModel
import co.lordanex.meli.feature.contacts.details.ContactsViewModel
import co.lordanex.meli.feature.contacts.list.ContactsListViewModel
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsViewModel
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.general_memories.ui.GeneralMemoriesViewModel
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsViewModel
import co.lordanex.meli.feature.notifications.data.DeepLinkRelay
import co.lordanex.meli.feature.onboarding.ui.OnboardingViewModel
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.gate.CallsGateViewModel
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import co.lordanex.meli.feature.phonecall.ui.incall.InCallViewModel
import co.lordanex.meli.feature.premium.ui.PremiumIntroViewModel
import co.lordanex.meli.feature.realtimeAgent.RealtimeAgent
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.splash.SplashViewModel
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import co.lordanex.meli.legal.ui.LegalConsentViewModel
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertNotNull
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf

/** The app's one Koin start: every type is bound once, and every binding and request resolves. */
class KoinStartTest {
    /**
     * Recreated for each test in setUp.
     */
    private lateinit var dir: File
    /**
     * Read when the test class is constructed, before setUp overwrites the property, so tearDown
     * can put the real value back.
     */
    private val home = System.getProperty("user.home")

    /** What the screens ask for with koinViewModel(), koinInject() and scope.get(). */
    private val requested = listOf(
        SplashViewModel::class, LegalConsentViewModel::class, AuthViewModel::class, EmailAuthViewModel::class,
        OnboardingViewModel::class, PremiumIntroViewModel::class, ConversationViewModel::class,
        ImmediateNeedsViewModel::class, NeedsCustomizationViewModel::class, AccountSettingsViewModel::class,
        EditProfileViewModel::class, PersonalizationViewModel::class, VoiceSelectionViewModel::class,
        OfflineVoicesViewModel::class, VoiceCloneViewModel::class, TouchCheckViewModel::class,
        TouchCheckViewModel2::class, co.lordanex.meli.feature.settings.ui.SettingsViewModel::class,
        co.lordanex.meli.feature.phonecall.settings.SettingsViewModel::class, ContactsListViewModel::class,
        ContactEditorViewModel::class, ContactsViewModel::class, ContactDetailsViewModel::class,
        ImportContactsViewModel::class, GeneralMemoriesViewModel::class,
        co.lordanex.meli.feature.quick_sentences.ui.list.QuickSentencesViewModel::class,
        co.lordanex.meli.feature.quick_sentences.category.QuickSentencesViewModel::class,
        CallsGateViewModel::class, ContactPickerViewModel::class, PrepareCallViewModel::class,
        InCallViewModel::class, CallSummaryViewModel::class, PhoneCallManager::class, CallWalletRepository::class,
        ConversationAgentManager::class, UserProfileRepository::class, SettingsStore::class, EventTracker::class,
        SelectionStore::class, UpdateController::class, BillingRepository::class, EntitlementSource::class,
        LanguageController::class, AuthProvider::class, DeepLinkRelay::class, FeedbackListener::class,
        EyeTrackingManager::class,
    )

    @BeforeTest
    fun setUp() {
        // A new directory for each test, so files from one run cannot be seen by the next.
        dir = Files.createTempDirectory("koin").toFile()
        // Both properties are set before initKoin runs, so any binding that reads them during
        // construction sees the temporary paths.
        System.setProperty("meli.firebase.dir", File(dir, "firebase").path)
        System.setProperty("user.home", dir.path)
    }

    @AfterTest
    fun tearDown() {
        // Clears the global Koin context started by initKoin, so the next test's start does not
        // find one already running.
        stopKoin()
        // Removed rather than restored: the test treats the property as unset before it ran.
        System.clearProperty("meli.firebase.dir")
        System.setProperty("user.home", home)
        // Deleted last, after nothing points at the directory any more.
        dir.deleteRecursively()
    }

    /**
     * instanceRegistry is internal Koin API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun initKoinBindsEveryTypeOnceAndBuildsIt() {
        // With overriding off, a type bound by two loaded modules makes the start throw.
        val koin = initKoin { allowOverride(false) }.koin
        // Takes the primary type of each registered definition. The set checked below is the union
        // of these types and the requested ones, deduplicated so a type that is both requested and
        // bound is built once. RealtimeAgent is left out.
        val bound = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }
        // RealtimeAgent is built per session by TranscriberFactory with the agent manager's
        // listener; nothing asks Koin for one.
        for (type in (requested + bound).distinct() - RealtimeAgent::class) {
            // This is the one type resolved with parameters: a ContactPerson and the Int 3, passed
            // through parametersOf. Every other type is resolved with none.
            val instance: Any = if (type == PrepareCallViewModel::class) {
                koin.get(type, null) { parametersOf(ContactPerson(name = "Dana"), 3) }
            } else {
                // A null qualifier asks for the unnamed binding. A missing definition, or a
                // dependency that cannot be built, throws and fails the test.
                koin.get(type, null)
            }
            // Names the type in the failure message.
            assertNotNull(instance, "$type")
        }
    }
}
