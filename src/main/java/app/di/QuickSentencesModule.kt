/*
 * Registers the quick sentences feature with Koin. A remote data source backed by Firestore and
 * Cloud Functions feeds a repository that also reads the current user id. Use cases and a
 * text-to-speech manager sit on top of that repository. Koin builds each single lazily the first
 * time it is resolved, so the order of declarations in this block does not matter.
 */
package app.di

import firebase.FirebaseProvider
import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.conversation.domain.port.SpeechRepository
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.quick_sentences.data.remote.QuickSentenceRemoteDataSource
import co.lordanex.meli.feature.quick_sentences.data.remote.QuickSentenceRemoteDataSource2
import co.lordanex.meli.feature.quick_sentences.data.repository.QuickSentenceRepositoryImpl
import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.usecase.CreateSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.DeleteSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceCountsUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceWordsUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.ObserveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.QuickSentencesTtsManager
import co.lordanex.meli.feature.quick_sentences.domain.usecase.SaveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.UpdateSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.category.QuickSentencesViewModel as QuickSentencesDetailViewModel
import co.lordanex.meli.feature.quick_sentences.ui.list.QuickSentencesViewModel
import org.koin.dsl.module

val quickSentencesModule =
    module {
        // The instance is bound only to the interface type, so a consumer must request
        // QuickSentenceRemoteDataSource; a request for the concrete class would not resolve.
        single<QuickSentenceRemoteDataSource> {
            QuickSentenceRemoteDataSource2(
                firestore = FirebaseProvider.firestore,
                functions = FirebaseProvider.functions,
            )
        }

        single<QuickSentenceRepository> {
            // The explicit type argument picks the CurrentUserIdUseCase definition, which must be
            // assignable to the sessionStore parameter type.
            QuickSentenceRepositoryImpl(
                remoteDataSource = get(),
                sessionStore = get<CurrentUserIdUseCase>(),
            )
        }

        single {
            QuickSentencesTtsManager(
                ttsRepository = get<SpeechRepository>(),
            )
        }

        // UseCases del flujo principal de Frases Rápidas.
        single { ObserveSentencesUseCase(get<QuickSentenceRepository>()) }
        single { CreateSentenceUseCase(get<QuickSentenceRepository>()) }
        single { UpdateSentenceUseCase(get<QuickSentenceRepository>()) }
        single { DeleteSentenceUseCase(get<QuickSentenceRepository>()) }
        single { SaveSentencesUseCase(get<QuickSentenceRepository>()) }
        single { GetSentenceCountsUseCase(get<QuickSentenceRepository>()) }
        // This use case skips the repository and reads the shared remote data source singleton
        // directly.
        single { GetSentenceWordsUseCase(get<QuickSentenceRemoteDataSource>()) }

        // ViewModels: se crea una instancia nueva en cada inyección.
        factory {
            // Each untyped get() resolves by the constructor parameter's declared type. A
            // parameter type with no definition in the loaded modules makes resolution throw when
            // the view model is created.
            QuickSentencesViewModel(
                configRepository = get(),
                sentencesRepository = get(),
                needsRepository = get<NeedsConfigRepository>(),
            )
        }

        factory {
            // The alias keeps this class apart from the same-named list view model imported below
            // it.
            QuickSentencesDetailViewModel(
                repository = get(),
                saveSentenceUseCase = get(),
                saveCustomSentenceUseCase = get(),
                deleteSentenceUseCase = get(),
                reorderSentencesUseCase = get(),
                suggestSentencesUseCase = get(),
                needsConfigurationUseCase = get<NeedsConfigRepository>(),
            )
        }
    }
