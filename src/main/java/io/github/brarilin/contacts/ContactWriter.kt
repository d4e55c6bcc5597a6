package io.github.brarilin.contacts

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import io.github.brarilin.data.Person

/**
 * Writes birthdays into the system address book and creates contacts.
 * Requires android.permission.READ_CONTACTS and WRITE_CONTACTS.
 */
class ContactWriter(private val context: Context) {

    enum class Outcome { ADDED, ALREADY_HAD, NOT_EDITABLE }

    /**
     * Adds [person]'s birthday as an event of the contact behind [lookupKey], unless the contact
     * already has a birthday. A contact that is gone or refuses the write is not editable.
     */
    fun writeBirthday(lookupKey: String, person: Person): Outcome {
        val cr = context.contentResolver
        var rawContactId: Long? = null
        cr.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, Event.TYPE),
            "${ContactsContract.Data.LOOKUP_KEY} = ?",
            arrayOf(lookupKey),
            null,
        )?.use { c ->
            while (c.moveToNext()) {
                if (rawContactId == null) rawContactId = c.getLong(0)
                if (c.getString(1) == Event.CONTENT_ITEM_TYPE && c.getInt(2) == Event.TYPE_BIRTHDAY) {
                    return Outcome.ALREADY_HAD
                }
            }
        }
        val raw = rawContactId ?: return Outcome.NOT_EDITABLE
        val values = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, Event.CONTENT_ITEM_TYPE)
            put(Event.TYPE, Event.TYPE_BIRTHDAY)
            put(Event.START_DATE, startDate(person))
        }
        val inserted = runCatching { cr.insert(ContactsContract.Data.CONTENT_URI, values) }.getOrNull()
        return if (inserted != null) Outcome.ADDED else Outcome.NOT_EDITABLE
    }

    /** Creates a device-only contact with [person]'s name, number and birthday; returns its lookup key. */
    fun create(person: Person): String? {
        val ops = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build(),
            dataRow(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, person.name).build(),
            dataRow(Event.CONTENT_ITEM_TYPE)
                .withValue(Event.TYPE, Event.TYPE_BIRTHDAY)
                .withValue(Event.START_DATE, startDate(person))
                .build(),
        )
        person.phone?.takeIf { it.isNotBlank() }?.let {
            ops += dataRow(Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, it)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                .build()
        }
        val cr = context.contentResolver
        val results = runCatching { cr.applyBatch(ContactsContract.AUTHORITY, ops) }.getOrNull() ?: return null
        val rawId = results[0].uri?.lastPathSegment ?: return null
        return cr.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.LOOKUP_KEY),
            "${ContactsContract.Data.RAW_CONTACT_ID} = ?",
            arrayOf(rawId),
            null,
        )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }

    private fun dataRow(mimeType: String) = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Data.MIMETYPE, mimeType)

    /** The address book's date form: "1815-12-10", or "--12-10" without a year. */
    private fun startDate(person: Person): String =
        if (person.year != null) "%04d-%02d-%02d".format(person.year, person.month, person.day)
        else "--%02d-%02d".format(person.month, person.day)
}
