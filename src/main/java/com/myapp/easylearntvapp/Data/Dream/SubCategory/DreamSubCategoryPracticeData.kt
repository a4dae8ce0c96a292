/*
 * Holds one practice record in which every field is a String, including the counts and flags, so
 * code that needs numbers must parse them first.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamSubCategoryPracticeData(
    val display: String,
    val foundational_topic_id: String,
    val incorrect_streak: String,
    val is_alternate_language_available: String,
    val is_model_test_paper: String,
    val levels: String,
    val streak_count: String,
    val t_name: String,
    val t_name_alt: String,
    val tid: String,
    val topic_id: String
)
