/*
 * Wires the conversation, speech, transcription and phone-call features into Koin, with each
 * module binding concrete classes to the interface types their consumers request. Loading a module
 * builds nothing; a definition's lambda runs the first time its type is resolved, and each get()
 * inside it looks up its argument by the expected parameter type. Definition order within or
 * across modules therefore does not matter, but every requested type must be bound in some loaded
 * module or resolution throws. A single gives every consumer one shared instance per container,
 * while a factory builds a new instance on each request.
 */
package co.lordanex.meli

import co.lordanex.meli.feature.conversation.data.AudioStreamFetcher
import co.lordanex.meli.feature.conversation.data.CloudPromptService
import co.lordanex.meli.feature.conversation.data.CloudTtsSource
import co.lordanex.meli.feature.conversation.data.ClonedTtsDataSource
import co.lordanex.meli.feature.conversation.data.ConversationDataSource
import co.lordanex.meli.feature.conversation.data.ConversationRepositoryImpl
import co.lordanex.meli.feature.conversation.data.FirebaseConversationDataSource
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSource
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.MultiTtsRepositoryImpl
import co.lordanex.meli.feature.conversation.data.OpenAiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.PromptService
import co.lordanex.meli.feature.conversation.data.RealtimeTokenProvider
import co.lordanex.meli.feature.conversation.data.RealtimeTokenService
import co.lordanex.meli.feature.conversation.data.SpeechCallback
import co.lordanex.meli.feature.conversation.data.StaleConversationCleaner
import co.lordanex.meli.feature.conversation.data.StaleConversationService
import co.lordanex.meli.feature.conversation.data.TtsCacheRepositoryImpl
import co.lordanex.meli.feature.conversation.data.TtsUsageTracker
import co.lordanex.meli.feature.conversation.domain.agent.JobsManager
import co.lordanex.meli.feature.conversation.domain.port.SavedConversationWriter
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.conversation.domain.port.TtsCache
import co.lordanex.meli.feature.conversation.domain.tts.ConversationSaver
import co.lordanex.meli.feature.conversation.domain.tts.FixedResponseTtsManager
import co.lordanex.meli.feature.conversation.domain.tts.PlaySelectedResponseUseCase
import co.lordanex.meli.feature.conversation.domain.tts.PreFetchTtsUseCase
import co.lordanex.meli.feature.phonecall.calling.CallStarter
import co.lordanex.meli.feature.phonecall.calling.CallWalletObserver
import co.lordanex.meli.feature.phonecall.calling.TextTranslator
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.calling.CallService
import co.lordanex.meli.feature.phonecall.data.CallBridgeSocket
import co.lordanex.meli.feature.phonecall.data.CallConversationRecorder
import co.lordanex.meli.feature.phonecall.data.CallStatusRepository
import co.lordanex.meli.feature.phonecall.data.CallSummaryRepository
import co.lordanex.meli.feature.phonecall.data.ChunkStreamer
import co.lordanex.meli.feature.phonecall.data.PhoneCallDataSource
import co.lordanex.meli.feature.phonecall.data.PhoneCallRepositoryImpl
import co.lordanex.meli.feature.phonecall.data.PhoneCallService
import co.lordanex.meli.feature.realtimeAgent.data.FirebaseIvritTranscriptionService
import co.lordanex.meli.feature.realtimeAgent.data.IvritTranscriptionService
import co.lordanex.meli.feature.realtimeAgent.TranscriberFactory
import firebase.FirebaseProvider
import org.koin.dsl.module

val conversationModuleDef = module {
    // Bound only under the interface type, so asking for GeminiTtsDataSourceImpl itself would not
    // resolve; the same holds for every typed single in these modules.
    single<GeminiTtsDataSource> { GeminiTtsDataSourceImpl(get()) }

    single<CloudTtsSource> { OpenAiTtsDataSourceImpl(get()) }

    single<AudioStreamFetcher> { ClonedTtsDataSource(get()) }

    // Takes no dependencies; as a single, every consumer resolving TtsCache shares this one
    // instance and whatever it holds.
    single<TtsCache> { TtsCacheRepositoryImpl() }

    single<SpeechCallback> {
        // Firestore comes straight from FirebaseProvider, outside the container, when this single
        // is first resolved; the second argument is resolved by type like any get().
        TtsUsageTracker(FirebaseProvider.firestore(), get())
    }

    // Only localTts uses getOrNull. This definition still resolves when no player is bound, and
    // the repository then receives null. Every other argument must be bound or resolution throws.
    single<SpeechRepository> {
        MultiTtsRepositoryImpl(
            api = get(),
            cloudVoiceClient = get(),
            settingsStore = get(),
            accountRepository = get(),
            ttsCache = get(),
            localTts = getOrNull(),
            speechCallback = get(),
            messageCache = get(),
            voiceCloneRepository = get(),
        )
    }
    // Each request builds a new use case, so no instance is shared between callers; their argument
    // is still resolved from the container on every build.
    factory { PlaySelectedResponseUseCase(get()) }
    factory { PreFetchTtsUseCase(get()) }
    factory { FixedResponseTtsManager(get()) }

    single<ConversationDataSource> { FirebaseConversationDataSource(FirebaseProvider.firestore()) }
    single<SavedConversationWriter> { ConversationRepositoryImpl(get()) }
    single<PromptService> { CloudPromptService(FirebaseProvider.functions()) }
    // Also a factory; both arguments are resolved by their own parameter types each time a saver
    // is created.
    factory { ConversationSaver(get(), get()) }
    // Shared by every consumer in the container, so any state it keeps is seen by all of them.
    single { JobsManager() }
    single<RealtimeTokenProvider> { RealtimeTokenService(FirebaseProvider.functions()) }
    single<StaleConversationCleaner> { StaleConversationService(FirebaseProvider.functions()) }

    // Transcription
    single<IvritTranscriptionService> { FirebaseIvritTranscriptionService(FirebaseProvider.functions()) }
    single { TranscriberFactory(get()) }
}

/**
 * Declares no definitions; loading it adds no bindings.
 */
val realtimeAgentModuleDef = module {
}

val callModuleDef = module {
    single<PhoneCallDataSource> { PhoneCallService(FirebaseProvider.functions()) }
    single<CallWalletObserver> { CallStatusRepository(FirebaseProvider.firestore()) }
    // One CallBridgeSocket is shared by every consumer of ChunkStreamer, including
    // PhoneCallManager's chunkStreamer below.
    single<ChunkStreamer> { CallBridgeSocket(get()) }

    single<PhoneCallManager> {
        // identityProvider receives FirebaseTokenProvider by name, not through get(), so it is
        // never looked up in the container; the other five arguments must each be bound in a
        // loaded module.
        PhoneCallManager(
            phoneCallDataSource = get(),
            chunkStreamer = get(),
            identityProvider = FirebaseTokenProvider,
            walletObserver = get(),
            outboundListeningScope = get(),
            eventTracker = get(),
        )
    }

    single<CallStarter> { CallConversationRecorder(get()) }
    single<CallService> { PhoneCallRepositoryImpl(get()) }
    // CallSummaryRepository is reachable only through the TextTranslator type.
    single<TextTranslator> { CallSummaryRepository(FirebaseProvider.firestore()) }
}
