/*
 * Runs quick sentence flows end to end against a signed-in session's Firestore and functions. The
 * first test drives `QuickSentencesViewModel` only through `CategoryIntent` actions and waits on
 * its state after each one. It adds two sentences from suggestions, then edits, reorders and
 * deletes them, and has `CategoriesViewModel` count them per category. The second test renders
 * `CategorySentencesScreen` with the same kind of view model and drags one row below another. It
 * then waits for the saved order to change. The session is closed after each test, and every check
 * waits on state through `await` because the data comes back asynchronously.
 */
package co.lordanex.meli.feature.quick_sentences

import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.contacts.StandInSession
import co.lordanex.meli.feature.contacts.await
import co.lordanex.meli.feature.immediate_needs.data.NeedsConfigRepositoryImpl
import co.lordanex.meli.feature.quick_sentences.category.CategoryIntent
import co.lordanex.meli.feature.quick_sentences.category.QuickSentencesViewModel
import co.lordanex.meli.feature.quick_sentences.data.remote.QuickSentenceRemoteDataSource2
import co.lordanex.meli.feature.quick_sentences.data.repository.QuickSentenceRepositoryImpl
import co.lordanex.meli.feature.quick_sentences.domain.usecase.CreateSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.DeleteSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceCountsUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceWordsUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.ObserveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.SaveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.UpdateSentenceUseCase
import firebase.FirebaseProvider
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import co.lordanex.meli.feature.quick_sentences.category.CategorySentencesScreen
import org.koin.compose.KoinApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import co.lordanex.meli.feature.quick_sentences.ui.list.QuickSentencesViewModel as CategoriesViewModel

class CategorySentencesTest {
    /**
     * One session per test; `tearDown` closes it after each test, whether the test passed or not.
     */
    private val session = StandInSession()

    @AfterTest
    fun tearDown() = session.close()

    @Test
    fun sentenceIsAddedFromASuggestionEditedReorderedAndDeleted(): Unit = runBlocking {
        // Signs in before the repositories are built, so `CurrentUserIdUseCase` has a signed-in
        // user to read.
        session.signIn()
        val remote = QuickSentenceRemoteDataSource2(FirebaseProvider.firestore(), FirebaseProvider.functions())
        val repository = QuickSentenceRepositoryImpl(remote, CurrentUserIdUseCase(session.auth))
        val needs = NeedsConfigRepositoryImpl(FirebaseProvider.firestore(), CurrentUserIdUseCase(session.auth), session.language)
        val sentences = QuickSentencesViewModel(
            ObserveSentencesUseCase(repository), CreateSentenceUseCase(repository), UpdateSentenceUseCase(repository),
            DeleteSentenceUseCase(repository), SaveSentencesUseCase(repository), GetSentenceWordsUseCase(remote), needs,
        )
        // The waits in this test show that this call, given category "physical", sub-category
        // "drink" and language "en", opens that sub-category, whose display name becomes "Drink".
        sentences.saveSentence("physical", "drink", "en")
        sentences.state.await { !it.isLoading && it.subCategoryDisplayName == "Drink" }

        // Types `typed`, waits until the state offers suggestions, lets `pick` choose one and
        // saves it. `runBlocking` is needed here because the local function does not suspend while
        // `await` does.
        fun add(typed: String, pick: (List<String>) -> String) {
            sentences.handleAction(CategoryIntent.ShowAddForm)
            sentences.handleAction(CategoryIntent.UpdateInputText(typed))
            val offered = runBlocking { sentences.state.await { it.suggestions.isNotEmpty() } }.suggestions
            sentences.handleAction(CategoryIntent.SelectSuggestion(pick(offered)))
            sentences.handleAction(CategoryIntent.SaveSentence)
        }
        add("I want") { offered ->
            // The sub-category's name finishes the typed start.
            assertTrue("I want drink" in offered, "$offered")
            "I want drink"
        }
        sentences.state.await { it.sentences.map { s -> s.text } == listOf("I want drink") }
        // Typing "Water" is expected to offer a suggestion ending in "please"; the next check
        // shows it is "Water, please".
        add("Water") { offered -> offered.first { it.endsWith("please") } }
        // The two sentences come back in the order they were added.
        val (first, second) = sentences.state.await { it.sentences.size == 2 }.sentences
        assertEquals(listOf("I want drink", "Water, please"), listOf(first.text, second.text))
        // A saved sentence of the category that starts with the typed text is offered first.
        sentences.handleAction(CategoryIntent.ShowAddForm)
        sentences.handleAction(CategoryIntent.UpdateInputText("I"))
        assertEquals("I want drink", sentences.state.await { it.suggestions.isNotEmpty() }.suggestions.first())
        // Closes the form so the edit below starts from a clean state.
        sentences.handleAction(CategoryIntent.HideAddForm)

        // `second` is the sentence from before the edit; its id stays valid afterwards, which the
        // reorder and delete below rely on.
        sentences.handleAction(CategoryIntent.StartEdit(second))
        sentences.handleAction(CategoryIntent.UpdateInputText("Cold water, please"))
        sentences.handleAction(CategoryIntent.SaveSentence)
        sentences.state.await { it.sentences.any { s -> s.text == "Cold water, please" } }

        // Puts the edited sentence first; the wait checks the stored order by id.
        sentences.handleAction(CategoryIntent.ReorderSentences(listOf(second.id, first.id)))
        sentences.state.await { it.sentences.map { s -> s.id } == listOf(second.id, first.id) }

        val categories = CategoriesViewModel(GetSentenceCountsUseCase(repository), repository, needs)
        // A second view model reads the same data and counts 2 sentences under "physical".
        assertEquals(2, categories.state.await { it.categoryCounts.isNotEmpty() }.categoryCounts["physical"])

        sentences.handleAction(CategoryIntent.DeleteSentence(first.id))
        // Only the edited sentence remains after deleting the first one.
        sentences.state.await { it.sentences.map { s -> s.text } == listOf("Cold water, please") }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aSentenceDraggedBelowTheNextIsSavedInItsNewPlace(): Unit = runComposeUiTest {
        // Done in `runBlocking` because the body of `runComposeUiTest` is not a suspending block.
        runBlocking { session.signIn() }
        val remote = QuickSentenceRemoteDataSource2(FirebaseProvider.firestore(), FirebaseProvider.functions())
        val repository = QuickSentenceRepositoryImpl(remote, CurrentUserIdUseCase(session.auth))
        val needs = NeedsConfigRepositoryImpl(FirebaseProvider.firestore(), CurrentUserIdUseCase(session.auth), session.language)
        val create = CreateSentenceUseCase(repository)
        val sentences = QuickSentencesViewModel(
            ObserveSentencesUseCase(repository), create, UpdateSentenceUseCase(repository),
            DeleteSentenceUseCase(repository), SaveSentencesUseCase(repository), GetSentenceWordsUseCase(remote), needs,
        )
        // "Tea" is created before the screen is shown, so it is the only row at first.
        runBlocking { create.createSentence("physical", "drink", "Tea") }
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        setContent {
            // Koin gives the screen the `sentences` instance built above, so the state awaited at
            // the end is the state the screen changes.
            KoinApplication(application = { modules(module { viewModel { sentences } }) }) {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    CategorySentencesScreen("physical", "drink", {}, language = "en")
                }
            }
        }
        // Waits for exactly one "Tea" node before touching it.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithTextCount("Tea") == 1 }
        // A first touch starts the row's gesture handling; the second sentence arrives after it.
        onNodeWithText("Tea").performTouchInput { down(center); up() }
        // "Water" is added while the screen is showing and is expected to appear below "Tea".
        runBlocking { create.createSentence("physical", "drink", "Water") }
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithTextCount("Water") == 1 }

        onNodeWithText("Tea").performTouchInput {
            // Holds the press for 1,000 ms before moving, then makes ten moves of 20% of the row's
            // height each, two row heights down in total, which is enough to pass the next row.
            down(center)
            advanceEventTime(1_000)
            repeat(10) { moveBy(Offset(0f, height * 0.2f)) }
            up()
        }
        // The dragged order has to reach the view model's state, not only the screen.
        runBlocking { sentences.state.await { it.sentences.map { s -> s.text } == listOf("Water", "Tea") } }
    }

    @OptIn(ExperimentalTestApi::class)
    private fun ComposeUiTest.onAllNodesWithTextCount(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().size
}
