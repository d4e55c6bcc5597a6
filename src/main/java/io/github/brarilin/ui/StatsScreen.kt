package io.github.brarilin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.github.brarilin.R
import io.github.brarilin.birthday.Zodiac
import io.github.brarilin.birthday.birthdayIn
import io.github.brarilin.birthday.daysUntil
import io.github.brarilin.birthday.turningAge
import io.github.brarilin.data.Person
import io.github.brarilin.ui.theme.LocalIsDark
import io.github.brarilin.ui.theme.LocalPalette
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import kotlin.math.roundToInt

/**
 * Statistics of the stored birthdays: counts, births by month, star signs, shared birthdays,
 * youngest and oldest, and coming round ages. A person shown here opens the editor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsScreen(vm: BrarilinViewModel, onBack: () -> Unit, onEdit: (Long) -> Unit) {
    val people by vm.people.collectAsState()
    val today = remember { LocalDate.now() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.stats)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (people.isEmpty()) {
                Text(stringResource(R.string.add_birthdays_for_stats))
                return@Column
            }
            // Age now: the age turned at the next birthday, less one until that day comes.
            val ages = people.mapNotNull { p -> p.turningAge(today)?.let { if (p.daysUntil(today) == 0L) it else it - 1 } }
            Counts(
                listOf(
                    R.string.stat_people to people.size.toString(),
                    R.string.stat_this_month to people.count { it.month == today.monthValue }.toString(),
                    R.string.stat_next_30 to people.count { it.daysUntil(today) <= 30 }.toString(),
                    R.string.stat_important to people.count { it.favorite }.toString(),
                    R.string.stat_gift_reminders to people.count { it.giftReminderDays != null }.toString(),
                    R.string.stat_average_age to if (ages.isEmpty()) "–" else ages.average().roundToInt().toString(),
                ),
            )
            Section(R.string.stats_by_month) { ByMonth(people, today) }
            Section(R.string.stats_star_signs) {
                people.groupingBy { Zodiac.of(it.month, it.day) }.eachCount().entries
                    .sortedByDescending { it.value }
                    .forEach { (sign, count) -> Text("${sign.symbol} ${stringResource(sign.label)} ×$count") }
            }
            val twins = people.groupBy { it.month to it.day }.values.filter { it.size > 1 }
            if (twins.isNotEmpty()) {
                Section(R.string.stats_twins) {
                    twins.forEach { group ->
                        Text(
                            group.joinToString(stringResource(R.string.and_separator)) { it.name } +
                                " · " + shortDate(group.first()),
                        )
                    }
                }
            }
            val born = people.filter { it.year != null }.sortedBy { it.birthdayIn(it.year!!) }
            if (born.isNotEmpty()) {
                Section(R.string.stats_youngest_oldest) {
                    PersonLine(stringResource(R.string.youngest) + ": ", born.last(), onEdit)
                    PersonLine(stringResource(R.string.oldest) + ": ", born.first(), onEdit)
                }
            }
            val milestones = people.filter { p -> p.turningAge(today)?.let { it > 0 && it % 10 == 0 } == true }
                .sortedBy { it.daysUntil(today) }
            if (milestones.isNotEmpty()) {
                Section(R.string.stats_milestones) {
                    milestones.forEach { p ->
                        val days = p.daysUntil(today).toInt()
                        PersonLine(
                            "",
                            p,
                            onEdit,
                            " · " + stringResource(R.string.turns_age, p.turningAge(today)!!) + " · " +
                                pluralStringResource(R.plurals.days_count, days, days),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Counts(items: List<Pair<Int, String>>) {
    items.chunked(3).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(bottom = 8.dp)) {
            row.forEach { (label, value) ->
                Card(Modifier.weight(1f)) {
                    Column(Modifier.padding(12.dp)) {
                        Text(value, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                        Text(stringResource(label), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

@Composable
private fun Section(title: Int, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

@Composable
private fun PersonLine(prefix: String, person: Person, onEdit: (Long) -> Unit, suffix: String = "") {
    Text(
        prefix + person.name + suffix,
        Modifier.fillMaxWidth().clickable { onEdit(person.id) },
        color = MaterialTheme.colorScheme.primary,
    )
}

/** Bars of births per month, this month highlighted, and the busiest month(s) below. */
@Composable
private fun ByMonth(people: List<Person>, today: LocalDate) {
    val locale = LocalConfiguration.current.locales[0]
    val counts = (1..12).map { m -> people.count { it.month == m } }
    val max = counts.max()
    val palette = LocalPalette.current
    val now = if (LocalIsDark.current) palette.chartNowDark else palette.chartNowLight
    Row(Modifier.fillMaxWidth().height(120.dp), verticalAlignment = Alignment.Bottom) {
        counts.forEachIndexed { i, count ->
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                if (count > 0) Text(count.toString(), style = MaterialTheme.typography.labelSmall)
                Box(
                    Modifier.padding(horizontal = 3.dp).fillMaxWidth().height((80f * count / max).dp)
                        .background(
                            if (i + 1 == today.monthValue) now else MaterialTheme.colorScheme.primary,
                            RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
                        ),
                )
                Text(Month.of(i + 1).getDisplayName(TextStyle.NARROW, locale), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
    Text(stringResource(R.string.chart_legend), style = MaterialTheme.typography.bodySmall)
    val busiest = (1..12).filter { counts[it - 1] == max }.map { Month.of(it).getDisplayName(TextStyle.FULL, locale) }
    Text(
        if (busiest.size == 1) {
            stringResource(R.string.chart_busiest, stringResource(R.string.chart_month_count, busiest.single(), max))
        } else {
            pluralStringResource(R.plurals.chart_busiest_tie, max, busiest.joinToString(", "), max)
        },
    )
}
