/*
 * Checks that renaming and re-iconing a need category and one of its slots survive a rebuilt
 * repository, and that resetting brings back the default names. Each view model is switched to
 * English as soon as it is built, and the expected default "Physical" depends on that. Edits
 * follow a fixed order: startEditing picks the item and updateEditingItem commits it. A null
 * editingSlot in the state shows the commit has finished.
 */
package co.lordanex.meli.feature.immediate_needs

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.contacts.StandInSession
import co.lordanex.meli.feature.contacts.await
import co.lordanex.meli.feature.immediate_needs.customization.NeedsCustomizationViewModel
import co.lordanex.meli.feature.immediate_needs.data.NeedsConfigRepositoryImpl
import firebase.FirebaseProvider
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class NeedsCustomizationTest {
    private val session = StandInSession()

    @AfterTest
    fun tearDown() = session.close()

    /** A fresh repository each time, as after a restart (it caches the configuration). */
    private fun viewModel() = NeedsCustomizationViewModel(
        NeedsConfigRepositoryImpl(FirebaseProvider.firestore(), CurrentUserIdUseCase(session.auth), session.language)
    ).also { it.setLanguage("en") }

    @Test
    fun categoryAndSlotAreRenamedReIconedAndResetAcrossRestarts() = runBlocking {
        session.signIn()
        val needs = viewModel()
        // In English the default set is eight categories, with the first named Physical.
        val physical = needs.state.await { !it.isLoading && it.categories.size == 8 }.categories.first()
        assertEquals("Physical", physical.name)

        needs.startEditing(0, isCategory = true)
        needs.updateEditingItem("My body", "favorite")
        needs.state.await { it.editingSlot == null && it.categories.first().name == "My body" }
        // Selects by the id captured before the rename; the check after the restart shows that the
        // id stays the same.
        needs.selectCategory(physical.id)
        // Index 2 of the selected category's sub-categories, which is checked again after the
        // restart.
        needs.startEditing(2, isCategory = false)
        needs.updateEditingItem("Tea", "local_cafe")
        needs.state.await { it.subCategories.getOrNull(2)?.name == "Tea" }

        val restarted = viewModel()
        val renamed = restarted.state.await { !it.isLoading && it.categories.isNotEmpty() }.categories.first()
        assertEquals(listOf("My body", "favorite", physical.id), listOf(renamed.name, renamed.iconName, renamed.id))
        restarted.selectCategory(physical.id)
        assertEquals("Tea", restarted.state.await { it.subCategories.isNotEmpty() }.subCategories[2].name)

        restarted.resetCustomizations()
        restarted.state.await { it.categories.firstOrNull()?.name == "Physical" }
        // A third view model confirms the reset was stored and not only applied in memory.
        assertEquals("Physical", viewModel().state.await { !it.isLoading && it.categories.isNotEmpty() }.categories.first().name)
    }
}
