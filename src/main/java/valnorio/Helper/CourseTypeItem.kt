/*
 * Holds one course topic's title, subtopic, image, documents and videos, built directly or from a
 * JSON object.
 */
package valnorio.Helper

import org.json.JSONObject

/**
 * Reading from JSON, a missing "topic_name" becomes "No Title", other missing keys become empty,
 * and "video_links" fills topic_vids.
 */
data class CourseTypeItem(
    val topicName: String,
    val subTopic: String,
    val topicImg: String,
    val topic_docs: String,
    val topic_vids: String
) {
    // Helper constructor to build an item from a JSONObject
    constructor(jsonObject: JSONObject) : this(
        topicName = jsonObject.optString("topic_name", "No Title"),
        subTopic = jsonObject.optString("sub_topic", ""),
        topicImg = jsonObject.optString("topic_image", ""),
        topic_docs = jsonObject.optString("topic_docs", ""),
        topic_vids = jsonObject.optString("video_links", "")
    )
}
