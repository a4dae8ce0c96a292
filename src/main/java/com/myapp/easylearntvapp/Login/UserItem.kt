package com.myapp.easylearntvapp.Login

import android.content.Context
import org.json.JSONObject

class UserItem(
    val id: Int,
    val username: String,
    val email: String,
    val password: String,
    val phoneNumber: String,
    val jObj: JSONObject
) {
    /**
     * The context parameter is unused; every call returns the same fixed values.
     */
    companion object {
        // Returns a fixed test UserItem
        fun getFromFile(context: Context): UserItem {
            // Creating a sample JSONObject for testing
            val jsonObject = JSONObject().apply {
                // Stored as an Int, so optInt returns 74; the other fields are strings.
                put("id", 74)
                put("username", "Test User")
                put("email", "test@example.com")
                put("password", "")
                put("phone_number", "1234567890")
                // These keys stay only in jObj; callers must read them from jObj.
                put("classroom_id", "25")
                put("reg_id", "some_reg_id")
                put("permissions", "Student")
            }

            // Use the values from the JSONObject as needed
            val id = jsonObject.optInt("id")
            val username = jsonObject.optString("username")
            val email = jsonObject.optString("email")
            val password = jsonObject.optString("password")
            // Key is "phone_number", not the property name phoneNumber.
            val phoneNumber = jsonObject.optString("phone_number")

            // Return a UserItem with the JSONObject and other data
            return UserItem(id, username, email, password, phoneNumber, jsonObject)
        }
    }
}
