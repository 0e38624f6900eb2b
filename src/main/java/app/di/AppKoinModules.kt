/*
 * Registers, in one Koin module, the user-profile, voice-selection, touch-check and onboarding
 * objects, and builds each through a private function that receives the resolving Scope and pulls
 * constructor arguments from it by type. Two definitions are singles: the profile repository and
 * the touch-check history repository. Every other definition is a factory that creates a new
 * instance on each resolution. Types such as AuthProvider, SettingsStore, SpeechRepository and
 * AudioPlayer are resolved here but not declared here, so the Koin application must register them
 * before these definitions are requested. Firestore and storage handles come straight from
 * FirebaseProvider, not from Koin.
 */
package app.di

import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.EntitlementSource
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryRepository
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckViewModel2
import co.lordanex.meli.feature.accessibility.touchcheck.TouchCheckViewModel
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.account.domain.usecase.AcceptLegalTermsUseCase
import co.lordanex.meli.feature.account.domain.usecase.DeleteUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.ObserveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.UpdateTimezoneUseCase
import co.lordanex.meli.feature.account.domain.usecase.UploadAvatarUseCase
import co.lordanex.meli.feature.account.ui.AccountSettingsViewModel
import co.lordanex.meli.feature.account.ui.EditProfileViewModel
import co.lordanex.meli.feature.account.ui.OfflineVoicesViewModel
import co.lordanex.meli.feature.account.ui.PersonalizationViewModel
import co.lordanex.meli.feature.account.ui.VoiceSelectionViewModel
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.auth.signout.SignOutUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsPlayer
import co.lordanex.meli.feature.importmode.voice.PlayVoiceSampleUseCase
import co.lordanex.meli.feature.importmode.voice.PreFetchVoiceSamplesUseCase
import co.lordanex.meli.feature.importmode.voice.SpeakingStylePromptBuilder
import co.lordanex.meli.feature.importmode.voice.VoiceCatalog
import co.lordanex.meli.feature.onboarding.ui.OnboardingViewModel
import co.lordanex.meli.feature.settings.repository.SettingsStore
import co.lordanex.meli.feature.voiceclone.domain.repository.VoiceCloneRepository
import firebase.FirebaseProvider
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With createdAtStart = false, the singles are built lazily on first request rather than when Koin
 * starts.
 */
private val accountModule = module(createdAtStart = false) {
    // This one ProfileRepositoryImpl is built once and reused by every definition that resolves
    // UserProfileRepository.
    single { createAccountRepository(this) }

    // Use case to load profile state.
    factory { createAccountUseCase(this) }

    // Use cases for observing, saving, uploading and deletion.
    factory { createAccountDeleteUseCase(this) }
    factory { createAccountUpdateUseCase(this) }
    factory { createAccountLinkUseCase(this) }
    factory { createAccountSettingsUseCase(this) }

    // This builder returns UpdateTimezoneUseCase, and nothing in this module consumes it.
    factory { createAccountValidator(this) }
    // The argument type of get() is inferred from the constructor's parameter, so that signature
    // decides which definition is resolved.
    factory { AcceptLegalTermsUseCase(get()) }

    // VoiceCatalog and SpeakingStylePromptBuilder need nothing from the scope, but as factories
    // each consumer still receives its own instance.
    factory { createAccountDataSource(this) }
    factory { createAccountStore(this) }
    // As a factory, VoiceSelectionViewModel and OnboardingViewModel each get a separate
    // PlayVoiceSampleUseCase rather than a shared one.
    factory { createConversationSyncUseCase(this) }
    factory { createConversationStore(this) }

    // View models are plain factories here, so each get() returns a new instance and the caller
    // owns its lifetime.
    factory { createAccountViewModelUseCases(this) }
    factory { createAccountSignInUseCase(this) }
    factory { createAccountPrivacyUseCase(this) }

    // Single, so TouchCheckViewModel and TouchCheckViewModel2 both work through the same
    // repository instance.
    single { createAccessibilityRepository(this) }
    // Both touch-check view models resolve the single history repository declared just above.
    factory { createAccessibilityUseCase(this) }
    factory { createAccessibilityPreferences(this) }
    factory { createAccountProfileUseCase(this) }
    // OfflineVoicesViewModel can be built even when no TtsPlayer is registered.
    factory { createAccountConversationLinker(this) }
    factory { createContactsSyncUseCase(this) }
}

/**
 * Each call returns the same Module object.
 */
fun getModule(): Module = accountModule

/**
 * Because this is wired as a single, the Firebase handles are fetched once, on first resolution,
 * and they cannot be replaced through a Koin override.
 */
private fun createAccountRepository(scope: Scope): UserProfileRepository =
    ProfileRepositoryImpl(
        firestore = FirebaseProvider.firestore(),
        storage = FirebaseProvider.storage(),
        authRepository = scope.get<AuthProvider>(),
    )

/**
 * scope.get() with no type argument takes its type from the constructor parameter.
 */
private fun createAccountUseCase(scope: Scope): GetUserProfileUseCase =
    GetUserProfileUseCase(scope.get())

/**
 * Returns ObserveUserProfileUseCase, which AccountSettingsViewModel receives as accountRepository.
 */
private fun createAccountDeleteUseCase(scope: Scope): ObserveUserProfileUseCase =
    ObserveUserProfileUseCase(scope.get())

/**
 * SaveUserProfileUseCase feeds EditProfileViewModel, PersonalizationViewModel and
 * OnboardingViewModel.
 */
private fun createAccountUpdateUseCase(scope: Scope): SaveUserProfileUseCase =
    SaveUserProfileUseCase(scope.get())

/**
 * Returns UploadAvatarUseCase, which EditProfileViewModel receives as uploadImageUseCase.
 */
private fun createAccountLinkUseCase(scope: Scope): UploadAvatarUseCase =
    UploadAvatarUseCase(scope.get())

/**
 * Returns DeleteUserProfileUseCase, which EditProfileViewModel receives as removeImageUseCase.
 */
private fun createAccountSettingsUseCase(scope: Scope): DeleteUserProfileUseCase =
    DeleteUserProfileUseCase(scope.get())

private fun createAccountValidator(scope: Scope): UpdateTimezoneUseCase =
    UpdateTimezoneUseCase(scope.get())

/**
 * The scope parameter is unused because VoiceCatalog takes no arguments; VoiceSelectionViewModel
 * uses the result as voiceListSource and OnboardingViewModel as languageMapper.
 */
private fun createAccountDataSource(scope: Scope): VoiceCatalog =
    VoiceCatalog()

/**
 * SpeakingStylePromptBuilder is consumed only by OnboardingViewModel, as its promptBuilder.
 */
private fun createAccountStore(scope: Scope): SpeakingStylePromptBuilder =
    SpeakingStylePromptBuilder()

/**
 * Explicit type arguments pin each resolution to a type, so the PlaybackGate definition is what
 * arrives as taskScheduler.
 */
private fun createConversationSyncUseCase(scope: Scope): PlayVoiceSampleUseCase =
    PlayVoiceSampleUseCase(
        sampleRepository = scope.get<SpeechRepository>(),
        audioPlayer = scope.get<AudioPlayer>(),
        taskScheduler = scope.get<PlaybackGate>(),
    )

/**
 * VoiceSelectionViewModel receives the result as voiceBatchSaver, and OnboardingViewModel receives
 * it as imageUploader.
 */
private fun createConversationStore(scope: Scope): PreFetchVoiceSamplesUseCase =
    PreFetchVoiceSamplesUseCase(scope.get())

/**
 * Only ObserveUserProfileUseCase comes from this module; if any of the other five types is
 * unregistered, building this view model throws at resolution.
 */
private fun createAccountViewModelUseCases(scope: Scope): AccountSettingsViewModel =
    AccountSettingsViewModel(
        accountRepository = scope.get<ObserveUserProfileUseCase>(),
        authRepository = scope.get<SignOutUseCase>(),
        conversationRepository = scope.get<PromptService>(),
        sessionStore = scope.get<AuthProvider>(),
        settingsRepository = scope.get<SettingsStore>(),
        entitlementsProvider = scope.get<EntitlementSource>(),
    )

/**
 * All four arguments are factories from this module, so each view model gets fresh use case
 * instances.
 */
private fun createAccountSignInUseCase(scope: Scope): EditProfileViewModel =
    EditProfileViewModel(
        getProfileUseCase = scope.get<GetUserProfileUseCase>(),
        saveProfileUseCase = scope.get<SaveUserProfileUseCase>(),
        uploadImageUseCase = scope.get<UploadAvatarUseCase>(),
        removeImageUseCase = scope.get<DeleteUserProfileUseCase>(),
    )

/**
 * LanguageController is resolved from outside this module and is also required by
 * OnboardingViewModel.
 */
private fun createAccountPrivacyUseCase(scope: Scope): PersonalizationViewModel =
    PersonalizationViewModel(
        getUserProfileUseCase = scope.get<GetUserProfileUseCase>(),
        saveUserProfileUseCase = scope.get<SaveUserProfileUseCase>(),
        settingsRepository = scope.get<SettingsStore>(),
        languageController = scope.get<LanguageController>(),
    )

/**
 * The fully qualified name selects the data-layer class, which shares its simple name with the
 * imported domain type used as the return type.
 */
private fun createAccessibilityRepository(scope: Scope): TouchCheckHistoryRepository =
    co.lordanex.meli.feature.accessibility.data.TouchCheckHistoryRepository(
        firestore = FirebaseProvider.firestore(),
        authProvider = scope.get<AuthProvider>(),
    )

/**
 * Receives the same history repository instance as TouchCheckViewModel2.
 */
private fun createAccessibilityUseCase(scope: Scope): TouchCheckViewModel =
    TouchCheckViewModel(
        settingsRepository = scope.get<SettingsStore>(),
        touchCheckRepository = scope.get<TouchCheckHistoryRepository>(),
    )

private fun createAccessibilityPreferences(scope: Scope): TouchCheckViewModel2 =
    TouchCheckViewModel2(
        settingsRepository = scope.get<SettingsStore>(),
        tuningRepository = scope.get<TouchCheckHistoryRepository>(),
    )

/**
 * This view model resolves EntitlementGuard, while AccountSettingsViewModel resolves
 * EntitlementSource, so both types must be registered.
 */
private fun createAccountProfileUseCase(scope: Scope): VoiceSelectionViewModel =
    VoiceSelectionViewModel(
        settingsRepository = scope.get<SettingsStore>(),
        profileRepository = scope.get<GetUserProfileUseCase>(),
        voiceListSource = scope.get<VoiceCatalog>(),
        voiceSamplePlayer = scope.get<PlayVoiceSampleUseCase>(),
        voiceBatchSaver = scope.get<PreFetchVoiceSamplesUseCase>(),
        voiceCloneRepository = scope.get<VoiceCloneRepository>(),
        entitlementRepository = scope.get<EntitlementGuard>(),
    )

/**
 * Because of getOrNull, this view model is still created when no TtsPlayer exists, and it then
 * receives null.
 */
private fun createAccountConversationLinker(scope: Scope): OfflineVoicesViewModel =
    OfflineVoicesViewModel(
        settingsRepository = scope.get<SettingsStore>(),
        profileRepository = scope.get<GetUserProfileUseCase>(),
        // Optional dependency: resolves to null when no player is registered.
        conversationRepository = scope.getOrNull<TtsPlayer>(),
    )

/**
 * OnboardingViewModel takes thirteen required dependencies, and resolving it fails if any one of
 * them is unregistered.
 */
private fun createContactsSyncUseCase(scope: Scope): OnboardingViewModel =
    OnboardingViewModel(
        profileReader = scope.get<GetUserProfileUseCase>(),
        profileRepository = scope.get<SaveUserProfileUseCase>(),
        languageMapper = scope.get<VoiceCatalog>(),
        promptBuilder = scope.get<SpeakingStylePromptBuilder>(),
        voicePlayer = scope.get<PlayVoiceSampleUseCase>(),
        imageUploader = scope.get<PreFetchVoiceSamplesUseCase>(),
        voiceSettings = scope.get<SettingsStore>(),
        promptProvider = scope.get<ProfileNameUseCase>(),
        authSession = scope.get<AuthProvider>(),
        contactRepository = scope.get<SaveContactUseCase>(),
        contactDataSource = scope.get<UpdateContactImageUseCase>(),
        analytics = scope.get<EventTracker>(),
        sessionManager = scope.get<LanguageController>(),
    )
