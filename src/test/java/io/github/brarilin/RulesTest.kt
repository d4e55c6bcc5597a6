/*
 * Unit-tests rules without Robolectric: ContactMatcher's normalising and pairing, the Backup CSV
 * round trip and its count of bad lines, next birthdays and message filling around the 29th of
 * February, star-sign borders, and address-book date parsing. Each assertion fixes a worked case.
 */
package io.github.brarilin

import io.github.brarilin.birthday.Zodiac
import io.github.brarilin.birthday.daysUntil
import io.github.brarilin.birthday.fillMessage
import io.github.brarilin.birthday.nextBirthday
import io.github.brarilin.contacts.ContactDate
import io.github.brarilin.contacts.ContactMatcher
import io.github.brarilin.contacts.PhoneContact
import io.github.brarilin.contacts.parseContactDate
import io.github.brarilin.data.Backup
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the app rests on: name matching, backup CSV, birthday dates, star signs. */
class RulesTest {
    private fun contact(key: String, name: String) = PhoneContact(key, name, "+1 $key")

    @Test fun namesMatchWithoutAccentsCaseOrPunctuation() {
        // Accents and case go, the hyphen and the exclamation mark vanish without leaving a space,
        // and runs of blanks shrink to one.
        assertEquals("jose alvareznunez", ContactMatcher.normalize("  José  ÁLVAREZ-Núñez! "))
        val jose = contact("1", "José Álvarez")
        val people = listOf(
            Person(id = 1, name = "Jose Maria Alvarez", month = 1, day = 1),
            Person(id = 2, name = "jose alvarez", month = 1, day = 1),
            Person(id = 3, name = "José Álvarez", month = 1, day = 1, phone = "+34 1"),
            Person(id = 4, name = "Grace Hopper", month = 1, day = 1, contactLookupKey = "2"),
            Person(id = 5, name = "Grace Hopper", month = 1, day = 1),
        )
        // Of the five rows, only row 1, which has a middle name, gets contact 1; row 2, spelled
        // the same as the contact, does not.
        val matches = ContactMatcher.match(people, listOf(jose, contact("2", "Grace Hopper")))
        // First and last names pair up; a contact serves one person; one already linked is skipped.
        assertEquals(listOf(1L to "1"), matches.map { it.person.id to it.contact.lookupKey })
    }

    @Test fun likelyContactAgreesOnFirstNameAndPrefersMoreParts() {
        val contacts = listOf(contact("1", "Adam Smith"), contact("2", "Ada Lovelace"), contact("3", "Alan Turing"))
        assertEquals("2", ContactMatcher.likely("ada  lovelace", contacts)?.lookupKey)
        // A lone "Ada" gives key 1, the first contact, and not key 2. A name that no contact
        // shares, or a blank one, gives null.
        assertEquals("1", ContactMatcher.likely("Ada", contacts)?.lookupKey)
        assertNull(ContactMatcher.likely("Grace Hopper", contacts))
        assertNull(ContactMatcher.likely("  ", contacts))
    }

    @Test fun backupKeepsEveryFieldAndCountsBrokenLines() {
        val people = listOf(
            Person(name = "Ada, Countess", month = 12, day = 10, year = 1815, phone = "+44 1", channel = Channel.SMS,
                customMessage = "Dear \"Ada\",\nhappy birthday", favorite = true, giftReminderDays = 7, notes = "tea"),
            Person(name = "Alan", month = 6, day = 23),
        )
        // Commas, quotes, a line break in the message and every optional field survive a write and
        // a read, with 0 broken lines.
        assertEquals(people to 0, Backup.read(Backup.write(people)))
        val broken = "Grace,4,31,,,NONE,,false,,\nLinus,12,28,1969,,FAX,,false,,\n,1,1,,,NONE,,false,,\nBob,1,1\n" +
            "Cy,2,29,,,,,,,\n"
        // No header is needed, because the first line is read as data. The bad lines are April 31,
        // the unknown channel FAX, the empty name and the short line. The last line is kept
        // despite its empty channel and flags and a 29 February with no year.
        assertEquals(listOf("Cy") to 4, Backup.read(broken).let { (p, n) -> p.map { it.name } to n })
    }

    @Test fun birthdaysOfTheTwentyNinthOfFebruary() {
        val leap = Person(name = "Leap", month = 2, day = 29, year = 2000)
        // A 29 February birthday falls on 28 February in a year that lacks that day, and on the
        // 29th again in a leap year.
        assertEquals(LocalDate.of(2027, 2, 28), leap.nextBirthday(LocalDate.of(2027, 1, 1)))
        assertEquals(LocalDate.of(2028, 2, 29), leap.nextBirthday(LocalDate.of(2027, 3, 1)))
        assertEquals(0L, leap.daysUntil(LocalDate.of(2028, 2, 29)))
        // {age} counts the coming birthday: from the last day of 2027 the next one is in 2028, so
        // the age is 28. With no year, {age} becomes empty and leaves the space.
        assertEquals("Leap turns 28", fillMessage("{name} turns {age}", leap, LocalDate.of(2027, 12, 31)))
        assertEquals("Hi Leap ", fillMessage("Hi {name} {age}", leap.copy(year = null), LocalDate.of(2027, 12, 31)))
    }

    @Test fun starSignsChangeOnTheirFirstDay() {
        // Each pair is the last day of one sign and the first day of the next.
        val signs = listOf(12 to 21, 12 to 22, 1 to 19, 1 to 20, 3 to 20, 3 to 21).map { (m, d) -> Zodiac.of(m, d) }
        assertEquals(
            listOf(Zodiac.SAGITTARIUS, Zodiac.CAPRICORN, Zodiac.CAPRICORN, Zodiac.AQUARIUS, Zodiac.PISCES, Zodiac.ARIES),
            signs,
        )
    }

    @Test fun addressBookDates() {
        assertEquals(ContactDate(5, 17, 1990), parseContactDate("1990-05-17T00:00:00"))
        assertEquals(ContactDate(5, 17, 1990), parseContactDate("19900517"))
        assertEquals(ContactDate(5, 17, null), parseContactDate("--05-17"))
        // A year of 1790 is dropped while month and day are kept; month 13 gives null.
        assertEquals(ContactDate(1, 2, null), parseContactDate("1790-01-02"))
        assertNull(parseContactDate("1990-13-01"))
        assertNull(parseContactDate(null))
    }
}
