package co.lordanex.meli

import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.contactimport2.ImportContactsViewModel
import co.lordanex.meli.feature.contacts.ui.enrichment.ContactDetailsViewModel
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.phonecall.calling.CallWalletRepository
import co.lordanex.meli.feature.phonecall.gate.CallsGateViewModel
import co.lordanex.meli.feature.phonecall.ui.incall.InCallViewModel
import co.lordanex.meli.feature.phonecall.picker.ContactPickerViewModel
import co.lordanex.meli.feature.phonecall.prepare.PrepareCallViewModel
import co.lordanex.meli.feature.phonecall.settings.SettingsViewModel
import co.lordanex.meli.feature.phonecall.summary.CallSummaryViewModel
import firebase.FirebaseProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModules {

    /**
     * With createdAtStart off, even the single wallet repository is built on first request rather
     * than when Koin starts.
     */
    private val appModule = module(createdAtStart = false) {
        defineBeans(this)
    }

    private fun Module.defineBeans(module: Module) {
        // As a single, one wallet repository instance is shared by every view model that injects
        // CallWalletRepository.
        single { provideCallWalletRepository(this, it) }
        // Every definition below is a factory, so each injection builds a fresh instance and no
        // state carries over between screens.
        factory { provideCallStateUseCase2(this, it) }
        factory { providePhoneCallUseCase(this, it) }
        factory { provideCallSessionUseCase(this, it) }
        factory { provideCallConversationUseCase(this, it) }
        factory { provideCallRecordingUseCase(this, it) }
        factory { provideCallSettingsUseCase(this, it) }
        factory { provideContactsSyncUseCase(this, it) }
        factory { provideContactsLookupUseCase(this, it) }
        factory { provideConversationUseCase(this, it) }
    }

    private fun provideCallWalletRepository(scope: Scope, holder: ParametersHolder): CallWalletRepository {
        // Remote config is passed as a lambda, so FirebaseProvider.remoteConfig() runs only when the
        // repository invokes it, not while Koin builds this bean.
        return co.lordanex.meli.feature.phonecall.data.FirestoreCallWalletRepository(
            firestore = FirebaseProvider.provideFirestore(),
            remoteConfig = { FirebaseProvider.remoteConfig() },
            authProvider = scope.get(),
            entitlementSource = scope.get()
        )
    }

    private fun providePhoneCallUseCase(scope: Scope, holder: ParametersHolder): CallsGateViewModel {
        return CallsGateViewModel(
            callWallet = scope.get(),
            settings = scope.get(),
            billing = scope.get(),
            eventTracker = scope.get(),
            entitlementSource = scope.get()
        )
    }

    private fun provideContactsSyncUseCase(scope: Scope, holder: ParametersHolder): ContactDetailsViewModel {
        return ContactDetailsViewModel(
            contacts = scope.get(),
            updateContactImage = scope.get()
        )
    }

    private fun provideContactsLookupUseCase(scope: Scope, holder: ParametersHolder): ImportContactsViewModel {
        return ImportContactsViewModel(
            contacts = scope.get(),
            saveContact = scope.get(),
            selectionStore = scope.get(),
            updateContactImage = scope.get()
        )
    }

    /**
     * This builds the contact picker view model, which shares the selection store dependency with
     * ImportContactsViewModel.
     */
    private fun provideCallStateUseCase2(scope: Scope, holder: ParametersHolder): ContactPickerViewModel {
        return ContactPickerViewModel(
            contacts = scope.get(),
            callStarter = scope.get(),
            entitlementGuard = scope.get(),
            settingsStore = scope.get(),
            selectionStore = scope.get()
        )
    }

    private fun provideCallSessionUseCase(scope: Scope, holder: ParametersHolder): PrepareCallViewModel {
        // Both injection parameters are read before any dependency is resolved
        val contact: ContactPerson = holder.component1()
        // The caller must pass exactly (contact, credit) in this order, for example
        // parametersOf(contact, 250). A missing or mistyped value fails when this view model is
        // created, not when it is first used.
        val initialCreditCents: Int = holder.component2()
        return PrepareCallViewModel(
            contact = contact,
            callStarter = scope.get(),
            callWallet = scope.get(),
            billing = scope.get(),
            languageController = scope.get(),
            eventTracker = scope.get(),
            initialCreditCents = initialCreditCents
        )
    }

    private fun provideCallSettingsUseCase(scope: Scope, holder: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            settingsStore = scope.get()
        )
    }

    private fun provideCallConversationUseCase(scope: Scope, holder: ParametersHolder): InCallViewModel {
        return InCallViewModel(
            phoneCallManager = scope.get(),
            responseFlowManager = scope.get(),
            callService = scope.get(),
            settingsStore = scope.get()
        )
    }

    private fun provideCallRecordingUseCase(scope: Scope, holder: ParametersHolder): CallSummaryViewModel {
        return CallSummaryViewModel(
            phoneCallManager = scope.get(),
            textTranslator = scope.get()
        )
    }

    /**
     * Each scope.get() resolves by its declared type, so every dependency type here must be
     * defined in a loaded module. Being a factory, each request builds a separate manager.
     */
    private fun provideConversationUseCase(scope: Scope, holder: ParametersHolder): ConversationAgentManager {
        return ConversationAgentManager(
            realtimeTokenProvider = scope.get(),
            audioPlayer = scope.get(),
            userProfileRepository = scope.get(),
            settingsStore = scope.get(),
            eventTracker = scope.get(),
            transcriberFactory = scope.get(),
            languageController = scope.get(),
            appScope = scope.get(),
            audioFocusController = scope.get(),
            audioFocusRequester = scope.get(),
            stateSource = scope.get(),
        )
    }
}
