/*
 * Runs the whole onboarding flow from one view model. Each screen's input is kept in a private
 * mutable state flow and exposed read-only, and is turned into saved records at the end of each
 * stage. The in-memory profile starts from the signed-in account and the current app language and
 * is edited through updateProfile. acceptLegal, saveOnboarding and markOnboardingCompleted then
 * save it in turn. Voices are listed for the profile's gender and feed both sample playback and
 * the stored voice configuration. The contact fields become one primary contact, and step changes
 * go to the event tracker.
 */
package co.lordanex.meli.feature.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.domain.models.LegalAcceptance
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.contacts.contactimport.DeviceContactsReader
import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.conversation.data.OpenAiTtsModel
import co.lordanex.meli.feature.conversation.data.OpenAiTtsVoice
import co.lordanex.meli.feature.importmode.ImportMode
import co.lordanex.meli.feature.importmode.ImportModeResolver
import co.lordanex.meli.feature.onboarding.model.OnboardingContactInput
import co.lordanex.meli.feature.importmode.voice.PlayVoiceSampleUseCase
import co.lordanex.meli.feature.importmode.voice.PreFetchVoiceSamplesUseCase
import co.lordanex.meli.feature.importmode.voice.SpeakingStylePromptBuilder
import co.lordanex.meli.feature.importmode.voice.VoiceCatalog
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Unified ViewModel for onboarding flow.
 * Combines intro, legal, profile creation, voice selection, and contact import logic.
 */
class OnboardingViewModel(
    private val profileReader: GetUserProfileUseCase,
    private val profileRepository: SaveUserProfileUseCase,
    private val languageMapper: VoiceCatalog,
    private val promptBuilder: SpeakingStylePromptBuilder,
    private val voicePlayer: PlayVoiceSampleUseCase,
    private val imageUploader: PreFetchVoiceSamplesUseCase,
    private val voiceSettings: SettingsStore,
    private val promptProvider: ProfileNameUseCase,
    private val authSession: AuthProvider,
    private val contactRepository: SaveContactUseCase,
    private val contactDataSource: UpdateContactImageUseCase,
    private val analytics: EventTracker,
    private val sessionManager: LanguageController
) : ViewModel() {

    companion object

    /**
     * _profile is initialised before the init block and before the state fields declared further
     * down, so createInitialProfile may rely only on constructor parameters, which is all it
     * reads.
     */
    private val _profile = MutableStateFlow(createInitialProfile())
    val profile: StateFlow<UserProfile> = _profile.asStateFlow()

    /**
     * One tracker session is opened per view model instance; markOnboardingCompleted closes it.
     */
    init {
        analytics.startSession()
    }

    /**
     * Builds the starting profile from the auth session, falling back to a fixed uid with only the
     * language when anything in reading the account throws.
     */
    private fun createInitialProfile(): UserProfile {
        // The language is read before the try, so both the normal and the fallback profile carry
        // it; a failure while reading it is not caught here.
        val lang = sessionManager.language.code
        
        return try {
            // A missing user id becomes an empty uid rather than triggering the fallback profile.
            val uid = authSession.currentUserId() ?: ""
            val email = authSession.currentUserEmail()
            val user = authSession.currentUser()
            // The display name has its own try, so a platform that cannot supply it only loses the
            // name and keeps uid and email.
            val displayName = try {
                user?.displayName
            } catch (nie: NotImplementedError) {
                Napier.w(tag = "OnboardingViewModel") { "FirebaseUser.displayName not implemented on this platform" }
                null
            } catch (e: Exception) {
                Napier.w(tag = "OnboardingViewModel") { "Error accessing displayName: ${e.message}" }
                null
            }
            Napier.d(tag = "OnboardingViewModel") { "createInitialProfile: uid=$uid, email=$email, displayName=$displayName" }
            
            // preferredName is the text before the first space, trimmed: "First Last" gives
            // "First", while a name with a leading space such as " First" gives an empty string.
            UserProfile(
                uid = uid,
                displayName = displayName,
                email = email,
                preferredName = displayName?.split(" ")?.firstOrNull()?.trim(),
                preferredLanguage = lang
            )
        } catch (e: Throwable) {
            // Throwable is caught, not just Exception, so errors as well as exceptions end in the
            // fallback profile instead of failing construction.
            Napier.e(e, tag = "OnboardingViewModel") { "CRITICAL ERROR in createInitialProfile: ${e.message}" }
            UserProfile(
                uid = "error_fallback_uid",
                preferredLanguage = lang
            )
        }
    }

    // --- Intro/Legal State ---
    private val _step = MutableStateFlow(0)
    /**
     * Starts at 0, which stepName reports as "intro"; setStep accepts any integer without bounds
     * checks.
     */
    val step: StateFlow<Int> = _step.asStateFlow()

    // --- Profile/Voice Creation State ---
    private val _mode = MutableStateFlow(ImportMode.MANUAL)
    /**
     * Starts as MANUAL and is changed by setMode, prepareImport and onContactsImported.
     */
    val mode: StateFlow<ImportMode> = _mode.asStateFlow()

    /**
     * Holds the number passed to onContactsImported or setVoiceCount.
     */
    private val _voiceCount = MutableStateFlow(0)

    val voiceCount: StateFlow<Int> = _voiceCount.asStateFlow()

    private val _voices = MutableStateFlow<List<OpenAiTtsVoice>>(emptyList())
    /**
     * Stays empty until refreshVoices runs, on a gender change in updateProfile or in acceptLegal;
     * prefetchVoices does nothing while it is empty.
     */
    val voices: StateFlow<List<OpenAiTtsVoice>> = _voices.asStateFlow()

    private val _selectedVoice = MutableStateFlow<OpenAiTtsVoice?>(null)
    /**
     * Null until setSelectedVoice is called; saveOnboarding returns false while it is null.
     */
    val selectedVoice: StateFlow<OpenAiTtsVoice?> = _selectedVoice.asStateFlow()

    // --- Shared State ---
    private val _loading = MutableStateFlow(false)
    /**
     * Only saveOnboardingContact and saveOnboarding raise this flag, and each lowers it in a
     * finally block on every exit.
     */
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    /**
     * Keeps the last user-facing message until clearError; returning false for a blank contact
     * name or a missing voice leaves it untouched.
     */
    val error: StateFlow<String?> = _error.asStateFlow()

    // Actions
    fun setMode(newMode: ImportMode) {
        _mode.value = newMode
    }

    fun setVoiceCount(count: Int) {
        _voiceCount.value = count
    }

    fun setStep(newStep: Int) {
        // Only a change of step is tracked: calling setStep(9) twice sends one event (9,
        // "voice_selection"), though the value is assigned both times.
        if (newStep != _step.value) {
            analytics.trackCode(newStep, stepName(newStep))
        }
        _step.value = newStep
    }

    /**
     * Maps the step index to its analytics label; any value outside 0 to 12, such as 13 or -1, is
     * reported as "unknown".
     */
    private fun stepName(step: Int): String = when (step) {
        0 -> "intro"
        1 -> "legal"
        2 -> "name"
        3 -> "gender"
        4 -> "age"
        5 -> "language"
        6 -> "motion_control"
        7 -> "response_verbosity"
        8 -> "responses_per_page"
        9 -> "voice_selection"
        10 -> "contact_basic_info"
        11 -> "contact_details"
        12 -> "welcome"
        else -> "unknown"
    }

    // --- Contact State ---
    private val _firstName = MutableStateFlow("")
    /**
     * The contact fields are stored as typed; saveOnboardingContact trims them when building the
     * contact.
     */
    val firstName: StateFlow<String> = _firstName.asStateFlow()

    private val _image = MutableStateFlow<ByteArray?>(null)
    /**
     * The chosen image bytes are kept here until saveOnboardingContact uploads them after the
     * contact itself is saved.
     */
    val image: StateFlow<ByteArray?> = _image.asStateFlow()


    private val _lastName = MutableStateFlow("")
    /**
     * Supplies the relationship of the saved contact.
     */
    val lastName: StateFlow<String> = _lastName.asStateFlow()

    private val _email = MutableStateFlow("")
    /**
     * Supplies the description of the saved contact.
     */
    val email: StateFlow<String> = _email.asStateFlow()

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()

    private val _group = MutableStateFlow(ContactType.FAMILY)
    /**
     * Starts as FAMILY and becomes the saved contact's contactType.
     */
    val group: StateFlow<ContactType> = _group.asStateFlow()

    private val _status = MutableStateFlow<Gender?>(null)
    /**
     * Holds the contact's Gender; setAgeGroup and setContactInput write it, and it may stay null
     * through saving.
     */
    val status: StateFlow<Gender?> = _status.asStateFlow()

    private val _nickname = MutableStateFlow("")
    /**
     * Passed untrimmed as the contact's avatarId.
     */
    val nickname: StateFlow<String> = _nickname.asStateFlow()

    // Actions
    fun setFirstName(name: String) {
        _firstName.value = name
    }

    fun setNickname(nickname: String) {
        _nickname.value = nickname
    }

    fun setLastName(name: String) {
        _lastName.value = name
    }

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setPhone(phone: String) {
        _phone.value = phone
    }

    fun setImage(bytes: ByteArray?) {
        _image.value = bytes
    }

    fun setRelationship(rel: ContactType) {
        _group.value = rel
    }

    fun setAgeGroup(age: Gender) {
        _status.value = age
    }

    /** Fills the contact fields from [input] (empty values clear them). */
    fun setContactInput(input: OnboardingContactInput) {
        // The group is left as it was, while the image and nickname are always reset whatever the
        // input holds.
        _firstName.value = input.name
        _phone.value = input.phone
        _status.value = input.gender
        _lastName.value = input.relationship
        _email.value = input.description
        _image.value = null
        _nickname.value = ""
    }

    /**
     * Chooses how the first contact is added: import from the device when its contacts can be
     * read and the permission is granted, already or on request, else by hand.
     */
    suspend fun prepareImport(reader: DeviceContactsReader) {
        // The || short-circuits, so a permission request is made only when the reader does not
        // already hold the permission.
        val mode = if (reader.hasPermission() || reader.requestPermissionAgain() == PermissionResult.GRANTED) {
            // The mode comes from the resolver rather than being IMPORT directly, so the resolver
            // has the final say when access is granted.
            ImportModeResolver.resolveWithPermission(contactsAvailable = true, permission = PermissionResult.GRANTED)
        } else {
            ImportMode.MANUAL
        }
        setMode(mode)
    }

    /** Records how many contacts the import saved; none imported falls back to adding one by hand. */
    fun onContactsImported(count: Int) {
        // The imported count is stored in voiceCount.
        setVoiceCount(count)
        // The mode is only ever forced to MANUAL here; when the resolver answers IMPORT, the
        // current mode is kept.
        if (ImportModeResolver.resolveFromCount(count) != ImportMode.IMPORT) {
            setMode(ImportMode.MANUAL)
        }
    }

    /** Takes up a motion-control level stored meanwhile (e.g. by the touch check). */
    fun refreshMotionStatus() {
        viewModelScope.launch {
            // A failed read, a null profile or a null motionControl leaves the in-memory profile
            // unchanged; otherwise only motionControl is copied onto whatever _profile holds after
            // the read.
            val stored = profileReader.getUserProfile().getOrNull()?.motionControl ?: return@launch
            _profile.value = _profile.value.copy(motionControl = stored)
        }
    }


    // --- Actions ---

    /**
     * Set the selected voice.
     */
    fun setSelectedVoice(voice: OpenAiTtsVoice) {
        _selectedVoice.value = voice
    }

    /**
     * Applies the transform to the current profile and stores the result; voices are re-listed
     * only when gender differs between the two, so renaming alone does not touch the voice list.
     */
    fun updateProfile(transform: (UserProfile) -> UserProfile) {
        val currentProfile = _profile.value
        val updatedProfile = transform(currentProfile)
        _profile.value = updatedProfile

        // If gender changed, refresh voices
        if (currentProfile.gender != updatedProfile.gender) {
            refreshVoices()
        }
    }

    /**
     * The catalog is queried by gender alone, and the list is replaced without clearing the
     * selected voice, which may then no longer be in the list.
     */
    private fun refreshVoices() {
        val currentProfile = _profile.value
        // Refresh voices based on gender only
        val voices = languageMapper.listVoicesForGender(currentProfile.gender)
        _voices.value = voices
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * Save the onboarding contact.
     */
    suspend fun saveOnboardingContact(): Boolean {
        // Loading is raised before the timeout starts, and the finally block lowers it on every
        // path, including the blank-name return.
        _loading.value = true
        return try {
            // The 15-second limit covers validation and the contact save; the image upload
            // launched later is not inside it.
            withTimeout(15000) {
                // A name of only whitespace counts as blank, and the method returns false before
                // any save.
                if (_firstName.value.trim().isBlank()) {
                    Napier.e(tag = "OnboardingViewModel") { "Contact name is empty" }
                    return@withTimeout false
                }

                // Capture the selected image bytes
                val selectedImageBytes = _image.value

                // Map to ContactPerson model
                val contact = ContactPerson(
                    name = _firstName.value.trim(),
                    phone = _phone.value.trim(),
                    avatarId = _nickname.value,
                    contactType = _group.value, // Use group for contactType
                    gender = _status.value,
                    relationship = _lastName.value.trim(), // Using lastName as relationship
                    description = _email.value.trim(), // Using email as description
                    primaryContact = true
                )

                // The save returns a Result, so ordinary failures arrive in onFailure rather than
                // as exceptions.
                val result = contactRepository.saveContact(contact)

                // Success yields true straight away, before any image upload has finished.
                result.fold(
                    onSuccess = { savedContact ->
                        Napier.i(tag = "OnboardingViewModel") { "Onboarding contact saved: ${savedContact.name} (${savedContact.id})" }

                        // If there is an image, upload it in the background
                        if (selectedImageBytes != null) {
                            // The upload runs in viewModelScope, so it outlives this call;
                            // collecting the flow with an empty body runs it to completion, and
                            // failures are only logged.
                            viewModelScope.launch {
                                try {
                                    contactDataSource.updateContactImage(savedContact.id, selectedImageBytes).collect { }
                                } catch (e: Exception) {
                                    Napier.e(tag = "OnboardingViewModel") { "Failed to upload image for onboarding contact: ${e.message}" }
                                }
                            }
                        }
                        true
                    },
                    onFailure = { e ->
                        Napier.e(tag = "OnboardingViewModel") { "Failed to save onboarding contact: ${e.message}" }
                        _error.value = "שגיאה בשמירת איש הקשר: ${e.message}"
                        false
                    }
                )
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subtype of Exception, so this catch must come
            // before the general one to get the timeout message.
            Napier.e(tag = "OnboardingViewModel") { "Timeout saving onboarding contact" }
            _error.value = "שגיאת תקשורת: הזמן עבר, אנא נסה שנית"
            false
        } catch (e: Exception) {
            Napier.e(tag = "OnboardingViewModel") { "Error saving onboarding contact: ${e.message}" }
            _error.value = "שגיאה בשמירה: אנא בדוק חיבור לאינטרנט"
            false
        } finally {
            _loading.value = false
        }
    }


    /**
     * Accept legal terms (Step 1).
     */
    suspend fun acceptLegal(): Boolean {
        // Unlike the other saves, this does not touch the loading flag; the limit here is 10
        // seconds.
        return try {
            withTimeout(10000) {
                // The stored profile is preferred so that fields saved elsewhere are kept; the
                // in-memory profile is used when the read fails or yields null.
                val current = profileReader.getUserProfile().getOrNull() ?: _profile.value
                val updated = current.copy(
                    legalAcceptance = LegalAcceptance(
                        tosVersion = "1.1",
                        acceptedAt = getTimeMillis()
                    ),
                    updatedAt = getTimeMillis()
                )

                // The in-memory profile takes the acceptance before the save, so it keeps it even
                // when the save fails; voices are then listed for its gender.
                _profile.value = updated
                refreshVoices()

                val result = profileRepository.saveUserProfile(updated)
                if (result.isFailure) {
                    // A failure without a message is reported as "save failed".
                    val msg = result.exceptionOrNull()?.message ?: "save failed"
                    Napier.e(tag = "OnboardingViewModel") { "acceptLegal save failed: $msg" }
                    _error.value = "שגיאה בשמירה: $msg"
                    false
                } else {
                    Napier.i(tag = "OnboardingViewModel") { "Legal acceptance recorded (tosVersion=1.1)" }
                    true
                }
            }
        } catch (e: Exception) {
            Napier.e(e, tag = "OnboardingViewModel") { "acceptLegal exception: ${e.message}" }
            _error.value = "שגיאה בשמירה: אנא בדוק חיבור לאינטרנט"
            false
        }
    }

    /**
     * Save onboarding data and voice selection.
     */
    suspend fun saveOnboarding(): Boolean {
        _loading.value = true
        return try {
            // The whole save, including the voice config write, must finish within 15 seconds or
            // the timeout message is set.
            withTimeout(15000) {
                val currentProfile = _profile.value
                // With no voice chosen, the method returns false without setting an error message.
                val selectedVoice = _selectedVoice.value ?: run {
                    Napier.e(tag = "OnboardingViewModel") { "No voice selected" }
                    return@withTimeout false
                }

                // Generate speaking style instructions
                val instructions = promptBuilder.buildPrompt(
                    currentProfile.gender,
                    currentProfile.ageRange,
                    currentProfile.preferredLanguage
                )
                // Only the first 100 characters of the instructions are logged.
                Napier.d(tag = "OnboardingViewModel") { "Generated instructions (${instructions.length} chars): ${instructions.take(100)}..." }

                // Update profile
                val updatedProfile = currentProfile.copy(
                    onboardingCompleted = false,  // ✅ Don't mark as completed yet
                    createdAt = getTimeMillis(),
                    updatedAt = getTimeMillis()
                )

                // The voice config is written only after the profile save succeeds. A failed save
                // leaves the previous voice settings in place. The copy with new timestamps is
                // assigned back to _profile once saved.
                val result = profileRepository.saveUserProfile(updatedProfile)
                if (result.isFailure) {
                    val msg = result.exceptionOrNull()?.message ?: "Failed to save profile"
                    Napier.e(tag = "OnboardingViewModel") { "Profile save failed: $msg" }
                    _error.value = "שגיאה בשמירה: $msg"
                    return@withTimeout false
                }
                _profile.value = updatedProfile

                // Save voice config
                voiceSettings.saveVoiceConfig(
                    OpenAiTtsModel.GPT_4O_MINI_TTS,
                    selectedVoice,
                    instructions
                )

                // Build system prompt with selected language AFTER profile save
                viewModelScope.launch {
                    try {
                        Napier.d(tag = "OnboardingViewModel") { "🔄 Building prompt with selected language in background..." }
                        // The prompt is rebuilt in a separate coroutine that this method does not
                        // wait for, so it returns true before the prompt is ready; its outcome is
                        // only logged.
                        promptProvider.loadDisplayName(fromProfile = true)
                            .onSuccess { newPrompt ->
                                val isEnglish = newPrompt.contains("Speak only in English")
                                // These marker checks only choose the language label in the log
                                // line and do not affect the result.
                                val isHebrew = newPrompt.contains("דבר רק עברית")
                                Napier.d(tag = "OnboardingViewModel") { "✅ Prompt built successfully (length: ${newPrompt.length})" }
                                Napier.d(tag = "OnboardingViewModel") { "🌍 Prompt language: ${if (isEnglish) "ENGLISH ✅" else if (isHebrew) "HEBREW ✅" else "UNKNOWN ⚠️"}" }
                            }
                            .onFailure { error ->
                                Napier.e(tag = "OnboardingViewModel") { "❌ Failed to build prompt: ${error.message}" }
                            }
                    } catch (e: Exception) {
                        Napier.e(tag = "OnboardingViewModel") { "❌ Exception building prompt: ${e.message}" }
                    }
                }

                Napier.i(tag = "OnboardingViewModel") { "Onboarding data saved - Voice: ${selectedVoice.voiceName}, Language: ${currentProfile.preferredLanguage}, Profile: ${updatedProfile.preferredName}" }
                true
            }
        } catch (e: TimeoutCancellationException) {
            Napier.e(tag = "OnboardingViewModel") { "❌ Timeout saving onboarding data" }
            _error.value = "שגיאת תקשורת: הזמן עבר, אנא נסה שנית"
            false
        } catch (e: Exception) {
            Napier.e(tag = "OnboardingViewModel") { "Error saving onboarding data: ${e.message}" }
            _error.value = "שגיאה בשמירה: אנא בדוק חיבור לאינטרנט"
            false
        } finally {
            _loading.value = false
        }
    }

    /**
     * Pre-fetch sample audio for all voices to avoid delays in UI.
     */
    fun prefetchVoices() {
        // The work runs in viewModelScope, so the caller is not suspended; the result is only
        // logged.
        viewModelScope.launch {
            try {
                val currentProfile = _profile.value
                // The voice list and profile are read once at launch, so later changes do not
                // alter this prefetch.
                val voices = _voices.value
                
                if (voices.isEmpty()) {
                    Napier.w(tag = "OnboardingViewModel") { "No voices to pre-fetch" }
                    return@launch
                }
                
                val language = currentProfile.preferredLanguage

                // Generate instructions for this language/gender/age
                val instructions = promptBuilder.buildPrompt(
                    currentProfile.gender,
                    currentProfile.ageRange,
                    language
                )
                
                Napier.d(tag = "OnboardingViewModel") { "🎙️ Pre-fetching ${voices.size} voice samples..." }
                
                // Samples are fetched with the same language and instructions that playVoiceSample
                // builds from the same profile.
                imageUploader.prefetch(voices, language, instructions)
                    .onSuccess { count ->
                        Napier.i(tag = "OnboardingViewModel") { "✅ Pre-fetch completed: $count voices ready for instant playback" }
                    }
                    .onFailure { error ->
                        Napier.e(tag = "OnboardingViewModel") { "❌ Pre-fetch failed: ${error.message}" }
                    }
            } catch (e: Exception) {
                Napier.e(e, tag = "OnboardingViewModel") { "Exception during pre-fetch: ${e.message}" }
            }
        }
    }

    /**
     * Play a sample for a voice.
     */
    fun playVoiceSample(voice: OpenAiTtsVoice) {
        viewModelScope.launch {
            try {
                // The instructions are rebuilt on each call from the current profile, so changes
                // made since a prefetch are reflected.
                val currentProfile = _profile.value
                val language = currentProfile.preferredLanguage

                // Generate instructions for this language/gender/age
                val instructions = promptBuilder.buildPrompt(
                    currentProfile.gender,
                    currentProfile.ageRange,
                    language
                )

                // Play the sample using the voice player service
                voicePlayer.playSample(voice, language, instructions)

            } catch (e: Exception) {
                Napier.e(tag = "OnboardingViewModel") { "Failed to play voice sample: ${e.message}" }
                // Don't set error state for audio playback failures
            }
        }
    }

    /**
     * Mark onboarding as completed.
     */
    suspend fun markOnboardingCompleted(): Boolean {
        // The tracker session ends before the save and whatever its outcome.
        analytics.endSession()
        try {
            // The save is limited to 10 seconds; a timeout or exception is only logged.
            withTimeout(10000) {
                val currentProfile = _profile.value
                val updated = currentProfile.copy(onboardingCompleted = true)
                val result = profileRepository.saveUserProfile(updated)
                if (result.isSuccess) {
                    Napier.i(tag = "OnboardingViewModel") { "✅ Onboarding marked as completed" }
                    // The in-memory profile is marked completed only after a successful save, so a
                    // failed save still leaves onboardingCompleted false locally.
                    _profile.value = updated
                } else {
                    Napier.e(tag = "OnboardingViewModel") { "❌ Failed to mark onboarding as completed" }
                    // Don't show error, just log it
                }
            }
        } catch (e: TimeoutCancellationException) {
            Napier.e(tag = "OnboardingViewModel") { "❌ Timeout marking onboarding completed - proceeding anyway" }
        } catch (e: Exception) {
            Napier.e(tag = "OnboardingViewModel") { "❌ Exception marking onboarding completed: ${e.message}" }
        }
        // Always successful so we don't block navigation
        return true
    }
}
