/*
 * Registers the app's Koin definitions and gathers them into the single module appDiModule. Each
 * provider function builds one bean and resolves its constructor arguments by type from the Koin
 * scope through get(). Firestore and remote config come straight from FirebaseProvider instead.
 * Koin registers each bean under the provider's declared return type or the explicit type
 * argument, not under the function's name. Of all the providers, only the one for
 * PrepareCallViewModel reads its injection parameters.
 */
package co.lordanex.meli

import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.domain.usecase.ProfileNameUseCases
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsViewModel
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsViewModel
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.immediate_needs.data.NeedsConfigRepositoryImpl
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsViewModel
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.feature.phonecall.gate.CallsGateViewModel
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel
import co.lordanex.meli.feature.phonecall.settings.SettingsViewModel as CallSettingsViewModel
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import co.lordanex.meli.feature.phonecall.ui.incall.InCallViewModel
import co.lordanex.meli.feature.settings.actions.SettingsResetter
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.settings.ui.SettingsViewModel
import co.lordanex.meli.prompt.remote.FirestorePromptFetcher
import co.lordanex.meli.prompt.remote.PromptFetcher
import co.lordanex.meli.prompts.PromptManager
import firebase.FirebaseProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModules {

    /**
     * With createdAtStart = false, the single here is built on its first request rather than when
     * Koin starts.
     */
    private val appModule = module(createdAtStart = false) {
        defineBeans(this)
    }

    /**
     * The definitions are added to the receiving Module, and appModule passes that same module as
     * the argument.
     */
    private fun Module.defineBeans(module: Module) {
        // Only the wallet repository is a single, shared by every caller. Each factory below
        // builds a new instance on every resolution. Inside these lambdas, this is the resolving
        // Scope and it is the caller's ParametersHolder.
        single { provideCallWalletRepository(this, it) }
        // The provider returns ContactPickerViewModel, so the factory is keyed by that type.
        factory { provideCallStateUseCase2(this, it) }
        factory { providePhoneCallUseCase(this, it) }
        // Resolving this factory needs parametersOf(contact, maxTopics). The other factories here
        // ignore their parameters.
        factory { provideCallSessionUseCase(this, it) }
        factory { provideCallConversationUseCase(this, it) }
        factory { provideCallRecordingUseCase(this, it) }
        factory { provideCallSettingsUseCase(this, it) }
        factory { provideContactsSyncUseCase(this, it) }
        factory { provideContactsLookupUseCase(this, it) }
    }

    /**
     * Firestore is obtained while the bean is built, unlike remote config. The auth and
     * entitlements providers are resolved by the constructor's parameter types.
     */
    private fun provideCallWalletRepository(scope: Scope, holder: ParametersHolder): CallWalletRepository {
        // Remote config is passed as a lambda, so FirebaseProvider.remoteConfig() runs only when the
        // repository invokes it, not while Koin builds this bean.
        return co.lordanex.meli.feature.phonecall.data.CallWalletRepository(
            firestore = FirebaseProvider.provideFirestore(),
            remoteConfigProvider = { FirebaseProvider.remoteConfig() },
            authProvider = scope.get(),
            entitlementsProvider = scope.get()
        )
    }

    /**
     * The declared return type is CallsGateViewModel, so consumers must request that class to get
     * this factory's result.
     */
    private fun providePhoneCallUseCase(scope: Scope, holder: ParametersHolder): CallsGateViewModel {
        return CallsGateViewModel(
            callRepository = scope.get(),
            settingsRepository = scope.get(),
            billingRepository = scope.get(),
            analytics = scope.get(),
            entitlements = scope.get()
        )
    }

    /**
     * The returned ContactDetailsViewModel is what the factory registers, keyed by that class.
     */
    private fun provideContactsSyncUseCase(scope: Scope, holder: ParametersHolder): ContactDetailsViewModel {
        return ContactDetailsViewModel(
            contactRepository = scope.get(),
            photoRepository = scope.get()
        )
    }

    /**
     * The four dependencies are resolved in order when the factory runs, and any undefined type
     * fails that resolution.
     */
    private fun provideContactsLookupUseCase(scope: Scope, holder: ParametersHolder): ImportContactsViewModel {
        return ImportContactsViewModel(
            repository = scope.get(),
            saveContactUseCase = scope.get(),
            selectionStore = scope.get(),
            updateContactImageUseCase = scope.get()
        )
    }

    private fun provideCallStateUseCase2(scope: Scope, holder: ParametersHolder): ContactPickerViewModel {
        return ContactPickerViewModel(
            contactRepository = scope.get(),
            phoneCallRepository = scope.get(),
            entitlementChecker = scope.get(),
            settingsRepository = scope.get(),
            contactSearchSource = scope.get()
        )
    }

    private fun provideCallSessionUseCase(scope: Scope, holder: ParametersHolder): PrepareCallViewModel {
        // Both injection parameters are read before any dependency is resolved
        val contact: ContactPerson = holder.component1()
        // The caller must pass exactly (contact, maxTopics) in this order, for example
        // parametersOf(contact, 3). A missing or mistyped value fails when this view model is
        // created, not when it is first used.
        val maxTopics: Int = holder.component2()
        // The contact and topic limit are passed through unchanged, and the other five arguments
        // come from the scope.
        return PrepareCallViewModel(
            contact = contact,
            phoneCall = scope.get(),
            callSessions = scope.get(),
            billing = scope.get(),
            userProfile = scope.get(),
            analytics = scope.get(),
            maxTopics = maxTopics
        )
    }

    /**
     * CallSettingsViewModel is the imported alias for the phone-call settings view model, which is
     * a different class from the settings screen's SettingsViewModel bound in settingsModule.
     */
    private fun provideCallSettingsUseCase(scope: Scope, holder: ParametersHolder): CallSettingsViewModel {
        return CallSettingsViewModel(
            repository = scope.get()
        )
    }

    private fun provideCallConversationUseCase(scope: Scope, holder: ParametersHolder): InCallViewModel {
        return InCallViewModel(
            callRepository = scope.get(),
            conversationRepository = scope.get(),
            callUseCase = scope.get(),
            settingsStore = scope.get()
        )
    }

    private fun provideCallRecordingUseCase(scope: Scope, holder: ParametersHolder): CallSummaryViewModel {
        return CallSummaryViewModel(
            phoneCallManager = scope.get(),
            repository = scope.get()
        )
    }

    /**
     * Each scope.get() resolves by its declared type, so every dependency type here must be
     * defined in a loaded module. The conversation module binds it as a single, so every request
     * shares one manager.
     */
    private fun provideConversationUseCase(scope: Scope, holder: ParametersHolder): ConversationAgentManager {
        // The argument named scope is resolved as a bean of that parameter's type and is not the
        // Koin Scope passed into this function.
        return ConversationAgentManager(
            realtimeTokenProvider = scope.get(),
            audioPlayer = scope.get(),
            userProfileRepository = scope.get(),
            settingsRepository = scope.get(),
            analytics = scope.get(),
            ivritTranscriberFactory = scope.get(),
            languageController = scope.get(),
            scope = scope.get(),
            audioFocusController = scope.get(),
            audioFocusRequester = scope.get(),
            stateSource = scope.get(),
        )
    }

    /**
     * No createdAtStart is given, so the module default applies and these singles are built lazily
     * on first request.
     */
    private val conversationModule = module {
        // Each request creates a ConversationViewModel. The params are forwarded, but
        // provideConversationHandler never reads them.
        viewModel<ConversationViewModel> { params ->
            provideConversationHandler(params)
        }

        // Every positional get() takes its type from the constructor parameter at that position,
        // so all sixteen constructor parameter types must be defined in a loaded module.
        single<ConversationOrchestrator> {
            ConversationOrchestrator(
                get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // Nine dependencies are resolved the same way, by the types of the constructor's
        // parameters in order.
        single<AudioTtsManager> {
            AudioTtsManager(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // ContactFlowManager takes no dependencies, and the nullable type argument only changes
        // the declared type of the definition.
        single<ContactFlowManager?> { ContactFlowManager() }
        single<ResponseFlowManager?> {
            ResponseFlowManager(get(), get(), get(), get(), get(), get(), get())
        }
        // The single reuses the same provider style as appModule and passes this Scope and the
        // parameters.
        single<ConversationAgentManager?> { provideConversationUseCase(this, it) }
        // The EnergyAnalyzer single takes no dependencies and is keyed by its own class.
        single { EnergyAnalyzer() }
    }

    private val firestoreLocalModule = module {
        // The local prompt store has one dependency, which is resolved by the type of its
        // constructor parameter.
        single<co.lordanex.meli.prompt.storage.PromptLocalStore?> {
            co.lordanex.meli.prompt.storage.PromptLocalStore(get())
        }
    }

    private val firestoreRemoteModule = module {
            // Callers request PromptFetcher and receive the Firestore-backed implementation.
            single<PromptFetcher> { provideFirestoreDataSource(it) }
        }

    private val firestoreRepoModule = module {
        // PromptManager resolves its firestoreSource and promptStore by type, along with a prompt
        // generator.
        single<PromptManager> { provideMessageRepository(it) }
    }

    private val userProfileDomainModule = module {
        // The use case is built once from the profile and account repositories and then shared.
        single<ProfileNameUseCase> { provideUserDomainService(it) }
    }

    private val syncUseCaseModule = module {
        // The single is keyed by ProfileNameUseCases, a separate type from the ProfileNameUseCase
        // above.
        single<ProfileNameUseCases> { provideSyncUseCase(it) }
    }


    private val settingsModule = module {
        // SettingsStore is backed by SettingsRepository, and provideSettingsUseCase resolves the
        // store from this definition.
        single<SettingsStore?> { provideSettingsRepository(it) }
        single { provideSettingsUseCase(it) }
        // SettingsViewModel is a single here, so every request shares one instance instead of one
        // per screen.
        single<SettingsViewModel?> { provideSettingsViewModel(it) }
    }

    private val immediateNeedsModule = module {
        single<NeedsConfigRepository> { provideImmediateNeedsRepository(it) }
        // The two viewModel definitions are keyed by the return types their providers infer:
        // ImmediateNeedsViewModel and NeedsCustomizationViewModel.
        viewModel { provideImmediateNeedsUseCase(it) }
        viewModel { provideImmediateNeedsInteractor(it) }
    }

    /**
     * Positional arguments follow named ones, so userProfileRepository, configProvider and
     * settingsRepository must keep their declared positions in the constructor for this call to
     * compile.
     */
    private fun Scope.provideConversationHandler(params: ParametersHolder): ConversationViewModel =
    ConversationViewModel(
        get(), get(), get(), get(), get(), get(),
        userProfileRepository = get(),
        configProvider = get(),
        settingsRepository = get(),
        get(), get(), get(), get(),
        contactsRepository = get(),
    )

    /**
     * Firestore comes directly from FirebaseProvider, and the user provider is resolved by type.
     */
    private fun Scope.provideFirestoreDataSource(params: ParametersHolder): PromptFetcher =
    FirestorePromptFetcher(
        FirebaseProvider.firestore(),
        userProvider = get(),
    )

    private fun Scope.provideMessageRepository(params: ParametersHolder): PromptManager =
        PromptManager(
            firestoreSource = get(),
            promptStore = get(),
            promptGenerator = get(),
        )

    private fun Scope.provideUserDomainService(params: ParametersHolder): ProfileNameUseCase =
        ProfileNameUseCase(
            profileRepository = get(),
            accountRepository = get(),
        )

    private fun Scope.provideSyncUseCase(params: ParametersHolder): ProfileNameUseCases =
        ProfileNameUseCases(
            profileRepository = get(),
        )

    /**
     * The two positional get() calls take their types from SettingsRepository's first two
     * constructor parameters, and Firestore fills the third.
     */
    private fun Scope.provideSettingsRepository(params: ParametersHolder): SettingsStore =
        SettingsRepository(get(), get(), FirebaseProvider.firestore())

    /**
     * The store argument resolves the SettingsStore defined just above in the same module.
     */
    private fun Scope.provideSettingsUseCase(params: ParametersHolder): SettingsResetter =
        SettingsResetter(store = get())

    /**
     * The view model depends on eleven beans. Ten of them use get() and fail the resolution if
     * undefined.
     */
    private fun Scope.provideSettingsViewModel(params: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            settingsRepository = get(),
            signOutUseCase = get(),
            authRepository = get(),
            appConfig = get(),
            accountRepository = get(),
            conversationStore = get(),
            conversationRepository = get(),
            applicationScope = get(),
            conversationUseCase = getOrNull(),
            notificationManager = get(),
            notificationChannels = get(),
        )

    /**
     * The repository gets Firestore directly, and its auth session and settings provider are
     * resolved by type.
     */
    private fun Scope.provideImmediateNeedsRepository(params: ParametersHolder): NeedsConfigRepository =
        NeedsConfigRepositoryImpl(
            firestore = FirebaseProvider.firestore(),
            authSession = get(),
            settingsProvider = get(),
        )

    /**
     * This provider needs sentence storage, a save use case and the needs repository bound in the
     * same module.
     */
    private fun Scope.provideImmediateNeedsUseCase(params: ParametersHolder): ImmediateNeedsViewModel =
        ImmediateNeedsViewModel(
            sentenceRepository = get(),
            saveSentencesUseCase = get(),
            needsRepository = get(),
        )

    /**
     * The repository argument is resolved by the constructor's parameter type when each view model
     * is created.
     */
    private fun Scope.provideImmediateNeedsInteractor(params: ParametersHolder): NeedsCustomizationViewModel =
        NeedsCustomizationViewModel(
            repository = get(),
        )

    /**
     * All of this object's modules as one, so initKoin loads them with the other modules. Declared
     * last, as the modules it includes must be initialised first.
     */
    val appDiModule = module {
        // Loading appDiModule loads all nine modules. No type is defined in more than one of them,
        // so their order does not decide which definition wins.
        includes(
            appModule,
            conversationModule,
            firestoreLocalModule,
            firestoreRemoteModule,
            firestoreRepoModule,
            userProfileDomainModule,
            syncUseCaseModule,
            settingsModule,
            immediateNeedsModule,
        )
    }
}
