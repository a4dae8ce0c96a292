// Stand-in for ML Kit translate (com.google.mlkit:translate), which no registry here serves.
// No translation model can be had, so the translator that Translation gives hands the text back
// untranslated.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions

interface Translator {
    /**
     * Succeeds with the translated text.
     */
    fun translate(text: String): Task<String>

    /**
     * Succeeds once the model of the options' languages is on the device.
     */
    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void>

    /**
     * Releases what the translator holds; it is not used after this.
     */
    fun close()
}
