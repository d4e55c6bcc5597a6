package io.github.brarilin.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Written by hand in the shape of Room 2.7's generated implementation (no annotation processor
 * runs); Room.databaseBuilder finds it by name. The schema is the 13 columns of [PersonDao_Impl].
 */
public class AppDatabase_Impl : AppDatabase() {
  private val _personDao: Lazy<PersonDao> = lazy { PersonDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `people` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `year` INTEGER, `channel` TEXT NOT NULL, `customMessage` TEXT, `contactLookupKey` TEXT, `lastGreetedYear` INTEGER, `favorite` INTEGER NOT NULL, `giftReminderDays` INTEGER, `notes` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `people`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPeople: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPeople.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("month", TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("day", TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("year", TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("customMessage", TableInfo.Column("customMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("contactLookupKey", TableInfo.Column("contactLookupKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("lastGreetedYear", TableInfo.Column("lastGreetedYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("giftReminderDays", TableInfo.Column("giftReminderDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPeople.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoPeople = TableInfo("people", _columnsPeople, mutableSetOf(), mutableSetOf())
        val _existingPeople: TableInfo = TableInfo.read(connection, "people")
        if (!_infoPeople.equals(_existingPeople)) {
          return RoomOpenDelegate.ValidationResult(false, """people(io.github.brarilin.data.Person).
            | Expected:
            |""".trimMargin() + _infoPeople + """
            | Found:
            |""".trimMargin() + _existingPeople)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "people")
  }

  public override fun clearAllTables() {
    super.performClear(false, "people")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PersonDao::class, PersonDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun people(): PersonDao = _personDao.value

  private companion object {
    const val IDENTITY_HASH: String = "5d1f0c2b8a9e4f7d6c3b2a1908e7d6c5"
  }
}
