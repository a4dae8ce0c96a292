// Stand-in for ML Kit translate (com.google.mlkit:translate), which no registry here serves.
// The source and target languages of a Translator, made with the Builder.
package com.google.mlkit.nl.translate

class TranslatorOptions private constructor(
    val sourceLanguage: String,
    val targetLanguage: String
) {
    class Builder {
        private var sourceLanguage = ""
        private var targetLanguage = ""

        fun setSourceLanguage(language: String): Builder {
            sourceLanguage = language
            return this
        }

        fun setTargetLanguage(language: String): Builder {
            targetLanguage = language
            return this
        }

        fun build(): TranslatorOptions = TranslatorOptions(sourceLanguage, targetLanguage)
    }
}
