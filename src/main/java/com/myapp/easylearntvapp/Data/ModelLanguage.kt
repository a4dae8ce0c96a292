/*
 * Mutable language pair; equals and hashCode change when either var is reassigned.
 */
package com.myapp.easylearntvapp.Data

data class ModelLanguage(var languageCode:String,var languageTitle:String)
