/*
 * Parses contact birthday strings into ContactDate. It tries a "yyyy-m-d" prefix first, then eight
 * digits "yyyymmdd", then "--m-d" with no year. The first pattern that matches decides, so an
 * out-of-range month or day returns null without trying the next pattern.
 */
package io.github.brarilin.contacts

/**
 * No end anchor, so trailing text after the day, such as a time, is ignored.
 */
private val FULL_DATE = Regex("""^(\d{4})-(\d{1,2})-(\d{1,2})""")
private val NO_YEAR = Regex("""^--(\d{1,2})-(\d{1,2})$""")
private val COMPACT = Regex("""^(\d{4})(\d{2})(\d{2})$""")

/**
 * Normalises the date formats the contacts provider returns for
 * Event.START_DATE into a (month, day, year?) triple.
 */
fun parseContactDate(raw: String?): ContactDate? {
    val value = raw?.trim() ?: ""
    val full = FULL_DATE.find(value)
    if (full != null) {
        return intoDate(full.groupValues[1].toInt(), full.groupValues[2], full.groupValues[3])
    }
    val compact = COMPACT.find(value)
    if (compact != null) {
        return intoDate(compact.groupValues[1].toInt(), compact.groupValues[2], compact.groupValues[3])
    }
    val noYear = NO_YEAR.find(value)
    if (noYear != null) {
        return intoDate(null, noYear.groupValues[1], noYear.groupValues[2])
    }
    return null
}

private fun intoDate(y: Int?, mStr: String, dStr: String): ContactDate? {
    val m = mStr.toInt()
    val d = dStr.toInt()
    if (m !in 1..12 || d !in 1..31) return null
    // Years of 1800 or below count as unknown, so "1604-03-02" gives month 3, day 2 and a null
    // year.
    val yearKnown = y != null && y > 1800
    return ContactDate(m, d, if (yearKnown) y else null)
}
