/*
 * Feeds a spinner with Languages items, showing each one as its name followed by its short name in
 * parentheses. ArrayAdapter inflates spinner_list_item for both the collapsed selection and the
 * dropdown rows, and both overrides only overwrite the text the superclass set.
 */
package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.myapp.easylearntvapp.Data.Dream.Languages.Languages
import com.myapp.easylearntvapp.R

class BoardLanguagesAdapter(context: Context, languages: List<Languages>) :
    ArrayAdapter<Languages>(context, R.layout.spinner_list_item, languages) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Use the adapter's layout for the selected view
        val view = super.getView(position, convertView, parent)
        val language = getItem(position)
        // A null item or field falls back to an empty string, so an item named "A" with short_name
        // null shows as "A ()".
        val langName = language?.name?:""
        val scriptName = language?.short_name?:""
        (view as TextView).text = "$langName ($scriptName)"
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Use the adapter's layout for the dropdown
        val view = super.getDropDownView(position, convertView, parent)
        val language = getItem(position)
        val langName = language?.name?:""
        val scriptName = language?.short_name?:""
        (view as TextView).text = "$langName ($scriptName)"
        return view
    }
}
