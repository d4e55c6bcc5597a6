/*
 * Room access to the people table: insert skipping conflicts, upsert, a live sorted list, lookups,
 * delete and setting a person's last greeted year.
 */
package io.github.brarilin.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface PersonDao {
    /**
     * Rows that conflict are skipped and yield -1 in the result.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnoringExisting(people: List<Person>): List<Long>

    @Upsert suspend fun upsert(person: Person): Long

    /**
     * Birthday rows first, then names ignoring case.
     */
    @Query("SELECT * FROM people ORDER BY is_birthday DESC, name COLLATE NOCASE ASC")
    fun observeAll(): Flow<List<Person>>
    @Query("SELECT * FROM people") suspend fun getAll(): List<Person>
    @Query("SELECT * FROM people WHERE id = :id") suspend fun get(id: Long): Person?
    @Delete suspend fun delete(person: Person)
    @Query("UPDATE people SET last_greeted_year = :year WHERE id = :id")
    suspend fun markGreeted(id: Long, year: Int): Int
}
