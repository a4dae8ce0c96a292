/*
 * Feeds a spinner with Standards items, showing each one by its name plus the word "Standard" in
 * both the collapsed selection and the dropdown list. ArrayAdapter inflates spinner_list_item for
 * both views, and the overrides only replace its text.
 */
package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.myapp.easylearntvapp.Data.Dream.Strandards.Standards
import com.myapp.easylearntvapp.R

class BoardStandardsAdapter(context: Context, standards: List<Standards>) :
    ArrayAdapter<Standards>(context, R.layout.spinner_list_item, standards) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Use the adapter's layout for the selected view
        val view = super.getView(position, convertView, parent)
        val standard = getItem(position)
        // A name of "5" gives "5 Standard". A null item or name gives " Standard" with a leading
        // space.
        val standardName = standard?.name?:""
        (view as TextView).text = "$standardName Standard"
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Use the adapter's layout for the dropdown
        val view = super.getDropDownView(position, convertView, parent)
        val standard = getItem(position)
        val standardName = standard?.name?:""
        (view as TextView).text = "$standardName Standard"
        return view
    }
}
