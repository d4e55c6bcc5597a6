package io.github.brarilin.contacts

import io.github.brarilin.data.Person
import java.text.Normalizer

/**
 * Matches people to address-book contacts conservatively: a contact is suggested only when its name
 * pairs with a tracked person's name and that contact hasn't already been used for someone else.
 */
object ContactMatcher {

    /**
     * Suggest a contact for each tracked person that has no phone number. Skips contacts already linked
     * to a tracked person, and uses each contact at most once.
     */
    fun match(people: List<Person>, contacts: List<PhoneContact>): List<ContactMatch> {
        val linked = people.mapNotNull { it.contactLookupKey }.toSet()
        val available = contacts.filter { it.lookupKey !in linked }.distinctBy { it.lookupKey }
        val byName = available.groupBy { normalize(it.name) }
        val byEnds = available.groupBy { normalize(it.name).ends() }
        val result = mutableListOf<ContactMatch>()
        val usedContacts = mutableSetOf<String?>()
        for (person in people) {
            if (!person.phone.isNullOrBlank()) continue // already has a number to use
            val name = normalize(person.name)
            if (name.isEmpty()) continue
            // exact normalized name first, then the first+last name pair
            val candidates = byName[name] ?: name.ends()?.let { byEnds[it] } ?: continue
            val contact = candidates.firstOrNull() ?: continue
            if (usedContacts.add(contact.lookupKey)) result.add(ContactMatch(person, contact))
        }
        return result
    }

    /**
     * Best address-book match for a free-typed name, or null if there is none. A contact matches only
     * when first names agree; among those, the one sharing the most later name parts wins.
     */
    fun likely(name: String, contacts: List<PhoneContact>): PhoneContact? {
        val words = normalize(name).split(' ').filter { it.isNotEmpty() }
        val first = words.firstOrNull() ?: return null
        return contacts
            .mapNotNull { contact ->
                val parts = normalize(contact.name).split(' ').filter { it.isNotEmpty() }
                val contactFirst = parts.firstOrNull() ?: return@mapNotNull null
                if (!sameName(first, contactFirst)) return@mapNotNull null
                val score = words.drop(1).count { word -> parts.drop(1).any { sameName(word, it) } }
                contact to score
            }
            .maxByOrNull { it.second }
            ?.first
    }

    /** Equal names, or one containing the other when both are long enough to be reliable. */
    private fun sameName(a: String, b: String): Boolean =
        a == b || (minOf(a.length, b.length) >= 3 && (a.contains(b) || b.contains(a)))

    /** Comparison form of a name: accents stripped, lowercased, letters and digits only, spaces collapsed. */
    fun normalize(name: String): String =
        Normalizer.normalize(name, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()
            .replace(Regex("[^\\p{L}\\p{Nd}\\s]+"), "")
            .trim()
            .replace(Regex("\\s+"), " ")

    /** First and last name part, or null when there are fewer than two parts. */
    private fun String.ends(): Pair<String, String>? {
        val parts = split(' ')
        return if (parts.size >= 2) parts.first() to parts.last() else null
    }
}
