package io.github.brarilin.birthday

import io.github.brarilin.R

/** 12-zodiac sign by month/day. Maps to a label and a unicode glyph. */
enum class Zodiac(val symbol: String, val label: Int, private val startMonth: Int, private val startDay: Int) {
    /**
     * Capricorn's start is used only as the upper cutoff in of(). Dates on or after 1222, or
     * before 120, resolve to Capricorn.
     */
    CAPRICORN("♑", R.string.zodiac_capricorn, 12, 22),
    AQUARIUS("♒", R.string.zodiac_aquarius, 1, 20),
    PISCES("♓", R.string.zodiac_pisces, 2, 19),
    ARIES("♈", R.string.zodiac_aries, 3, 21),
    TAURUS("♉", R.string.zodiac_taurus, 4, 20),
    GEMINI("♊", R.string.zodiac_gemini, 5, 21),
    CANCER("♋", R.string.zodiac_cancer, 6, 21),
    LEO("♌", R.string.zodiac_leo, 7, 23),
    VIRGO("♍", R.string.zodiac_virgo, 8, 23),
    LIBRA("♎", R.string.zodiac_libra, 9, 23),
    SCORPIO("♏", R.string.zodiac_scorpio, 10, 23),
    SAGITTARIUS("♐", R.string.zodiac_sagittarius, 11, 22);

    companion object {
        /** Find the sign whose start date is the latest one <= (month, day). Capricorn spans Dec 22 → Jan 19,
         *  so any date before the first non-Capricorn sign's start falls back to Capricorn. */
        fun of(month: Int, day: Int): Zodiac {
            // Encodes a date as month*100+day so dates compare as plain integers, e.g. March 21
            // becomes 321 and December 22 becomes 1222.
            val n = month * 100 + day
            return entries
                .filter { it != CAPRICORN }
                .sortedByDescending { it.startMonth * 100 + it.startDay }
                .firstOrNull { n >= (it.startMonth * 100 + it.startDay) }
                .takeIf { it != null && n < (CAPRICORN.startMonth * 100 + CAPRICORN.startDay) }
                ?: CAPRICORN
        }
    }
}
