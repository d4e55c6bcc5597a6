package io.github.brarilin.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One tracked birthday (table `people`). The constructor order is the column order that
 * [PersonDao_Impl] reads and binds.
 */
@Entity(tableName = "people")
data class Person(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val phone: String? = null,
    val month: Int,
    val day: Int,
    /** Null when the birth year is unknown. */
    val year: Int? = null,
    val channel: Channel = Channel.NONE,
    /** Null means the default message from [Settings]. */
    val customMessage: String? = null,
    /** The address-book contact this person is linked to. */
    val contactLookupKey: String? = null,
    val lastGreetedYear: Int? = null,
    val favorite: Boolean = false,
    /** Days before the birthday to remind about a gift; null is off. */
    val giftReminderDays: Int? = null,
    val notes: String? = null,
)

/** How the wish goes out on the day; stored by constant name. */
enum class Channel { NONE, SMS, SIGNAL, WHATSAPP }
