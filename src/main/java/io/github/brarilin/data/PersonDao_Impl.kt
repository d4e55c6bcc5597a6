/*
 * Maps Person objects to and from rows of the people table in a Room database through SQLite
 * statements. The writes (list insert that skips conflicts, delete by id, upsert, and the
 * conditional greeted-year update) each run in a write transaction via performSuspending. getAll
 * and get run read-only without a transaction, and observeAll reruns its query whenever the people
 * table changes. The three adapters built once in the init block bind the thirteen columns by
 * position, and every read turns a row back into a Person column by column. Channel crosses the
 * boundary as its constant name through a private pair of mapping functions, and favorite crosses
 * as 1 or 0.
 */
package io.github.brarilin.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements PersonDao over one RoomDatabase, which supplies every connection used here. The
 * adapters hold no per-call state, so concurrent calls share them and each call gets its statement
 * from its own connection.
 */
@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
)
public class PersonDao_Impl(
  private val __db: RoomDatabase,
) : PersonDao {
  /**
   * Writes a batch of people with INSERT OR IGNORE, so a row that breaks a constraint is skipped
   * and the rest of the batch still goes in.
   */
  private val __insertAdapterOfPerson: EntityInsertAdapter<Person>

  /**
   * Deletes by primary key only: every other field of the Person passed in is ignored.
   */
  private val __deleteAdapterOfPerson: EntityDeleteOrUpdateAdapter<Person>

  /**
   * Pairs a plain INSERT with a full-row UPDATE keyed on id. Room's upsert runs the update when
   * the insert fails on a unique or primary-key conflict.
   */
  private val __upsertAdapterOfPerson: EntityUpsertAdapter<Person>
  /**
   * The adapters are assigned here, not at their declarations, so the Person bind code sits next
   * to the SQL text whose placeholder order it must follow.
   */
  init {
    this.__insertAdapterOfPerson = object : EntityInsertAdapter<Person>() {
      // nullif(?, 0) sends an id of 0 as NULL, so a new Person built with id 0 gets a key chosen
      // by the database instead of the literal 0. The column list order is the contract for the
      // bind indexes below.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `people` (`id`,`name`,`phone`,`month`,`day`,`year`,`channel`,`customMessage`,`contactLookupKey`,`lastGreetedYear`,`favorite`,`giftReminderDays`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds values by 1-based position in the same order as the column list above. Nullable
      // fields get an explicit bindNull, because a slot that is never bound would not reliably
      // clear a value left from an earlier row on the reused statement.
      protected override fun bind(statement: SQLiteStatement, entity: Person) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPhone)
        }
        // Month and day are widened to Long because SQLiteStatement binds integers only as 64-bit
        // values. No range check is made, so out-of-range values such as month 13 are stored
        // unchanged.
        statement.bindLong(4, entity.month.toLong())
        statement.bindLong(5, entity.day.toLong())
        val _tmpYear: Int? = entity.year
        if (_tmpYear == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpYear.toLong())
        }
        // Channel is stored as its constant name, for example SMS becomes the text SMS. Renaming a
        // Channel constant therefore makes rows already stored unreadable, because the read side
        // throws on names it does not know.
        statement.bindText(7, __Channel_enumToString(entity.channel))
        val _tmpCustomMessage: String? = entity.customMessage
        if (_tmpCustomMessage == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCustomMessage)
        }
        val _tmpContactLookupKey: String? = entity.contactLookupKey
        if (_tmpContactLookupKey == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpContactLookupKey)
        }
        val _tmpLastGreetedYear: Int? = entity.lastGreetedYear
        if (_tmpLastGreetedYear == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLastGreetedYear.toLong())
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads treat any
        // nonzero value as true.
        val _tmp: Int = if (entity.favorite) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmpGiftReminderDays: Int? = entity.giftReminderDays
        if (_tmpGiftReminderDays == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpGiftReminderDays.toLong())
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpNotes)
        }
      }
    }
    this.__deleteAdapterOfPerson = object : EntityDeleteOrUpdateAdapter<Person>() {
      // Matches on id alone. If no row has that id, nothing is deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `people` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Person) {
        statement.bindLong(1, entity.id)
      }
    }
    // The two inner adapters must bind the same fields the same way. Otherwise a Person upserted
    // as a new row and the same Person upserted over an existing row would end up stored
    // differently.
    this.__upsertAdapterOfPerson = EntityUpsertAdapter<Person>(object : EntityInsertAdapter<Person>() {
        // Unlike the list insert, this statement has no OR IGNORE. A conflict makes it fail, and
        // that failure is the signal for the upsert to fall back to the UPDATE below.
        protected override fun createQuery(): String = "INSERT INTO `people` (`id`,`name`,`phone`,`month`,`day`,`year`,`channel`,`customMessage`,`contactLookupKey`,`lastGreetedYear`,`favorite`,`giftReminderDays`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: Person) {
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.name)
          val _tmpPhone: String? = entity.phone
          if (_tmpPhone == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpPhone)
          }
          statement.bindLong(4, entity.month.toLong())
          statement.bindLong(5, entity.day.toLong())
          val _tmpYear: Int? = entity.year
          if (_tmpYear == null) {
            statement.bindNull(6)
          } else {
            statement.bindLong(6, _tmpYear.toLong())
          }
          statement.bindText(7, __Channel_enumToString(entity.channel))
          val _tmpCustomMessage: String? = entity.customMessage
          if (_tmpCustomMessage == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpCustomMessage)
          }
          val _tmpContactLookupKey: String? = entity.contactLookupKey
          if (_tmpContactLookupKey == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpContactLookupKey)
          }
          val _tmpLastGreetedYear: Int? = entity.lastGreetedYear
          if (_tmpLastGreetedYear == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpLastGreetedYear.toLong())
          }
          val _tmp: Int = if (entity.favorite) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmpGiftReminderDays: Int? = entity.giftReminderDays
          if (_tmpGiftReminderDays == null) {
            statement.bindNull(12)
          } else {
            statement.bindLong(12, _tmpGiftReminderDays.toLong())
          }
          val _tmpNotes: String? = entity.notes
          if (_tmpNotes == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpNotes)
          }
        }
      }, object : EntityDeleteOrUpdateAdapter<Person>() {
        // The SET list repeats id, so the key is rewritten with its own value. The WHERE clause
        // uses a fourteenth placeholder, which makes the bind count one more than the insert's.
        protected override fun createQuery(): String = "UPDATE `people` SET `id` = ?,`name` = ?,`phone` = ?,`month` = ?,`day` = ?,`year` = ?,`channel` = ?,`customMessage` = ?,`contactLookupKey` = ?,`lastGreetedYear` = ?,`favorite` = ?,`giftReminderDays` = ?,`notes` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Person) {
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.name)
          val _tmpPhone: String? = entity.phone
          if (_tmpPhone == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpPhone)
          }
          statement.bindLong(4, entity.month.toLong())
          statement.bindLong(5, entity.day.toLong())
          val _tmpYear: Int? = entity.year
          if (_tmpYear == null) {
            statement.bindNull(6)
          } else {
            statement.bindLong(6, _tmpYear.toLong())
          }
          statement.bindText(7, __Channel_enumToString(entity.channel))
          val _tmpCustomMessage: String? = entity.customMessage
          if (_tmpCustomMessage == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpCustomMessage)
          }
          val _tmpContactLookupKey: String? = entity.contactLookupKey
          if (_tmpContactLookupKey == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpContactLookupKey)
          }
          val _tmpLastGreetedYear: Int? = entity.lastGreetedYear
          if (_tmpLastGreetedYear == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpLastGreetedYear.toLong())
          }
          val _tmp: Int = if (entity.favorite) 1 else 0
          statement.bindLong(11, _tmp.toLong())
          val _tmpGiftReminderDays: Int? = entity.giftReminderDays
          if (_tmpGiftReminderDays == null) {
            statement.bindNull(12)
          } else {
            statement.bindLong(12, _tmpGiftReminderDays.toLong())
          }
          val _tmpNotes: String? = entity.notes
          if (_tmpNotes == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpNotes)
          }
          // The id is bound a second time for the WHERE clause. If it is left out, placeholder 14
          // stays unbound and the update matches no row.
          statement.bindLong(14, entity.id)
        }
      })
  }

  /**
   * Inserts the whole list in one write transaction, so the batch is committed together. It
   * returns one Long per input person, in input order.
   */
  public override suspend fun insertIgnoringExisting(people: List<Person>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPerson.insertAndReturnIdsList(_connection, people)
  }

  /**
   * Runs the delete by id in a write transaction. The handle result is discarded, so a caller
   * cannot tell whether a row was actually removed.
   */
  public override suspend fun delete(person: Person): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPerson.handle(_connection, person)
  }

  /**
   * Returns the Long that Room's upsertAndReturnId reports for the single person, whether the
   * insert or the fallback update path was taken.
   */
  public override suspend fun upsert(person: Person): Long = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPerson.upsertAndReturnId(_connection, person)
  }

  public override fun observeAll(): Flow<List<Person>> {
    // COLLATE NOCASE sorts names without regard to letter case, so "alice" and "Bob" come out in
    // that order instead of uppercase names first.
    val _sql: String = "SELECT * FROM people ORDER BY name COLLATE NOCASE"
    // The flow reruns the whole query and emits a fresh list each time Room's invalidation tracker
    // reports a change to the people table. Changes to other tables do not trigger a rerun.
    return createFlow(__db, false, arrayOf("people")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per query, not by position. A missing column throws
        // before any row is read, and a change in SELECT * column order does not break the
        // mapping.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfCustomMessage: Int = getColumnIndexOrThrow(_stmt, "customMessage")
        val _columnIndexOfContactLookupKey: Int = getColumnIndexOrThrow(_stmt, "contactLookupKey")
        val _columnIndexOfLastGreetedYear: Int = getColumnIndexOrThrow(_stmt, "lastGreetedYear")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfGiftReminderDays: Int = getColumnIndexOrThrow(_stmt, "giftReminderDays")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _result: MutableList<Person> = mutableListOf()
        // Each step() moves to the next row and returns false once rows run out. An empty table
        // therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: Person
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpMonth: Int
          // Month and day are stored as integers and narrowed with toInt. They are read without a
          // null check, because the Person constructor takes non-null Ints for them.
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpDay: Int
          _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpChannel: Channel
          // An unknown channel name throws IllegalArgumentException here. That ends the whole
          // query, so one bad row stops the flow from emitting any list.
          _tmpChannel = __Channel_stringToEnum(_stmt.getText(_columnIndexOfChannel))
          val _tmpCustomMessage: String?
          if (_stmt.isNull(_columnIndexOfCustomMessage)) {
            _tmpCustomMessage = null
          } else {
            _tmpCustomMessage = _stmt.getText(_columnIndexOfCustomMessage)
          }
          val _tmpContactLookupKey: String?
          if (_stmt.isNull(_columnIndexOfContactLookupKey)) {
            _tmpContactLookupKey = null
          } else {
            _tmpContactLookupKey = _stmt.getText(_columnIndexOfContactLookupKey)
          }
          val _tmpLastGreetedYear: Int?
          if (_stmt.isNull(_columnIndexOfLastGreetedYear)) {
            _tmpLastGreetedYear = null
          } else {
            _tmpLastGreetedYear = _stmt.getLong(_columnIndexOfLastGreetedYear).toInt()
          }
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          // Any nonzero stored value, not only 1, becomes true. A row holding 2 still reads as a
          // favorite.
          _tmpFavorite = _tmp != 0
          val _tmpGiftReminderDays: Int?
          if (_stmt.isNull(_columnIndexOfGiftReminderDays)) {
            _tmpGiftReminderDays = null
          } else {
            _tmpGiftReminderDays = _stmt.getLong(_columnIndexOfGiftReminderDays).toInt()
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _item = Person(_tmpId,_tmpName,_tmpPhone,_tmpMonth,_tmpDay,_tmpYear,_tmpChannel,_tmpCustomMessage,_tmpContactLookupKey,_tmpLastGreetedYear,_tmpFavorite,_tmpGiftReminderDays,_tmpNotes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<Person> {
    // There is no ORDER BY, so SQLite returns rows in whatever order it chooses. Callers that need
    // sorted results should use observeAll or sort the list themselves.
    val _sql: String = "SELECT * FROM people"
    // The arguments mark this call as read-only and outside a transaction, so it can use a read
    // connection and return a one-time snapshot, unlike the flow in observeAll.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfCustomMessage: Int = getColumnIndexOrThrow(_stmt, "customMessage")
        val _columnIndexOfContactLookupKey: Int = getColumnIndexOrThrow(_stmt, "contactLookupKey")
        val _columnIndexOfLastGreetedYear: Int = getColumnIndexOrThrow(_stmt, "lastGreetedYear")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfGiftReminderDays: Int = getColumnIndexOrThrow(_stmt, "giftReminderDays")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _result: MutableList<Person> = mutableListOf()
        while (_stmt.step()) {
          val _item: Person
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpDay: Int
          _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpChannel: Channel
          _tmpChannel = __Channel_stringToEnum(_stmt.getText(_columnIndexOfChannel))
          val _tmpCustomMessage: String?
          if (_stmt.isNull(_columnIndexOfCustomMessage)) {
            _tmpCustomMessage = null
          } else {
            _tmpCustomMessage = _stmt.getText(_columnIndexOfCustomMessage)
          }
          val _tmpContactLookupKey: String?
          if (_stmt.isNull(_columnIndexOfContactLookupKey)) {
            _tmpContactLookupKey = null
          } else {
            _tmpContactLookupKey = _stmt.getText(_columnIndexOfContactLookupKey)
          }
          val _tmpLastGreetedYear: Int?
          if (_stmt.isNull(_columnIndexOfLastGreetedYear)) {
            _tmpLastGreetedYear = null
          } else {
            _tmpLastGreetedYear = _stmt.getLong(_columnIndexOfLastGreetedYear).toInt()
          }
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpGiftReminderDays: Int?
          if (_stmt.isNull(_columnIndexOfGiftReminderDays)) {
            _tmpGiftReminderDays = null
          } else {
            _tmpGiftReminderDays = _stmt.getLong(_columnIndexOfGiftReminderDays).toInt()
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _item = Person(_tmpId,_tmpName,_tmpPhone,_tmpMonth,_tmpDay,_tmpYear,_tmpChannel,_tmpCustomMessage,_tmpContactLookupKey,_tmpLastGreetedYear,_tmpFavorite,_tmpGiftReminderDays,_tmpNotes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun get(id: Long): Person? {
    // The single placeholder takes the id. Because id is the key the writes here use to find rows,
    // at most one row is expected.
    val _sql: String = "SELECT * FROM people WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the statement first steps, because SQLite applies bindings when
        // it starts executing.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfCustomMessage: Int = getColumnIndexOrThrow(_stmt, "customMessage")
        val _columnIndexOfContactLookupKey: Int = getColumnIndexOrThrow(_stmt, "contactLookupKey")
        val _columnIndexOfLastGreetedYear: Int = getColumnIndexOrThrow(_stmt, "lastGreetedYear")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfGiftReminderDays: Int = getColumnIndexOrThrow(_stmt, "giftReminderDays")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _result: Person?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpDay: Int
          _tmpDay = _stmt.getLong(_columnIndexOfDay).toInt()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpChannel: Channel
          _tmpChannel = __Channel_stringToEnum(_stmt.getText(_columnIndexOfChannel))
          val _tmpCustomMessage: String?
          if (_stmt.isNull(_columnIndexOfCustomMessage)) {
            _tmpCustomMessage = null
          } else {
            _tmpCustomMessage = _stmt.getText(_columnIndexOfCustomMessage)
          }
          val _tmpContactLookupKey: String?
          if (_stmt.isNull(_columnIndexOfContactLookupKey)) {
            _tmpContactLookupKey = null
          } else {
            _tmpContactLookupKey = _stmt.getText(_columnIndexOfContactLookupKey)
          }
          val _tmpLastGreetedYear: Int?
          if (_stmt.isNull(_columnIndexOfLastGreetedYear)) {
            _tmpLastGreetedYear = null
          } else {
            _tmpLastGreetedYear = _stmt.getLong(_columnIndexOfLastGreetedYear).toInt()
          }
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpGiftReminderDays: Int?
          if (_stmt.isNull(_columnIndexOfGiftReminderDays)) {
            _tmpGiftReminderDays = null
          } else {
            _tmpGiftReminderDays = _stmt.getLong(_columnIndexOfGiftReminderDays).toInt()
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _result = Person(_tmpId,_tmpName,_tmpPhone,_tmpMonth,_tmpDay,_tmpYear,_tmpChannel,_tmpCustomMessage,_tmpContactLookupKey,_tmpLastGreetedYear,_tmpFavorite,_tmpGiftReminderDays,_tmpNotes)
        } else {
          // A missing id is the only case that gives null. A row that exists but holds an unknown
          // channel still throws, as in the list reads.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markGreeted(
    id: Long,
    year: Int,
  ): Int {
    // Sets the greeted year only when it differs from the stored one, including when the stored
    // value is NULL. A repeated call with the same year is a no-op that the return value can
    // detect.
    val _sql: String = "UPDATE people SET lastGreetedYear = ? WHERE id = ? AND (lastGreetedYear IS NULL OR lastGreetedYear != ?)"
    // Runs in a write transaction. The year is bound twice, at positions 1 and 3, because the
    // statement uses it both as the new value and in the comparison.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, year.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _argIndex = 3
        _stmt.bindLong(_argIndex, year.toLong())
        // A single step() executes the UPDATE. Statements that return no rows need no loop.
        _stmt.step()
        // Returns how many rows the UPDATE changed. For example, if lastGreetedYear is NULL and
        // year is Y, the first call returns 1 and a second call with Y returns 0. An unknown id
        // also returns 0.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers every Channel constant without an else branch, so adding a constant is a
   * compile error here until it is given a stored name.
   */
  private fun __Channel_enumToString(_value: Channel): String = when (_value) {
    Channel.NONE -> "NONE"
    Channel.SMS -> "SMS"
    Channel.SIGNAL -> "SIGNAL"
    Channel.WHATSAPP -> "WHATSAPP"
  }

  /**
   * Unlike the writer above, this side has an else branch, so a newly added constant compiles but
   * throws at read time unless a matching case is added here too. Matching is exact and
   * case-sensitive, so "sms" is rejected.
   */
  private fun __Channel_stringToEnum(_value: String): Channel = when (_value) {
    "NONE" -> Channel.NONE
    "SMS" -> Channel.SMS
    "SIGNAL" -> Channel.SIGNAL
    "WHATSAPP" -> Channel.WHATSAPP
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because no type converter classes are needed. Channel and favorite are
     * converted inline by the code above, not through registered converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
