package com.myapp.easylearntvapp.Room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * One database per process, opened with SavedDocumentDatabase(context). The DAO is called from the
 * main thread, so main-thread queries are allowed.
 */
@Database(entities = [SavedDocumentItem::class], version = 1, exportSchema = false)
abstract class SavedDocumentDatabase : RoomDatabase() {

    abstract fun getSavedDocumentDao(): SavedDocumentDao

    companion object {
        @Volatile
        private var instance: SavedDocumentDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check inside the
         * lock stops two threads from both building it. applicationContext keeps no activity
         * alive.
         */
        operator fun invoke(context: Context): SavedDocumentDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    SavedDocumentDatabase::class.java,
                    "saved_document_db"
                ).allowMainThreadQueries().build().also { instance = it }
            }
    }
}
