/*
 * Wraps the Room DAO from SavedDocumentDatabase. Upsert and delete write straight through, while
 * getAllSavedDocumentItem returns LiveData that Room refreshes whenever the table changes.
 */
package com.myapp.easylearntvapp.Repository

import androidx.lifecycle.LiveData

import com.myapp.easylearntvapp.Room.SavedDocumentDatabase
import com.myapp.easylearntvapp.Room.SavedDocumentItem

class SavedDocumentRepository(private val db: SavedDocumentDatabase) {

     fun upsert(item: SavedDocumentItem) = db.getSavedDocumentDao().upsert(item)

     fun delete(item: SavedDocumentItem) = db.getSavedDocumentDao().delete(item)

     fun getAllSavedDocumentItem(): LiveData<List<SavedDocumentItem>> = db.getSavedDocumentDao().getAllSavedDocumentItem()
}
