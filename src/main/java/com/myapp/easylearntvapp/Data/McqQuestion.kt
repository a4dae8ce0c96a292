/*
 * One multiple-choice question with ten option strings; the constructor follows declared order, so
 * its fourth positional argument is option_10, not option_2.
 */
package com.myapp.easylearntvapp.Data

data class McqQuestion(
    val answer: String,
    val id: String,
    val option_1: String,
    val option_10: String,
    val option_2: String,
    val option_3: String,
    val option_4: String,
    val option_5: String,
    val option_6: String,
    val option_7: String,
    val option_8: String,
    val option_9: String,
    val question_image: String,
    val question_title: String
)
