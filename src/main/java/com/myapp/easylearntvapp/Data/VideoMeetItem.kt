/*
 * Holds the fields of one scheduled video meet; it is not a data class, so equality compares
 * references.
 */
package com.myapp.easylearntvapp.Data

class VideoMeetItem(
     val videoMeetScheduleUniqueId: String,
     val videoMeetLectureName: String,
     val videoMeetStartTime: String,
     val videoMeetEndTime: String,
     val videoMeetLink: String,
     val videoMeetDate: String
    )
