/*
 * Builds Person and PhoneContact lists from the Android contacts provider. readBirthdays reads
 * Data rows of the birthday event kind and keeps one parsed date per contact. It then asks
 * readPhones for one number per contact it found and copies that number into each Person.
 * readPhoneContacts collects names from phone rows and keeps only the contacts that readPhones
 * returns a number for. Insertion-ordered maps keep the results in cursor order.
 */
package io.github.brarilin.contacts

import android.content.Context
import android.provider.ContactsContract
import io.github.brarilin.data.Person

/**
 * Reads birthdays out of the system address book (birthday date kind).
 * Requires android.permission.READ_CONTACTS.
 */
class ContactImporter(private val context: Context) {

    fun readBirthdays(): List<Person> {
        val cr = context.contentResolver
        val byContactId = LinkedHashMap<Long, Person>() // contactId -> person (first wins)

        cr.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Event.CONTACT_ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Event.START_DATE,
            ),
            "${ContactsContract.CommonDataKinds.Event.MIMETYPE} = ? AND " +
                "${ContactsContract.CommonDataKinds.Event.TYPE} = ?",
            arrayOf(
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY.toString(),
            ),
            null,
        )?.use { c ->
            while (c.moveToNext()) {
                val contactId = c.getLong(0)
                // A contact with several birthday rows keeps the first row that has a non-blank
                // name and a parseable date. A failing row adds nothing, so a later row of the
                // same contact can still succeed.
                if (contactId in byContactId) continue
                val name = c.getString(2)?.takeIf { it.isNotBlank() } ?: continue
                // Rows whose START_DATE doesn't parse are dropped, so a contact with only such
                // rows never appears.
                val date = parseContactDate(c.getString(3)) ?: continue
                byContactId[contactId] = Person(
                    name = name,
                    month = date.month,
                    day = date.day,
                    year = date.year,
                    contactLookupKey = c.getString(1),
                )
            }
        }

        // Skips the phone query entirely when no birthdays were found.
        if (byContactId.isEmpty()) return emptyList()

        // Second pass: pull phone numbers for the contacts we found birthdays for.
        val phones = readPhones(byContactId.keys)
        // phones has no entry for contacts without a usable number, so phone stays null for them.
        return byContactId.map { (id, person) -> person.copy(phone = phones[id]) }
    }

    /**
     * Every contact that has at least one phone number.
     */
    fun readPhoneContacts(): List<PhoneContact> {
        val cr = context.contentResolver
        val names = LinkedHashMap<Long, Pair<String, String>>() // contactId -> (lookupKey, name)
        cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ),
            null, null, null,
        )?.use { c ->
            while (c.moveToNext()) {
                // A contact appears once per number in the phone table, so putIfAbsent keeps only
                // its first row with a lookup key and a non-blank name.
                val lookupKey = c.getString(1) ?: continue
                val name = c.getString(2)?.takeIf { it.isNotBlank() } ?: continue
                names.putIfAbsent(c.getLong(0), lookupKey to name)
            }
        }
        val phones = readPhones(names.keys)
        // mapNotNull drops contacts that got no number from readPhones, for example because all
        // their numbers are blank.
        return names.mapNotNull { (contactId, keyName) ->
            val phone = phones[contactId] ?: return@mapNotNull null
            PhoneContact(keyName.first, keyName.second, phone)
        }
    }

    /**
     * One number per contact: a super-primary one wins, then a mobile number,
     * then the first other one found.
     */
    private fun readPhones(contactIds: Set<Long>): Map<Long, String> {
        val cr = context.contentResolver
        // contactId -> (rank, number); lower rank wins.
        val phones = LinkedHashMap<Long, Pair<Int, String>>()
        cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY,
            ),
            null, null, null,
        )?.use { c ->
            while (c.moveToNext()) {
                val contactId = c.getLong(0)
                // The query has no selection, so every phone row is read and rows for other
                // contacts are skipped here.
                if (contactId !in contactIds) continue
                val number = c.getString(1)?.takeIf { it.isNotBlank() } ?: continue
                val rank = when {
                    c.getInt(3) != 0 -> 0 // IS_SUPER_PRIMARY
                    c.getInt(2) == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> 1
                    else -> 2
                }
                val existing = phones[contactId]
                // Example: a work number (rank 2) followed by a mobile number (rank 1) leaves the
                // mobile number, and a later super-primary number (rank 0) would replace it. On
                // equal rank the earlier row stays, because the comparison is strict.
                if (existing == null || rank < existing.first) phones[contactId] = rank to number
            }
        }
        return phones.mapValues { it.value.second }
    }
}
