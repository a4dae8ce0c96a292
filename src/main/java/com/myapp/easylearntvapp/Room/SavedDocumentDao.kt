/*
 * Room DAO for saved_documents. Room refreshes the list query's LiveData after each upsert or
 * delete.
 */
package com.myapp.easylearntvapp.Room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface SavedDocumentDao {

    @Upsert
    fun upsert(item: SavedDocumentItem)

    @Delete
    fun delete(item: SavedDocumentItem)

    @Query("SELECT * FROM saved_documents ORDER BY id")
    fun getAllSavedDocumentItem(): LiveData<List<SavedDocumentItem>>
}
