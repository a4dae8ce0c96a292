/*
 * Holds one JSONObject as a data class property and keeps no other state.
 */
package com.myapp.easylearntvapp.Login

import org.json.JSONObject

data class JsonItem(val jsonObject: JSONObject) {
}
