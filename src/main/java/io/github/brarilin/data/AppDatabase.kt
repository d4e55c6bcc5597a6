package io.github.brarilin.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Person::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun people(): PersonDao

    companion object {
        private var instance: Pair<Context, AppDatabase>? = null

        /** One database per application (so per process on a device). */
        fun get(context: Context): AppDatabase = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { it.first === app }?.second
                ?: Room.databaseBuilder(app, AppDatabase::class.java, "brarilin.db").build()
                    .also { instance = app to it }
        }
    }
}
