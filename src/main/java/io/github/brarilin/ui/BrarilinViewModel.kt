package io.github.brarilin.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.brarilin.birthday.fillMessage
import io.github.brarilin.contacts.ContactImporter
import io.github.brarilin.contacts.ContactMatch
import io.github.brarilin.contacts.ContactMatcher
import io.github.brarilin.contacts.ContactWriter
import io.github.brarilin.contacts.PhoneContact
import io.github.brarilin.data.AppDatabase
import io.github.brarilin.data.Backup
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.data.Settings
import io.github.brarilin.messaging.SignalLauncher
import io.github.brarilin.messaging.SmsSender
import io.github.brarilin.messaging.WhatsAppLauncher
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The app's one view model: the stored people, the settings and the address-book work. */
class BrarilinViewModel(private val app: Application) : AndroidViewModel(app) {
    private val dao = AppDatabase.get(app).people()
    val settings = Settings(app)

    /** Theme palette and light/dark mode (null follows the system). */
    data class Appearance(val themeId: String, val darkMode: Boolean?)

    /** A person with no contact, and the contact that looks like them, if any. */
    data class UnlinkedPerson(val person: Person, val duplicateOf: PhoneContact?)

    /** What writing birthdays into the address book did. */
    data class ContactWriteResult(
        val added: Int,
        val alreadyHad: Int,
        val notEditable: Int,
        val unlinked: List<UnlinkedPerson>,
    )

    /** What a backup import did; [wantSms] were saved as reminders but had SMS in the file. */
    data class ImportResult(
        val added: Int,
        val updated: Int,
        val duplicates: Int,
        val invalid: Int,
        val wantSms: List<Person>,
    )

    private val _appearance = MutableStateFlow(Appearance(settings.themeId, settings.darkMode))
    val appearance: StateFlow<Appearance> = _appearance

    val people: StateFlow<List<Person>> =
        dao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** A person typed in quick add, handed to the editor that opens next. */
    var draft: Person? = null

    fun setTheme(themeId: String) {
        settings.themeId = themeId
        _appearance.value = _appearance.value.copy(themeId = themeId)
    }

    fun setDarkMode(darkMode: Boolean?) {
        settings.darkMode = darkMode
        _appearance.value = _appearance.value.copy(darkMode = darkMode)
    }

    suspend fun get(id: Long): Person? = dao.get(id)

    fun save(person: Person) {
        viewModelScope.launch { dao.upsert(person) }
    }

    fun delete(person: Person) {
        viewModelScope.launch { dao.delete(person) }
    }

    /** The wish for [person]: their custom message or the default, placeholders filled. */
    fun messageFor(person: Person): String =
        fillMessage(person.customMessage ?: settings.defaultMessage, person, LocalDate.now())

    /** Saves [person], then queues their wish as an SMS. */
    suspend fun saveAndSendSmsNow(person: Person): Result<Unit> {
        val id = dao.upsert(person).let { if (person.id != 0L) person.id else it }
        return SmsSender(app).send(person.copy(id = id), messageFor(person))
    }

    fun whatsAppIntent(person: Person): Intent = WhatsAppLauncher.intentFor(app, person.phone, messageFor(person))

    fun signalIntent(person: Person): Intent = SignalLauncher.intentFor(app, person.phone, messageFor(person))

    /** Every contact with a number, for the picker. */
    suspend fun phoneContacts(): List<PhoneContact> =
        withContext(Dispatchers.IO) { ContactImporter(app).readPhoneContacts() }

    /** Adds the address book's birthdays of people not stored yet; returns how many were added. */
    suspend fun importContacts(): Int = withContext(Dispatchers.IO) {
        val existing = dao.getAll()
        val keys = existing.mapNotNull { it.contactLookupKey }.toSet()
        val names = existing.map { ContactMatcher.normalize(it.name) }.toSet()
        val fresh = ContactImporter(app).readBirthdays()
            .filter { it.contactLookupKey !in keys && ContactMatcher.normalize(it.name) !in names }
        dao.insertIgnoringExisting(fresh).count { it != -1L }
    }

    suspend fun findContactMatches(): List<ContactMatch> = withContext(Dispatchers.IO) {
        ContactMatcher.match(dao.getAll(), ContactImporter(app).readPhoneContacts())
    }

    /** Stores each chosen contact's lookup key and number on its person; returns those people. */
    suspend fun applyContactMatches(chosen: List<ContactMatch>): List<Person> =
        chosen.map { it.person.copy(phone = it.contact.phone, contactLookupKey = it.contact.lookupKey) }
            .onEach { dao.upsert(it) }

    /**
     * Writes the birthday of each linked person in [people] (everyone stored when null) into their
     * contact; the people without a contact come back as [ContactWriteResult.unlinked].
     */
    suspend fun writeBirthdaysToContacts(people: List<Person>? = null): ContactWriteResult =
        withContext(Dispatchers.IO) {
            val all = people ?: dao.getAll()
            val writer = ContactWriter(app)
            val outcomes = all.mapNotNull { p -> p.contactLookupKey?.let { writer.writeBirthday(it, p) } }
            val unlinked = all.filter { it.contactLookupKey == null }
            val contacts = if (unlinked.isEmpty()) emptyList() else ContactImporter(app).readPhoneContacts()
            ContactWriteResult(
                added = outcomes.count { it == ContactWriter.Outcome.ADDED },
                alreadyHad = outcomes.count { it == ContactWriter.Outcome.ALREADY_HAD },
                notEditable = outcomes.count { it == ContactWriter.Outcome.NOT_EDITABLE },
                unlinked = unlinked.map { UnlinkedPerson(it, ContactMatcher.likely(it.name, contacts)) },
            )
        }

    /** Creates a contact for each of [people] and links it; returns how many were created. */
    suspend fun createContacts(people: List<Person>): Int = withContext(Dispatchers.IO) {
        val writer = ContactWriter(app)
        people.count { p -> writer.create(p)?.also { dao.upsert(p.copy(contactLookupKey = it)) } != null }
    }

    /** Writes every person as CSV to [uri]; returns the count. */
    suspend fun exportCsv(uri: Uri): Int = withContext(Dispatchers.IO) {
        val people = dao.getAll().sortedBy { it.name.lowercase() }
        val out = app.contentResolver.openOutputStream(uri) ?: error(uri.toString())
        out.bufferedWriter().use { it.write(Backup.write(people)) }
        people.size
    }

    /**
     * Reads a CSV backup: new people are added, changed ones (same name) updated, identical ones
     * counted as duplicates. People with SMS in the file are saved as reminders until the user
     * turns SMS on for them ([enableSms]).
     */
    suspend fun importFile(uri: Uri): ImportResult = withContext(Dispatchers.IO) {
        val text = app.contentResolver.openInputStream(uri)?.use { it.reader().readText() } ?: error(uri.toString())
        val (rows, invalid) = Backup.read(text)
        val existing = dao.getAll().associateBy { it.name.trim().lowercase() }.toMutableMap()
        var added = 0
        var updated = 0
        var duplicates = 0
        val wantSms = mutableListOf<Person>()
        for (row in rows) {
            val old = existing[row.name.lowercase()]
            val smsOn = row.channel == Channel.SMS && old?.channel == Channel.SMS
            val incoming = row.copy(
                id = old?.id ?: 0,
                channel = if (row.channel == Channel.SMS && !smsOn) Channel.NONE else row.channel,
                contactLookupKey = old?.contactLookupKey,
                lastGreetedYear = old?.lastGreetedYear,
            )
            val saved = when {
                incoming == old -> old.also { duplicates++ }
                old == null -> incoming.copy(id = dao.upsert(incoming)).also { added++ }
                else -> incoming.also { dao.upsert(it); updated++ }
            }
            existing[row.name.lowercase()] = saved
            if (row.channel == Channel.SMS && !smsOn) wantSms += saved
        }
        ImportResult(added, updated, duplicates, invalid, wantSms)
    }

    /** Turns the SMS channel on for [people]. */
    suspend fun enableSms(people: List<Person>) {
        people.forEach { dao.upsert(it.copy(channel = Channel.SMS)) }
    }
}
