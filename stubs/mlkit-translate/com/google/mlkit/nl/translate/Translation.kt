// Stand-in for ML Kit translate (com.google.mlkit:translate), which no registry here serves.
// Gives translators that hand the text back untranslated, since no model can be had; their
// model download succeeds at once.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions

object Translation {
    /**
     * options is ignored; ML Kit translates between its languages.
     */
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = UntranslatedTranslator()

    private class UntranslatedTranslator : Translator {
        override fun translate(text: String): Task<String> = Tasks.forResult(text)

        override fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> =
            Tasks.forResult<Void>(null)

        // Holds no model, so there is nothing to release.
        override fun close() {}
    }
}
