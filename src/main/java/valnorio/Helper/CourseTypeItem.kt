package valnorio.Helper

import org.json.JSONObject

/**
 * Values come from optString, so missing keys fall back to defaults; topicName becomes "No Title",
 * every other field becomes an empty string.
 */
data class CourseTypeItem(
    val topicName: String,
    val subTopic: String,
    val topicImage: String,
    val docLinnk: String,
    val bookLink: String
) {
    // Helper constructor to build an item from a JSONObject
    constructor(jsonObject: JSONObject) : this(
        topicName = jsonObject.optString("topic_name", "No Title"),
        subTopic = jsonObject.optString("sub_topic", ""),
        topicImage = jsonObject.optString("topic_image", ""),
        docLinnk = jsonObject.optString("tpoic_docs", ""),
        bookLink = jsonObject.optString("video_links", "")
    )
}
