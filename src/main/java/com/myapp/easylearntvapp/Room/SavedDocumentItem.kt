package com.myapp.easylearntvapp.Room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A saved translation: its text and the time it was saved, as shown. Serializable so that the
 * delete dialog can keep it in its arguments.
 */
@Entity(tableName = "saved_documents")
data class SavedDocumentItem(
    val title: String,
    val timestamp: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
) : Serializable
