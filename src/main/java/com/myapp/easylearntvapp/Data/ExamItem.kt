/*
 * Holds one exam's numeric id with its course name and image string.
 */
package com.myapp.easylearntvapp.Data

data class ExamItem(val uniqueId: Long, val courseName: String, val courseImage: String)
