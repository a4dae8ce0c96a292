/*
 * Callback that receives a question along with its chosen 0-based option index and option text.
 */
package com.myapp.easylearntvapp.Adapter

import com.myapp.easylearntvapp.Data.McqQuestion

interface OptionSelectedListener {
    fun onOptionSelected(question: McqQuestion, selectedOptionIndex: Int, selectedOptionText: String)
}
