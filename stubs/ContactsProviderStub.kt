/*
 * Stand-in for the system address book (the ContactsContract provider), which the Android host
 * owns and Robolectric lacks. Test-side only: the tests and the start example register it with
 * Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY).
 * It keeps raw contacts and their data rows in an in-memory SQLite database and serves the rows,
 * queries, inserts and batches that Brarilin uses. One raw contact makes one contact.
 */
package io.github.brarilin.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName

class ContactsProviderStub : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS)
        addURI(ContactsContract.AUTHORITY, "data", DATA)
        addURI(ContactsContract.AUTHORITY, "data/#", DATA_ID)
        addURI(ContactsContract.AUTHORITY, "data/phones", PHONES)
        addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONES_ID)
    }

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)")
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT NOT NULL, display_name TEXT)")
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, " +
                "mimetype TEXT NOT NULL, data1 TEXT, data2 TEXT, data3 TEXT, is_primary INTEGER NOT NULL DEFAULT 0, " +
                "is_super_primary INTEGER NOT NULL DEFAULT 0)",
        )
        // The data rows as the provider shows them: each with its contact's id, lookup key and name.
        db.execSQL(
            "CREATE VIEW data_view AS SELECT data.*, contacts._id AS contact_id, contacts.lookup AS lookup, " +
                "contacts.display_name AS display_name FROM data JOIN contacts ON contacts._id = data.raw_contact_id",
        )
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // URIs other than the data ones, such as raw_contacts or contacts, give null here, where
        // the system provider answers them with a cursor.
        val (where, args) = when (matcher.match(uri)) {
            DATA -> null to emptyList()
            DATA_ID -> "_id = ?" to listOf(uri.lastPathSegment!!)
            PHONES -> "mimetype = ?" to listOf(Phone.CONTENT_ITEM_TYPE)
            PHONES_ID -> "mimetype = ? AND _id = ?" to listOf(Phone.CONTENT_ITEM_TYPE, uri.lastPathSegment!!)
            else -> return null
        }
        val clauses = listOfNotNull(where, selection?.let { "($it)" })
        return db.query(
            "data_view",
            projection,
            clauses.joinToString(" AND ").ifEmpty { null },
            (args + selectionArgs.orEmpty()).toTypedArray(),
            null,
            null,
            sortOrder ?: "_id",
        )
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = values ?: ContentValues()
        return when (matcher.match(uri)) {
            RAW_CONTACTS -> {
                val id = db.insertOrThrow("raw_contacts", "account_name", row)
                // Each raw contact gets its own contact with the same id in this stub, unlike the
                // system provider, which can join several raw contacts into one contact.
                db.insertOrThrow(
                    "contacts",
                    null,
                    ContentValues().apply { put("_id", id); put("lookup", "lookup-$id") },
                )
                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id)
            }
            DATA -> {
                val id = db.insertOrThrow("data", null, row)
                if (row.getAsString(ContactsContract.Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE) {
                    db.execSQL(
                        "UPDATE contacts SET display_name = ? WHERE _id = ?",
                        arrayOf(row.getAsString(StructuredName.DISPLAY_NAME), row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID)),
                    )
                }
                ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id)
            }
            else -> null
        }
    }

    /**
     * Update changes nothing and returns 0 in this stub, unlike the system provider, which applies
     * the values and returns the number of rows changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * Delete removes nothing and returns 0 here, where the system provider deletes the matching
     * rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * This gives null for every URI, where the system provider returns the MIME type of the rows a
     * URI names.
     */
    override fun getType(uri: Uri): String? = null

    companion object {
        private const val RAW_CONTACTS = 1
        private const val DATA = 2
        private const val DATA_ID = 3
        private const val PHONES = 4
        private const val PHONES_ID = 5

        /**
         * Adds a contact through the resolver, as a contacts app would; [birthday] is in the
         * address book's date form ("1990-05-17" or "--05-17"). Returns the lookup key.
         */
        fun addContact(context: Context, name: String, phone: String?, birthday: String?): String {
            val cr = context.contentResolver
            val raw = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!)
            fun data(mimeType: String, vararg pairs: Pair<String, Any>) {
                val values = ContentValues().apply {
                    put(ContactsContract.Data.RAW_CONTACT_ID, raw)
                    put(ContactsContract.Data.MIMETYPE, mimeType)
                    pairs.forEach { (k, v) -> put(k, v.toString()) }
                }
                cr.insert(ContactsContract.Data.CONTENT_URI, values)
            }
            data(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name)
            phone?.let { data(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to it, Phone.TYPE to Phone.TYPE_MOBILE) }
            birthday?.let { data(Event.CONTENT_ITEM_TYPE, Event.START_DATE to it, Event.TYPE to Event.TYPE_BIRTHDAY) }
            return "lookup-$raw"
        }
    }
}
