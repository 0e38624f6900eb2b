/*
 * Koin module that wires the contacts feature: a Firestore and Storage remote source backs one
 * repository, which five use cases and the details view model share. Singletons are built lazily
 * on first lookup and then reused, while each factory builds a new view model on every request.
 * The list view model also takes the shared selection store.
 */
package app.di

import co.lordanex.meli.feature.contacts.data.remote.FirestoreContactsRemote
import co.lordanex.meli.feature.contacts.data.remote.RecentMemoryRemoteDataSource
import co.lordanex.meli.feature.contacts.data.repository.ContactRepositoryImpl
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.DeleteContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.GetContactsUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactUseCase
import co.lordanex.meli.feature.contacts.addcontact.ContactEditorViewModel
import co.lordanex.meli.feature.contacts.details.ContactsViewModel
import co.lordanex.meli.feature.contacts.list.ContactsListViewModel
import firebase.FirebaseProvider
import org.koin.dsl.module

val contactsModule =
    module {

        // --- DATA LAYER: Data Sources (Firebase Implementation) ---
        single<RecentMemoryRemoteDataSource> {
            // These calls run inside the definition lambda, so Firebase is touched only when the
            // data source is first resolved.
            val firestore = FirebaseProvider.firestore()
            val storage = FirebaseProvider.storage()
            // The third get() infers its type from the constructor parameter, so a matching
            // binding must be loaded or Koin throws on first resolution.
            FirestoreContactsRemote(firestore, storage, get())
        }

        // --- DATA LAYER: Repositories ---
        single<ContactRepository> {
            ContactRepositoryImpl(get<RecentMemoryRemoteDataSource>())
        }

        // --- DOMAIN LAYER: Use Cases ---
        single { GetContactsUseCase(get<ContactRepository>()) }
        single { SaveContactUseCase(get<ContactRepository>()) }
        single { UpdateContactUseCase(get<ContactRepository>()) }
        single { DeleteContactUseCase(get<ContactRepository>()) }
        single { UpdateContactImageUseCase(get<ContactRepository>()) }

        // --- PRESENTATION LAYER: ViewModels ---
        factory { ContactsListViewModel(get<GetContactsUseCase>(), get<DeleteContactUseCase>(), get<SelectionStore>()) }

        factory {
            ContactsViewModel(
                get<ContactRepository>(),
                get<UpdateContactUseCase>(),
                get<DeleteContactUseCase>(),
            )
        }

        // Declared as single, so every list view model shares one selection state.
        single { SelectionStore() }

        factory {
            // Each get() resolves by its parameter's type, so each of these five types needs
            // exactly one binding in the loaded modules.
            ContactEditorViewModel(
                saveContact = get(),
                updateContact = get(),
                imageUploader = get(),
                contactLoader = get(),
                contactCache = get(),
            )
        }
    }
