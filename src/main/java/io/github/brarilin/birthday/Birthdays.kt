package io.github.brarilin.birthday

import io.github.brarilin.data.Person
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoUnit

/** This person's birthday in [year]; 29 February falls on the 28th in other years. */
fun Person.birthdayIn(year: Int): LocalDate = MonthDay.of(month, day).atYear(year)

/** The next birthday on or after [today]. */
fun Person.nextBirthday(today: LocalDate): LocalDate =
    birthdayIn(today.year).let { if (it < today) birthdayIn(today.year + 1) else it }

/** Days from [today] to the next birthday; 0 on the day itself. */
fun Person.daysUntil(today: LocalDate): Long = ChronoUnit.DAYS.between(today, nextBirthday(today))

/** The age reached at the next birthday, or null when the year is unknown. */
fun Person.turningAge(today: LocalDate): Int? = year?.let { nextBirthday(today).year - it }

/**
 * Fills a wish template for [person]: `{name}` becomes the name and `{age}` the age turned at the
 * next birthday (empty when the year is unknown).
 */
fun fillMessage(template: String, person: Person, today: LocalDate): String =
    template.replace("{name}", person.name)
        .replace("{age}", person.turningAge(today)?.toString() ?: "")
