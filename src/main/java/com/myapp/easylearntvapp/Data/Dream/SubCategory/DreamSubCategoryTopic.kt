/*
 * Describes one topic, with separate online and offline links and thumbnails next to its subject
 * ID and names.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamSubCategoryTopic(
    val detail: String,
    val id: String,
    val name: String,
    val offlineLink: String,
    val offlineThumbnail: String,
    val onlineLink: String,
    val subjectID: String,
    val thumbnail: String,
    val topicName: String
)
