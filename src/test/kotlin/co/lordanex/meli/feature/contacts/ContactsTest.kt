/*
 * Checks the contacts feature end to end against a temporary local Firebase folder: saving through
 * the editor view model, filtering and paging in the list view model, how the Compose list lays
 * out names, and memory, phone and delete actions in the details view model. Each test signs in
 * first. It then builds ContactRepositoryImpl over FirestoreContactsRemote, so every view model
 * and use case reads and writes the same signed-in user's documents. A second repository() call
 * reads back what an earlier instance stored, as a restarted app would. Waits go through the
 * Flow.await helper, which fails after ten seconds instead of hanging.
 */
package co.lordanex.meli.feature.contacts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import co.lordanex.meli.feature.contacts.addcontact.ContactEditorViewModel
import co.lordanex.meli.feature.contacts.addcontact.ContactError
import co.lordanex.meli.feature.contacts.data.remote.FirestoreContactsRemote
import co.lordanex.meli.feature.contacts.data.repository.ContactRepositoryImpl
import co.lordanex.meli.feature.contacts.details.ContactsViewModel
import co.lordanex.meli.feature.contacts.list.ContactsListScreen
import co.lordanex.meli.feature.contacts.list.ContactsListViewModel
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.model.RecentMemory
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import co.lordanex.meli.feature.contacts.selection.usecase.DeleteContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.GetContactsUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactUseCase
import co.lordanex.meli.theme.AppTheme
import firebase.FirebaseProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class ContactsTest {
    /**
     * A new session per test instance, so each test gets its own temporary folder; the session's
     * init sets the folder property before any repository is built here.
     */
    private val session = StandInSession()

    /**
     * Clears the folder property and deletes the folder after each test, so contacts saved in one
     * test never show up in the next.
     */
    @AfterTest
    fun tearDown() = session.close()

    /**
     * Builds a fresh repository on each call; because all instances share the session's folder, a
     * later call sees what earlier ones saved.
     */
    private fun repository(): ContactRepository =
        ContactRepositoryImpl(FirestoreContactsRemote(FirebaseProvider.firestore(), FirebaseProvider.storage(), session.auth))

    /**
     * The same repository backs every use case and is also passed directly, so saves, image
     * updates and reads all agree on one store.
     */
    private fun editor(repository: ContactRepository) = ContactEditorViewModel(
        SaveContactUseCase(repository), UpdateContactUseCase(repository), UpdateContactImageUseCase(repository),
        repository, SelectionStore(),
    )

    /**
     * Gender is fixed; only the name, type, relationship and an optional photo differ between test
     * contacts.
     */
    private fun person(name: String, type: ContactType, relationship: String, photo: ByteArray? = null) =
        ContactPerson(name = name, gender = Gender.FEMALE, relationship = relationship, contactType = type, localImageData = photo)

    @Test
    fun wizardSavesContactsRefusesAnEmptyNameAndUploadsTheCompressedPhoto() = runBlocking {
        session.signIn()
        val repository = repository()
        val editor = editor(repository)

        // A name made only of spaces fails validation: saveContact returns false and leaves
        // INVALID_NAME in the error state instead of storing the contact.
        assertFalse(editor.saveContact(person("  ", ContactType.FAMILY, "Sister"), isEditing = false))
        assertEquals(ContactError.INVALID_NAME, editor._error.value)

        assertTrue(editor.saveContact(person("Noa", ContactType.FRIENDS, "Friend"), isEditing = false))
        // Encodes a 3000 by 1000 PNG in memory, larger than the size the assertion below expects,
        // so the save path has to scale it down before uploading.
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3000, 1000, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        assertTrue(editor.saveContact(person("Dana", ContactType.FAMILY, "Mother", photo), isEditing = false))

        // The photo upload completes after saveContact returns, so the test waits on the contacts
        // flow until the contact with the photo has an image URL, then picks that single contact
        // out of the list.
        val dana = repository.getContacts().await { list -> list.any { it.name == "Dana" && it.profileImageUrl != null } }
            .single { it.name == "Dana" }
        // Once the photo is uploaded, the stored contact no longer carries the local bytes.
        assertNull(dana.localImageData)
        // In this setup image URLs are file URIs into the local folder, so the uploaded image can
        // be read straight from disk.
        val uploaded = ImageIO.read(File(URI(dana.profileImageUrl!!)))
        // The longer side must end at 2048: the 3000-pixel width is brought down to 2048.
        assertEquals(2048, maxOf(uploaded.width, uploaded.height))

        // A new start reads both contacts back, the blank one never stored.
        assertEquals(listOf("Dana", "Noa"), repository().getContacts().first().map { it.name })
    }

    @Test
    fun listFiltersByTypeAndPagesAfterTheAddCard() = runBlocking {
        session.signIn()
        val repository = repository()
        val save = SaveContactUseCase(repository)
        save.saveContact(person("Avi", ContactType.FAMILY, "Father"))
        save.saveContact(person("Dana", ContactType.FAMILY, "Mother"))
        save.saveContact(person("Rina", ContactType.MEDICAL_STAFF, "Doctor"))
        // The list view model collects contacts asynchronously, so nothing can be checked until
        // all three saved contacts have arrived.
        val list = ContactsListViewModel(GetContactsUseCase(repository), DeleteContactUseCase(repository), SelectionStore())

        list.uiState.await { it.contacts.size == 3 }
        // Two cells per page, the first taken by the add card: 1 + 2 contacts.
        list.updatePageSize(2, 1)
        // Three contacts plus the add card make four cells; at two cells per page that is two
        // pages, and the first page holds the add card and one contact.
        assertEquals(2, list.uiState.value.totalPages)
        assertEquals(1, list.uiState.value.paginatedContacts.size)

        // Filtering recomputes the pages from the filtered list: one medical contact plus the add
        // card fits on a single page.
        list.filterByContactType(ContactType.MEDICAL_STAFF)
        assertEquals(listOf("Rina"), list.uiState.value.filteredContacts.map { it.name })
        assertEquals(1, list.uiState.value.totalPages)
        // A null type clears the filter and brings back all three contacts.
        list.filterByContactType(null)
        assertEquals(3, list.uiState.value.filteredContacts.size)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theListShowsEachContactsWholeNameOnAFullPage() = runComposeUiTest {
        val repository = repository()
        val names = listOf(
            "Jonathan Ben-David", "Benjamin Rosenberg", "Abigail Friedmann", "Michael Goldstein", "Rebecca Hoffmann",
            "Nathaniel Shapiro", "Elizabeth Kaplan", "Alexander Levine", "Samantha Cohen",
        )
        // Saving and waiting are suspending calls, so they run under runBlocking inside the
        // Compose test.
        runBlocking {
            session.signIn()
            names.forEach { SaveContactUseCase(repository).saveContact(person(it, ContactType.FAMILY, "Cousin")) }
        }
        val list = ContactsListViewModel(GetContactsUseCase(repository), DeleteContactUseCase(repository), SelectionStore())
        runBlocking { list.uiState.await { it.contacts.size == names.size } }
        // The three empty lambdas fill the screen's callbacks; the fixed box size is what decides
        // the page size the assertions below rely on.
        setContent { AppTheme(false) { Box(Modifier.size(960.dp, 640.dp)) { ContactsListScreen({}, {}, {}, viewModel = list) } } }
        waitForIdle()

        val page = list.uiState.value.paginatedContacts
        // itemsPerPage counts the add card, so a full first page holds one contact fewer than
        // itemsPerPage.
        assertEquals(list.uiState.value.itemsPerPage - 1, page.size, "the add card and the contacts fill the first page")
        page.forEach { contact ->
            val layouts = mutableListOf<TextLayoutResult>()
            // useUnmergedTree finds the name's own text node instead of the merged card node; the
            // GetTextLayoutResult action adds that node's layout to the list.
            onNodeWithText(contact.name, useUnmergedTree = true).assertIsDisplayed().fetchSemanticsNode()
                .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            val layout = layouts.single()
            // A name that fits has a maximum intrinsic width no larger than its laid-out width; a
            // clipped or ellipsized name would be wider than its box.
            assertTrue(layout.multiParagraph.intrinsics.maxIntrinsicWidth <= layout.size.width, contact.name)
        }
    }

    @Test
    fun memoriesPhoneAndDeleteOnTheContactCardAreStoredUnderTheMapperFieldNames() = runBlocking {
        session.signIn()
        val repository = repository()
        val id = SaveContactUseCase(repository).saveContact(person("Noa", ContactType.FRIENDS, "Friend")).getOrThrow().id
        val details = ContactsViewModel(repository, UpdateContactUseCase(repository), DeleteContactUseCase(repository))
        // Reads the raw document under users/user-1/contacts, so the checks below test the field
        // names written to storage and not only the model; a missing document gives null.
        val stored = { runBlocking { FirebaseProvider.firestore.collection("users/user-1/contacts").document(id).get().encodedData() as Map<*, *>? } }

        // Each details action updates uiState asynchronously, so every step waits on the state
        // before storage is checked; addEntry's memory lands in permanentMemories and addMember's
        // in recentMemories, as the waits show.
        details.loadGroup(id)
        details.uiState.await { it.contact != null }
        details.addEntry("Likes mint tea", "personal_preference", "high")
        details.uiState.await { it.contact?.permanentMemories?.size == 1 }
        details.addMember("Back from hospital", "medium", "medical_info", null)
        details.uiState.await { it.contact?.recentMemories?.size == 1 }
        // Memory lists are stored under snake_case keys, and each memory is a map with a content
        // field.
        val memories = stored()!!["permanent_memories"] as List<*>
        assertEquals("Likes mint tea", (memories.single() as Map<*, *>)["content"])
        assertEquals(1, (stored()!!["recent_memories"] as List<*>).size)

        // Deleting the only permanent memory leaves an empty list in the document rather than
        // removing the field.
        details.deletePermanentMemory(details.uiState.value.contact!!.permanentMemories.single().id)
        details.uiState.await { it.contact?.permanentMemories?.isEmpty() == true }
        assertEquals(emptyList<Any>(), stored()!!["permanent_memories"])
        // A fresh repository confirms the recent memory is still stored after the permanent one
        // was deleted.
        assertEquals(1, repository().getContact(id)!!.recentMemories.size)

        // A recent memory that is no longer active isn't shown, and a phone change keeps it.
        val contact = repository.getContact(id)!!
        // The expired memory is added straight through the repository, so neither view model ever
        // adds it through its own actions.
        repository.updateContact(contact.copy(recentMemories = contact.recentMemories + RecentMemory(id = "old", content = "Moved house", status = "expired")))
        val phone = ContactsViewModel(repository, UpdateContactUseCase(repository), DeleteContactUseCase(repository))
        phone.loadGroup(id)
        phone.uiState.await { it.contact != null }
        // The surrounding spaces are trimmed before storing, as the wait for the trimmed number
        // shows; rewriting the phone must keep the expired memory.
        phone.renameGroup(" 050-1234567 ")
        phone.uiState.await { it.contact?.phone == "050-1234567" }
        assertEquals(listOf("Moved house"), repository().getContact(id)!!.recentMemories.filter { it.status != "active" }.map { it.content })

        val deleted = CompletableDeferred<Unit>()
        // deleteGroup reports completion through its callback; the deferred turns that callback
        // into something the test can await with a ten-second limit.
        details.deleteGroup { deleted.complete(Unit) }
        withTimeout(10_000) { deleted.await() }
        // Once deleted, reading the raw document gives null.
        assertNull(stored())
    }
}
