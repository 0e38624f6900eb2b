/*
 * Checks that general memories added through the view model are stored with their category,
 * priority and source, are read back by a newly built view model, and can be deleted. Every test
 * signs the session in before it builds a view model, and the session is closed after each test.
 * viewModel() wires one repository into all five use cases. Reads and writes therefore go through
 * the same Firestore path for the signed-in user id.
 */
package co.lordanex.meli.feature.general_memories

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.contacts.StandInSession
import co.lordanex.meli.feature.contacts.await
import co.lordanex.meli.feature.general_memories.data.remote.FirestoreGeneralMemoriesRepository
import co.lordanex.meli.feature.general_memories.data.repository.GeneralMemoriesRepositoryImpl
import co.lordanex.meli.feature.general_memories.domain.usecase.AddPermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.AddRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeletePermanentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.DeleteRecentMemoryUseCase
import co.lordanex.meli.feature.general_memories.domain.usecase.GetGeneralMemoriesUseCase
import co.lordanex.meli.feature.general_memories.ui.GeneralMemoriesViewModel
import firebase.FirebaseProvider
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class GeneralMemoriesTest {
    private val session = StandInSession()

    @AfterTest
    fun tearDown() = session.close()

    /**
     * Each call builds a new repository chain, so a second view model loads from storage and not
     * from the first one's in-memory state.
     */
    private fun viewModel(): GeneralMemoriesViewModel {
        val repository = GeneralMemoriesRepositoryImpl(
            FirestoreGeneralMemoriesRepository(FirebaseProvider.firestore(), CurrentUserIdUseCase(session.auth))
        )
        return GeneralMemoriesViewModel(
            GetGeneralMemoriesUseCase(repository), AddPermanentMemoryUseCase(repository), AddRecentMemoryUseCase(repository),
            DeletePermanentMemoryUseCase(repository), DeleteRecentMemoryUseCase(repository),
        )
    }

    @Test
    fun memoriesAreAddedWithTheirCategoryAndPriorityAndSurviveARestart(): Unit = runBlocking {
        session.signIn()
        val memories = viewModel()
        // Waiting for the first load before adding keeps the adds from racing with the initial
        // read.
        memories.state.await { it.generalMemories != null }

        memories.addPermanentMemory("Prefers short answers", "personal_preference", "high")
        memories.addRecentMemory("Slept badly", "low", "important_fact", null)
        // Both lists must hold one item before the second view model is built, or it could load
        // before the writes are stored.
        memories.state.await { it.generalMemories?.recentMemories?.size == 1 && it.generalMemories.permanentMemories.size == 1 }

        val restarted = viewModel().state.await { it.generalMemories?.recentMemories?.size == 1 }.generalMemories!!
        val lasting = restarted.permanentMemories.single()
        // The source comes back as "user" even though addPermanentMemory is given no source, so
        // the test fixes that default.
        assertEquals(listOf("Prefers short answers", "personal_preference", "high", "user"), listOf(lasting.content, lasting.category, lasting.priority, lasting.source))
        val recent = restarted.recentMemories.single()
        assertEquals(listOf("low", "important_fact"), listOf(recent.priority, recent.category))

        // The delete goes through the first view model with the id read back by the second, so a
        // memory's id must stay the same across loads.
        memories.deletePermanentMemory(lasting.memoryId)
        memories.state.await { it.generalMemories?.permanentMemories?.isEmpty() == true }
    }
}
