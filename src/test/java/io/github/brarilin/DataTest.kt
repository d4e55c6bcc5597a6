/*
 * Exercises the DAO and BrarilinViewModel against the real Room database, with no UI. The first
 * test pins the row counts returned by the greeting and insert calls. The second runs a contacts
 * import, a write back to contacts and a CSV import on the same rows, so each count depends on the
 * steps before it.
 */
package io.github.brarilin

import android.Manifest
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.stubs.ContactsProviderStub
import io.github.brarilin.ui.BrarilinViewModel
import java.io.File
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored people and the view model's rules for imports, under the real Room database. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    @get:Rule val fresh = FreshApplication()

    @Test fun greetedOnceAYearAndUpsertKeepsTheRow() = runBlocking {
        val id = dao.upsert(Person(name = "Ada", month = 12, day = 10))
        // markGreeted returns the number of rows changed: 1 the first time in a year, 0 for a
        // repeat in that year or for a missing id, and 1 again the next year.
        assertEquals(1, dao.markGreeted(id, 2026))
        assertEquals(0, dao.markGreeted(id, 2026))
        assertEquals(0, dao.markGreeted(id + 1, 2026))
        assertEquals(1, dao.markGreeted(id, 2027))
        dao.upsert(dao.get(id)!!.copy(phone = "+44 1", channel = Channel.SMS))
        // upsert of a copy updates the same row in place and keeps lastGreetedYear 2027; an insert
        // that ignores existing ids returns -1 for this taken id.
        assertEquals(listOf(Person(id, "Ada", "+44 1", 12, 10, channel = Channel.SMS, lastGreetedYear = 2027)), dao.getAll())
        assertEquals(listOf(-1L), dao.insertIgnoringExisting(listOf(Person(id = id, name = "Other", month = 1, day = 1))))
    }

    @Test fun importsAddOnlyNewPeopleAndUpdateChangedOnes() = runBlocking {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addressBook()
        val linked = ContactsProviderStub.addContact(app, "Grace B. Hopper", null, "1906-12-09")
        ContactsProviderStub.addContact(app, "ADA LOVELACE", null, "--12-10")
        ContactsProviderStub.addContact(app, "Linus", null, "1969-12-28")
        val vm = BrarilinViewModel(app)
        dao.upsert(Person(name = "Ada Lovelace", month = 12, day = 10))
        dao.upsert(Person(name = "Grace", month = 12, day = 9, contactLookupKey = linked))
        // Only the third contact is new. The second matches a row by name despite its case, and
        // the first matches by its lookup key despite its name; the rerun adds none.
        assertEquals(1, vm.importContacts())
        assertEquals(0, vm.importContacts())

        // A contact that is gone can't take a birthday.
        dao.upsert(Person(name = "Gone", month = 1, day = 1, contactLookupKey = "lookup-99"))
        val written = vm.writeBirthdaysToContacts()
        // Two linked rows already carry their birthday, and the row whose key is not in the
        // address book can't be edited. The name-matched row is still unlinked.
        assertEquals(listOf(0, 2, 1), listOf(written.added, written.alreadyHad, written.notEditable))
        assertEquals(listOf("Ada Lovelace"), written.unlinked.map { it.person.name })

        val file = File.createTempFile("backup", ".csv")
        file.writeText("name,month,day,year,phone,channel,message,favorite,gift_days,notes\nLinus,12,28,1969,+358 1,SMS,,false,,\n")
        val result = vm.importFile(Uri.fromFile(file))
        // The CSV row updates the existing row and stores its number, but its SMS channel is not
        // applied; the row is reported in wantSms instead.
        assertEquals(listOf(0, 1, 0, 0), listOf(result.added, result.updated, result.duplicates, result.invalid))
        val linus = dao.getAll().single { it.name == "Linus" }
        assertEquals(listOf(linus), result.wantSms)
        assertEquals(Channel.NONE to "+358 1", linus.channel to linus.phone)
    }
}
