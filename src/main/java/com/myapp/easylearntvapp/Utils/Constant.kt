package com.myapp.easylearntvapp.Utils

import android.content.Context
import org.json.JSONObject
import java.net.URI

/**
 * The signed-in user and the chosen content, kept as one JSON object in SharedPreferences: the
 * login's data plus selectedBoard, selectedLanguage, selectedStandard and selectedContentProvider.
 */
object Constant {

    private const val PREFS_NAME = "EasyLearnPrefs"
    private const val KEY_DATA = "user_data"

    /**
     * Keys that callers read with getString, so they are present (empty) before any login and
     * after logout.
     */
    private val USER_KEYS = listOf("id", "reg_id", "username")
    private val SELECTED_KEYS = listOf("selectedBoard", "selectedLanguage", "selectedStandard", "selectedContentProvider")

    fun getData(context: Context): JSONObject {
        val data = JSONObject()
        (USER_KEYS + SELECTED_KEYS).forEach { data.put(it, "") }
        // The home screen shows Easy Learn content until Settings changes it.
        data.put("selectedContentProvider", "EasyLearn")
        // Saved keys overwrite the defaults. With no saved record, only the defaults are returned.
        val saved = JSONObject(prefs(context).getString(KEY_DATA, null) ?: "{}")
        saved.keys().forEach { data.put(it, saved.get(it)) }
        return data
    }

    /**
     * Saves the login's data; the selections made in Settings are kept.
     */
    fun saveData(context: Context, data: JSONObject) {
        val old = getData(context)
        // The data is copied through toString, so adding the selections leaves the caller's object
        // unchanged.
        val merged = JSONObject(data.toString())
        // The old selections overwrite any keys of the same name in the login data.
        SELECTED_KEYS.forEach { merged.put(it, old.get(it)) }
        store(context, merged)
    }

    fun clearData(context: Context) {
        // The whole record is removed, so the next getData also resets the selections to their
        // defaults, EasyLearn included.
        prefs(context).edit().remove(KEY_DATA).apply()
    }

    fun saveDreamBoardLanguage(context: Context, board: String?, language: String?, standard: String?) {
        val data = getData(context)
        data.put("selectedBoard", board ?: "")
        data.put("selectedLanguage", language ?: "")
        data.put("selectedStandard", standard ?: "")
        store(context, data)
    }

    fun saveContentProvider(context: Context, contentProvider: String) {
        val data = getData(context)
        data.put("selectedContentProvider", contentProvider)
        store(context, data)
    }

    /**
     * Returns url unchanged unless the system property easylearn.server is set (e.g.
     * http://127.0.0.1:8080); then its scheme and host (and port) replace those of url, and the
     * path and query are kept.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty("easylearn.server")
        if (server.isNullOrEmpty()) return url
        val uri = URI(url)
        return server.trimEnd('/') + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun store(context: Context, data: JSONObject) {
        // apply writes to disk later, but the in-memory preferences change at once, so a getData
        // right after this sees the new data.
        prefs(context).edit().putString(KEY_DATA, data.toString()).apply()
    }
}
