package io.github.brarilin.contacts

import io.github.brarilin.data.Person

/** An address-book contact with the one number [ContactImporter] chose for it. */
data class PhoneContact(val lookupKey: String, val name: String, val phone: String)

/** A suggestion to link [person] to [contact]. */
data class ContactMatch(val person: Person, val contact: PhoneContact)

/** A birthday as the address book stores it; the year is null when unknown. */
data class ContactDate(val month: Int, val day: Int, val year: Int?)
