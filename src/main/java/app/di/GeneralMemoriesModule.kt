/*
 * Wires the general memories feature into Koin as a chain from a Firestore-backed remote source to
 * a repository, five use cases and a view model. The remote source and repository are singletons,
 * so every use case shares one repository instance. Use cases and the view model are factories,
 * built anew on each request.
 */
package app.di

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.general_memories.data.remote.FirestoreGeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.data.remote.GeneralMemoriesRemoteSource
import co.lordanex.meli.feature.general_memories.data.repository.GeneralMemoriesRepositoryImpl
import co.lordanex.meli.feature.general_memories.domain.repository.GeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.domain.usecase.AddPermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.AddRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeletePermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeleteRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.GetGeneralMemoriesUseCase
import co.lordanex.meli.feature.general_memories.ui.GeneralMemoriesViewModel
import firebase.FirebaseProvider
import org.koin.dsl.module

val generalMemoriesModule = module {
    // Created lazily on first resolution, so the Firestore instance is obtained once;
    // CurrentUserIdUseCase must be defined in another loaded module or resolution fails at
    // runtime.
    single<GeneralMemoriesRemoteSource> {
        FirestoreGeneralMemoriesRepository(
            firestore = FirebaseProvider.firestore(),
            authSource = get<CurrentUserIdUseCase>()
        )
    }
    single<GeneralMemoriesRepository> {
        GeneralMemoriesRepositoryImpl(remoteDataSource = get())
    }
    // Each get() here returns the single repository declared above.
    factory { GetGeneralMemoriesUseCase(generalMemoriesRepository = get()) }
    factory { AddPermanentMemoryUseCase(generalMemoriesRepository = get()) }
    factory { AddRecentMemoryUseCase(generalMemoriesRepository = get()) }
    factory { DeletePermanentMemoryUseCase(generalMemoriesRepository = get()) }
    factory { DeleteRecentMemoryUseCase(generalMemoriesRepository = get()) }
    factory {
        // Every get() resolves by the constructor parameter's type, so each argument receives its
        // matching use case.
        GeneralMemoriesViewModel(
            memoriesLoader = get(),
            permanentMemoryAdder = get(),
            recentMemoryAdder = get(),
            permanentMemoryDeleter = get(),
            recentMemoryDeleter = get(),
        )
    }
}
