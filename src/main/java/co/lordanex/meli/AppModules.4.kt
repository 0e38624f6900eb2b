package co.lordanex.meli

import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.domain.usecase.ProfileNameUseCases
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.ui.ConversationViewModel
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.data.NeedsConfigRepositoryImpl
import co.lordanex.meli.feature.immediate_needs.ui.ImmediateNeedsViewModel
import co.lordanex.meli.feature.settings.actions.SettingsResetter
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.settings.ui.SettingsViewModel
import co.lordanex.meli.prompt.remote.FirestorePromptFetcher
import co.lordanex.meli.prompt.remote.PromptFetcher
import co.lordanex.meli.prompts.PromptManager
import firebase.FirebaseProvider
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModules {
    private val conversationModule = module {
        viewModel<ConversationViewModel> { params ->
            provideConversationHandler(params)
        }

        // Every dependency is resolved by type through get(), so the graph needs exactly one
        // definition per constructor parameter type.
        single<ConversationOrchestrator> { ConversationOrchestrator(get(), get(), get(), get(), get()) }
        // Koin keys a definition by its class, so the nullable type argument still registers the
        // definition for plain get() of that class.
        single<FixedResponseTtsManager?> { FixedResponseTtsManager(get(), get(), get()) }
        single<AudioTtsManager> { AudioTtsManager(get(), get(), get(), get(), get(), get(), get()) }
        single<ContactFlowManager?> { ContactFlowManager(get(), get(), get(), get()) }
        single<ResponseFlowManager?> { ResponseFlowManager(get()) }
        single<ConversationAgentManager?> { ConversationAgentManager(get(), get(), get()) }
        single { EnergyAnalyzer() }
    }

    private val firestoreLocalModule = module {
        single<co.lordanex.meli.prompt.storage.PromptLocalStore?> {
            co.lordanex.meli.prompt.storage.PromptLocalStoreImpl(get(), get())
        }
    }

    private val firestoreRemoteModule = module {
            // it is the ParametersHolder from the caller. The provide functions ignore it, and a
            // single is built only once anyway.
            single<PromptFetcher> { provideFirestoreDataSource(it) }
        }

    private val firestoreRepoModule = module {
        single<PromptManager> { provideMessageRepository(it) }
    }

    private val userProfileDomainModule = module {
        single<ProfileNameUseCase> { provideUserDomainService(it) }
    }

    private val syncUseCaseModule = module {
        single<ProfileNameUseCases> { provideSyncUseCase(it) }
    }


    private val settingsModule = module {
        single<SettingsStore?> { provideSettingsRepository(it) }
        // The bound type is inferred from the return type, SettingsResetter.
        single { provideSettingsUseCase(it) }
        // Declared as a single rather than a viewModel, so every lookup returns the same instance,
        // which is not tied to a screen's ViewModelStore.
        single<SettingsViewModel?> { provideSettingsViewModel(it) }
    }

    private val immediateNeedsModule = module {
        single<NeedsConfigRepository> { provideImmediateNeedsRepository(it) }
        // Bound under the inferred ImmediateNeedsViewModel type; each ViewModelStore owner gets
        // its own instance.
        viewModel { provideImmediateNeedsUseCase(it) }
        viewModel { provideImmediateNeedsInteractor(it) }
    }

    /**
     * The positional arguments fill the constructor's parameters in declared order. The named ones
     * must stay in their own declared slots, or the positional arguments after them will no longer
     * compile.
     */
    private fun Scope.provideConversationHandler(params: ParametersHolder): ConversationViewModel =
    ConversationViewModel(
        get(), get(), get(), get(), get(), get(),
        observeProfile = get(),
        profileName = get(),
        settings = get(),
        get(), get(), get(), get(),
        selectionStore = get(),
    )

    /**
     * Firestore comes from FirebaseProvider directly, not from the Koin graph, so overriding a
     * Firestore definition in a test module does not reach this fetcher.
     */
    private fun Scope.provideFirestoreDataSource(params: ParametersHolder): PromptFetcher =
    FirestorePromptFetcher(
        FirebaseProvider.firestore(),
        authProvider = get(),
    )

    private fun Scope.provideMessageRepository(params: ParametersHolder): PromptManager =
        PromptManager(
            remote = get(),
            localStore = get(),
            promptService = get(),
        )

    private fun Scope.provideUserDomainService(params: ParametersHolder): ProfileNameUseCase =
        ProfileNameUseCase(
            syncUseCase = get(),
            observeUseCase = get(),
        )

    private fun Scope.provideSyncUseCase(params: ParametersHolder): ProfileNameUseCases =
        ProfileNameUseCases(
            repository = get(),
        )

    private fun Scope.provideSettingsRepository(params: ParametersHolder): SettingsStore =
        SettingsRepository(authProvider = get())

    private fun Scope.provideSettingsUseCase(params: ParametersHolder): SettingsResetter =
        SettingsResetter(repository = get())

    /**
     * getOrNull passes null when no ttsPlayer definition is loaded. Every other get() here throws
     * on first resolution if its type has no definition.
     */
    private fun Scope.provideSettingsViewModel(params: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            settingsRepository = get(),
            signOutUseCase = get(),
            deleteAccountUseCase = get(),
            observeUserProfileUseCase = get(),
            userProfileRepository = get(),
            resetMessages = get(),
            fixedResponseTtsManager = get(),
            scope = get(),
            ttsPlayer = getOrNull(),
            pushRegistrar = get(),
            pushUnregistrar = get(),
        )

    private fun Scope.provideImmediateNeedsRepository(params: ParametersHolder): NeedsConfigRepository =
        NeedsConfigRepositoryImpl(
            firestore = FirebaseProvider.firestore(),
            authProvider = get(),
            languageController = get(),
        )

    private fun Scope.provideImmediateNeedsUseCase(params: ParametersHolder): ImmediateNeedsViewModel =
        ImmediateNeedsViewModel(
            repository = get(),
            quickSentencesTtsManager = get(),
            needsConfigRepository = get(),
        )

    private fun Scope.provideImmediateNeedsInteractor(params: ParametersHolder): NeedsCustomizationViewModel =
        NeedsCustomizationViewModel(
            configRepository = get(),
        )

}
