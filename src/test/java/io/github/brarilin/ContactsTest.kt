/*
 * Drives the contacts menu end to end. Each test fills the address book through
 * ContactsProviderStub and the database through dao, then waits until the list shows the last
 * inserted name, so the screens read settled data before a menu flow starts. Results are checked
 * on both sides: in stored rows through person() and in the address book through ContactImporter.
 */
package io.github.brarilin

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import io.github.brarilin.contacts.ContactImporter
import io.github.brarilin.data.Person
import io.github.brarilin.stubs.ContactsProviderStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Import from the address book, match people to contacts, save birthdays to contacts. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /**
     * Order 0 makes this the outer rule, so it is in place before the activity rule at order 1
     * launches MainActivity.
     */
    @get:Rule(order = 0) val fresh = FreshApplication()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun menu(item: String) {
        compose.onNodeWithContentDescription("Contacts").performClick()
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Demands exactly one stored row with this exact name; single throws on none or on a
     * duplicate.
     */
    private fun person(name: String) = runBlocking { dao.getAll() }.single { it.name == name }

    @Test fun importMatchAndSaveToContacts() {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addressBook()
        ContactsProviderStub.addContact(app, "Grace Hopper", "+1 202 555 0100", "1906-12-09")
        ContactsProviderStub.addContact(app, "Ada Lovelace", null, "1815-12-10")
        val jose = ContactsProviderStub.addContact(app, "José Álvarez", "+34 600 000 000", null)
        runBlocking {
            dao.upsert(Person(name = "Ada Lovelace", month = 12, day = 10, year = 1815))
            dao.upsert(Person(name = "Jose Alvarez", month = 3, day = 3))
        }
        compose.awaitText("Jose Alvarez")

        menu("Import contacts")
        // Only the first contact counts. The second matches a stored row by name and day, and the
        // third has no birthday, so the count is 1 and the new row takes the contact's year.
        compose.awaitText("1 birthday imported")
        assertEquals(1906, person("Grace Hopper").year)

        menu("Find numbers in contacts")
        compose.awaitText("José Álvarez")
        // Yes then Save links the unaccented row to the accented contact, copies the contact's
        // number and writes the row's month 3 into the contact.
        compose.onNodeWithContentDescription("Yes").performClick()
        compose.onNodeWithText("Save 1").performClick()
        compose.awaitText("1 person linked · 1 birthday added to contacts")
        assertEquals(jose, person("Jose Alvarez").contactLookupKey)
        assertEquals("+34 600 000 000", person("Jose Alvarez").phone)
        assertEquals(3, ContactImporter(app).readBirthdays().single { it.name == "José Álvarez" }.month)

        menu("Save to contacts")
        compose.onNodeWithText("Save").performClick()
        // Both linked rows already have their birthday in the address book, so nothing is added;
        // the one unlinked row is offered for creation instead.
        compose.awaitText("0 birthdays added to contacts · 2 contacts already had it")
        compose.onNodeWithText("Create contacts").assertExists()
        compose.onNodeWithText("Create 1").performClick()
        compose.awaitText("1 contact created")
        // Create adds a second contact of that name beside the numberless one; the last one read
        // carries the row's new key, so the existing contact was not linked.
        val key = person("Ada Lovelace").contactLookupKey
        assertNotNull(key)
        assertEquals(2, ContactImporter(app).readBirthdays().count { it.name == "Ada Lovelace" })
        assertEquals(key, ContactImporter(app).readBirthdays().last { it.name == "Ada Lovelace" }.contactLookupKey)
    }

    @Test fun mergeKeepsTheTicksOfTheOthers() {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addressBook()
        ContactsProviderStub.addContact(app, "Aiko Tanaka", "+81 90 0000 0000", null)
        runBlocking { listOf("Aiko Tanaka", "Mateo Ruiz", "Nia Okafor").forEach { dao.upsert(Person(name = it, month = 1, day = 2)) } }
        compose.awaitText("Nia Okafor")

        menu("Save to contacts")
        compose.onNodeWithText("Save").performClick()
        compose.awaitText("Create 3")
        // Unticks the middle row. Merge then links the first row to its existing contact, and only
        // the ticked last row remains, hence Create 1.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNodeWithText("Merge").performClick()
        compose.awaitText("Create 1")
        compose.onNodeWithText("Create 1").performClick()
        compose.awaitText("1 contact created")
        assertEquals("+81 90 0000 0000", person("Aiko Tanaka").phone)
        assertNull(person("Mateo Ruiz").contactLookupKey)
        assertNotNull(person("Nia Okafor").contactLookupKey)
    }

    @Test fun aDragDuringTheFlyOffLeavesTheCardAnswerable() {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addressBook()
        ContactsProviderStub.addContact(app, "José Álvarez", "+34 600 000 000", null)
        runBlocking { dao.upsert(Person(name = "Jose Alvarez", month = 3, day = 3)) }
        compose.awaitText("Jose Alvarez")

        menu("Find numbers in contacts")
        compose.awaitText("José Álvarez")
        // With the clock held, Yes starts the card's fly-off and a short left drag lands one frame
        // into it; the card must still take an answer.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Yes").performClick()
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("José Álvarez").performTouchInput { down(center); moveBy(Offset(-60f, 0f)); up() }
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        // The answer counted is the No given after the drag: 0 of 1 linked, so the interrupted Yes
        // is not kept.
        compose.onNodeWithContentDescription("No").performClick()
        compose.awaitText("0 of 1 linked")
    }

    @Test fun deniedAccessSaysSo() {
        addressBook()
        compose.onNodeWithText("Import from contacts").performClick()
        // No permission is granted in this test, so the button asks for one; the denial is fed
        // back through the activity's own callback.
        val request = shadowOf(compose.activity).lastRequestedPermission
        compose.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        compose.awaitText("Brarilin needs access to your contacts for this")
    }
}
