/*
 * Tests `ContactPickerViewModel` over an in-memory `ContactRepository` whose list lives in the
 * `contacts` flow. Saving a contact through the repository writes back into that flow, so the
 * tests can read the result directly. The first test follows a contact with no phone number:
 * selecting it asks for a number, and saving one emits `PrepareRequested` rather than dialling.
 * The second test fills the list with 17 contacts, renders `ContactPickerScreen` with the same
 * view model supplied by Koin, and clicks the enabled page tile to move to the next page. Each
 * test makes its own DataStore-backed settings and cancels that scope at the end.
 */
package co.lordanex.meli.feature.phonecall.picker

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.phonecall.calling.CallStarter
import co.lordanex.meli.feature.phonecall.data.entitlements
import co.lordanex.meli.feature.settings.data.SettingsRepository
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath
import org.koin.compose.KoinApplication
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

class ContactPickerViewModelTest {
    /**
     * Has no phone set, which is the case that makes the picker ask for a number.
     */
    private val noNumber = ContactPerson(id = "c2", name = "Noa")
    /**
     * Shared by the repository and both tests; the paging test replaces the whole list.
     */
    private val contacts = MutableStateFlow(listOf(ContactPerson(id = "c1", name = "Dana", phone = "0501234567"), noNumber))

    /** The contacts the picker lists; a saved contact replaces the one with its id. */
    private val repository = object : ContactRepository {
        override fun getContacts(): Flow<List<ContactPerson>> = contacts
        // Returns null for an unknown id.
        override suspend fun getContact(id: String) = contacts.value.find { it.id == id }
        // Goes through `updateContact`, so a contact whose id is not in the list is reported as
        // saved but never added.
        override suspend fun saveContact(contact: ContactPerson) = updateContact(contact)
        override suspend fun updateContact(contact: ContactPerson): Result<ContactPerson> {
            // Replaces by id and keeps list order; when no id matches, the list is unchanged and
            // the result is still a success.
            contacts.value = contacts.value.map { if (it.id == contact.id) contact else it }
            return Result.success(contact)
        }
        override suspend fun deleteContact(id: String) = Result.success(Unit)
        // `first` throws `NoSuchElementException` when the id is not in the list.
        override suspend fun updateContactImage(id: String, imageData: ByteArray) = flowOf(Result.success(contacts.value.first { it.id == id }))
    }

    @Test
    fun aContactWithoutANumberIsAskedForOneAndThenGoesToThePrepareScreen() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("picker-settings").resolve("prefs.preferences_pb").toOkioPath()
        })
        // Every contact passed to `startCall` lands here, so the test can show that saving a
        // number did not dial.
        val dialled = mutableListOf<ContactPerson>()
        val starter = object : CallStarter {
            override suspend fun startCall(contact: ContactPerson, goal: String?): Result<Unit> = Result.success(Unit).also { dialled += contact }
        }
        val picker = ContactPickerViewModel(repository, starter, EntitlementGuard(entitlements(MutableStateFlow(EntitlementState.FREE))), settings, SelectionStore())
        // Waits for the first loaded state and takes the contacts of its current page.
        val page = withTimeout(5_000) { picker.state.first { !it.isLoading } }.page

        // Selecting the contact without a number puts it into `addNumberFor` instead of starting a
        // call.
        picker.selectContact(page.first { it.contact.id == "c2" })
        assertEquals(noNumber, picker.state.value.addNumberFor)

        // `UNDISPATCHED` runs the collector up to its first suspension right away, so it is
        // already waiting on `events` before `onSaveNumber` emits. An event sent before collection
        // began could otherwise be missed.
        val prepared = async(start = CoroutineStart.UNDISPATCHED) { picker.events.first() }
        // Surrounding spaces are expected to be trimmed while the dash stays, giving
        // "052-7654321".
        picker.onSaveNumber(" 052-7654321 ")
        assertEquals(ContactPickerViewModel.PickerEvent.PrepareRequested(noNumber.copy(phone = "052-7654321")), withTimeout(5_000) { prepared.await() })
        // Once the number is saved the prompt closes, the stored contact carries the new phone,
        // and no call was placed.
        assertNull(picker.state.value.addNumberFor)
        assertEquals("052-7654321", contacts.value.first { it.id == "c2" }.phone)
        assertEquals(emptyList(), dialled)
        scope.cancel()
    }

    /** The screen test's KoinApplication starts the global Koin; later screen tests start their own. */
    @AfterTest
    fun stopScreenKoin() = stopKoin()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun withMoreContactsThanAPageThePickerShowsThePageTilesAndPagesOn() = runComposeUiTest {
        // 17 contacts, ids p1 to p17, each with a phone, so none of them triggers the add-number
        // prompt.
        contacts.value = (1..17).map { ContactPerson(id = "p$it", name = "Person $it", phone = "05000000$it") }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("picker-settings").resolve("prefs.preferences_pb").toOkioPath()
        })
        val starter = object : CallStarter { override suspend fun startCall(contact: ContactPerson, goal: String?) = Result.success(Unit) }
        val picker = ContactPickerViewModel(repository, starter, EntitlementGuard(entitlements(MutableStateFlow(EntitlementState.FREE))), settings, SelectionStore())
        // `viewModel` lookups inside the composition need a `ViewModelStoreOwner`; this one has an
        // empty store of its own.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        setContent {
            // The Koin module hands back the already built `picker`, so the screen and the test
            // read and change the same state.
            KoinApplication(application = { modules(module { viewModel { picker } }) }) {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ContactPickerScreen({}, {}, {}, {}, {}, {}) }
            }
        }
        // Blocks until the first load finishes, or fails after 5 s.
        waitUntil(timeoutMillis = 5_000) { !picker.state.value.isLoading }
        onNodeWithText(picker.state.value.page.first().contact.name).assertIsDisplayed()
        // Both page tiles read "1/3"; only the forward one is enabled on the first page.
        onAllNodesWithText("1/3").filterToOne(isEnabled()).performClick()
        waitForIdle()
        // `pageIndex` counts from zero, so 1 is the second page after one forward click.
        assertEquals(1, picker.state.value.pageIndex)
        // The last contact of the new page must be on screen, which shows that the page content
        // changed and not only the index.
        onNodeWithText(picker.state.value.page.last().contact.name).assertIsDisplayed()
        scope.cancel()
    }
}
