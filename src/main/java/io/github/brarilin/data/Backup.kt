package io.github.brarilin.data

/**
 * The CSV form of a backup: a header line, then one person a line. Fields holding a comma, a quote
 * or a line break are quoted, with quotes doubled.
 */
object Backup {
    private val HEADER = listOf(
        "name", "month", "day", "year", "phone", "channel", "message", "favorite", "gift_days", "notes",
    )

    fun write(people: List<Person>): String = buildString {
        appendLine(HEADER.joinToString(","))
        for (p in people) {
            val fields = listOf(
                p.name, p.month, p.day, p.year, p.phone, p.channel.name, p.customMessage,
                p.favorite, p.giftReminderDays, p.notes,
            )
            appendLine(fields.joinToString(",") { quote(it?.toString() ?: "") })
        }
    }

    /** The people in [text] (ids 0) and the number of lines that could not be read. */
    fun read(text: String): Pair<List<Person>, Int> {
        val rows = parse(text).filter { row -> row.any { it.isNotBlank() } }
        if (rows.isEmpty()) return emptyList<Person>() to 0
        val body = if (rows.first().firstOrNull() == HEADER.first()) rows.drop(1) else rows
        val people = body.map { runCatching { person(it) }.getOrNull() }
        return people.filterNotNull() to people.count { it == null }
    }

    private fun person(f: List<String>): Person {
        require(f.size == HEADER.size)
        val name = f[0].trim().also { require(it.isNotEmpty()) }
        val month = f[1].trim().toInt()
        val day = f[2].trim().toInt()
        // Throws on 31 April or month 13, so the line counts as broken.
        java.time.MonthDay.of(month, day)
        return Person(
            name = name,
            month = month,
            day = day,
            year = f[3].trim().ifEmpty { null }?.toInt(),
            phone = f[4].trim().ifEmpty { null },
            channel = Channel.valueOf(f[5].trim().ifEmpty { Channel.NONE.name }),
            customMessage = f[6].ifEmpty { null },
            favorite = f[7].trim().toBoolean(),
            giftReminderDays = f[8].trim().ifEmpty { null }?.toInt(),
            notes = f[9].ifEmpty { null },
        )
    }

    private fun quote(s: String): String =
        if (s.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + s.replace("\"", "\"\"") + "\"" else s

    /** Splits CSV text into rows of fields, honouring quotes. */
    private fun parse(text: String): List<List<String>> {
        val rows = mutableListOf<List<String>>()
        var row = mutableListOf<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                quoted && c == '"' && text.getOrNull(i + 1) == '"' -> { field.append('"'); i++ }
                c == '"' -> quoted = !quoted
                quoted -> field.append(c)
                c == ',' -> { row.add(field.toString()); field.clear() }
                c == '\n' -> { row.add(field.toString()); field.clear(); rows.add(row); row = mutableListOf() }
                c != '\r' -> field.append(c)
            }
            i++
        }
        if (field.isNotEmpty() || row.isNotEmpty()) { row.add(field.toString()); rows.add(row) }
        return rows
    }
}
