/*
 * A TV-oriented screen that translates typed text with ML Kit's on-device translator, speaks the
 * result aloud, can fill the result from speech recognition, and saves it with a timestamp through
 * a view model. onCreateView builds the database, repository and factory chain, loads the language
 * list and wires the listeners. The language pickers write the code fields that startTranslation
 * reads when it builds a translator. The translate button runs a main-thread coroutine that
 * validates the input and then suspends until the model download and translation callbacks finish.
 * The speech engine and the translator are created on demand and released in onDestroy.
 */
package com.myapp.easylearntvapp.Fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.myapp.easylearntvapp.Activities.SavedDocumentActivity
import com.myapp.easylearntvapp.Data.ModelLanguage
import com.myapp.easylearntvapp.Repository.SavedDocumentRepository
import com.myapp.easylearntvapp.Room.SavedDocumentDatabase
import com.myapp.easylearntvapp.Room.SavedDocumentItem
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.ViewModel.SavedDocumentViewModel
import com.myapp.easylearntvapp.ViewModel.SavedDocumentViewModelFactory
import com.myapp.easylearntvapp.databinding.FragmentTextToSpeechBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TextToSpeechFragment : Fragment() {

    private var _binding: FragmentTextToSpeechBinding? = null
    /**
     * Non-null view of _binding; it throws a NullPointerException if read before onCreateView
     * assigns the field.
     */
    internal val binding get() = _binding!!

    private lateinit var translator: Translator
    private lateinit var translatorOption: TranslatorOptions
    /**
     * Filled once by loadAvailableLanguages. A language's index in this list is also its popup
     * menu item id, so the order must not change after the menus are built.
     */
    private var languageArrayList : ArrayList<ModelLanguage>? = null
    /**
     * Default pair is en to hi; the pickers keep each code in step with its title below.
     */
    private var sourceLanguageCode = "en"
    private var targetLanguageCode = "hi"
    private var sourceLanguageTitle = "English"
    private var targetLanguageTitle = "Hindi"
    lateinit var progressDialog: ProgressDialog
    val TAG = "TextToSpeechFragment"
    /**
     * Trimmed input captured by validateData and read by startTranslation; it keeps the last value
     * between clicks.
     */
    private var sourceLanguageText = ""

    private lateinit var savedDocViewModel : SavedDocumentViewModel
    private lateinit var savedDocFactory : SavedDocumentViewModelFactory
    private lateinit var savedDocRepository : SavedDocumentRepository
    private lateinit var db : SavedDocumentDatabase

    /**
     * Created on the first speaker click, reused by later clicks and shut down in onDestroy.
     */
    private var toSpeech : TextToSpeech? = null


    companion object {
        /**
         * Matched in onActivityResult to recognise the speech recogniser's reply.
         */
        const val REQUEST_CODE = 10101
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTextToSpeechBinding.inflate(layoutInflater,container,false)

        // Initializing VM
        db = SavedDocumentDatabase(requireContext())
        savedDocRepository = SavedDocumentRepository(db)
        savedDocFactory = SavedDocumentViewModelFactory(savedDocRepository)
        // Scoped to the activity, so the factory is used only when the activity has no instance
        // yet; otherwise the existing view model is returned.
        savedDocViewModel = ViewModelProviders.of(requireActivity(), savedDocFactory)[SavedDocumentViewModel::class.java]

        progressDialog = ProgressDialog(requireContext())
        progressDialog.setTitle("Please Wait!")
        progressDialog.setCanceledOnTouchOutside(false)


        // Must run before any picker opens, because both pickers dereference languageArrayList
        // with !!.
        loadAvailableLanguages()

        // Each focusable control grows to 1.2 times its size when it gains D-pad focus and returns
        // to 1 when it loses it; the same pattern repeats for the controls below.
        binding.sourceLanguageTv.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }

        binding.destinationLanguageTv.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }

        binding.translateBtn.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }

        binding.micImg.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }

        binding.speakerImg.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }


        binding.saveBtn.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }

        binding.seeDocImg.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                view.animate().scaleX(1.2f).scaleY(1.2f).start()
            }else{
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }


        // Source Language Tv click listener
        binding.sourceLanguageTv.setOnClickListener {
            chooseSourceLanguage()
        }

        // Destination Language Tv click listener
        binding.destinationLanguageTv.setOnClickListener {
            chooseTargetLanguage()
        }

        binding.translateBtn.setOnClickListener {
            // Without internet the click does nothing and shows no message.
            if(NetworkUtils.isInternetAvailable(requireContext())){
                // The main dispatcher lets validateData and startTranslation touch views and the
                // dialog directly; the coroutine stays suspended until a translation callback
                // resumes it.
                GlobalScope.launch(Dispatchers.Main) {
                    validateData()
                }
            }
        }


        // SpeakerImg Click Listener
        binding.speakerImg.setOnClickListener {
            val text = binding.translatedTv.text.toString().trim()
            // The placeholder counts as "no result"; the save button restores this same string
            // after saving.
            if(text == "Converted Text will be shown here"){
                Toast.makeText(requireContext(),"No Text to Convert!",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The local copy allows a smart cast to non-null, which a mutable property does not
            // permit.
            val toSpeech = toSpeech
            if(toSpeech!=null){
                toSpeech.language = Locale(targetLanguageCode)
                toSpeech.setSpeechRate(1.0f)
                // QUEUE_FLUSH drops anything still being spoken, so repeated clicks restart the
                // speech rather than queueing it.
                toSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null,null)
            }else{
                // The engine starts asynchronously, so the first speech happens inside its init
                // callback. The text is captured at click time, but targetLanguageCode is read
                // only when the callback runs.
                this.toSpeech = TextToSpeech(requireContext()){ status ->
                    if(status == TextToSpeech.SUCCESS){
                        val toSpeech = this.toSpeech
                        toSpeech!!.language = Locale(targetLanguageCode)
                        toSpeech.setSpeechRate(1.0f)
                        toSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null,null)
                    } else {
                        Log.e(TAG, "TextToSpeech initialization failed")
                    }
                }
            }
        }


        // MicImg Click Listener
        binding.micImg.setOnClickListener {
            val speechRecIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechRecIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )

            // Recognition uses the device's default locale, not the chosen source language.
            speechRecIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault().toLanguageTag())
            speechRecIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Speak to text")

            try{
                // A failure to start, for example when no recogniser activity is installed, is
                // shown as a toast instead of crashing.
                startActivityForResult(speechRecIntent, REQUEST_CODE)
            }catch(e: Exception){
                Toast.makeText(requireContext(),e.message.toString(),Toast.LENGTH_SHORT).show()
            }
        }

        // SaveBtn Click Listener
        binding.saveBtn.setOnClickListener {
            if(binding.translatedTv.text == "Converted Text will be shown here"){
                showToast("No text to Save")
                return@setOnClickListener
            }else{
                val translatedText = binding.translatedTv.text.toString().trim()
                // Gives, for example, "Mon, 3 Jun 2024 at 02:05 PM".
                val sdf = SimpleDateFormat("EEE, d MMM yyyy 'at' hh:mm aa", Locale.getDefault())
                val currentDate = sdf.format(Date())
                Log.d(TAG,"Saved Date is: $currentDate")
                var item = SavedDocumentItem(translatedText,currentDate)
                Log.d(TAG,"Upsert Document: Speech${item.title}")
                // The upsert runs inside the view model; the toast below is shown without waiting
                // for it to finish.
                savedDocViewModel.upsert(SavedDocumentItem(translatedText,currentDate))
                showToast("Saved to Document Manager")
                // Resetting to the placeholder makes the speaker and save buttons treat the result
                // as empty again.
                binding.translatedTv.text = "Converted Text will be shown here"
            }
        }


        // SeeDoc Click Listener
        binding.seeDocImg.setOnClickListener {
            startActivity(Intent(requireContext(),SavedDocumentActivity::class.java))
        }


        // onTouch Listener
        binding.textToSpeechLayout.setOnTouchListener { _, motionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_DOWN){
                val imm = requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.textEdt.windowToken, 0)
                true
            } else false
        }

        return binding.root
    }


    // Function to load all the available languages
    private fun loadAvailableLanguages(){
        languageArrayList = ArrayList()
        // Each code becomes a title in the device language through Locale; for example, "hi" gives
        // "Hindi" on an English device.
        val languageCodeList = TranslateLanguage.getAllLanguages()
        for(languageCode in languageCodeList){
            val languageTitle = Locale(languageCode).displayLanguage

            Log.d(TAG, "languageCode is $languageCode")
            Log.d(TAG, "languageTitle is $languageTitle")

            val modelLanguage = ModelLanguage(languageCode,languageTitle)
            languageArrayList!!.add(modelLanguage)
        }
    }

    // Function for choosing a Source Language
    private fun chooseSourceLanguage(){
        val popupMenu = PopupMenu(requireContext(),binding.sourceLanguageTv)
        for(i in languageArrayList!!.indices){
            // Both the item id and the order are set to i, so itemId in the click listener maps
            // straight back to a languageArrayList position.
            popupMenu.menu.add(Menu.NONE,i,i,languageArrayList!![i].languageTitle)
        }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val position = menuItem.itemId
            sourceLanguageCode = languageArrayList!![position].languageCode
            sourceLanguageTitle = languageArrayList!![position].languageTitle
            binding.sourceLanguageTv.text = sourceLanguageTitle
            // The input hint follows the source language, for example "Enter French".
            binding.textEdt.hint = "Enter $sourceLanguageTitle"
            false
        }
    }

    // Function for choosing a target language
    private fun chooseTargetLanguage(){
        val popupMenu = PopupMenu(requireContext(),binding.destinationLanguageTv)
        for(i in languageArrayList!!.indices){
            popupMenu.menu.add(Menu.NONE,i,i,languageArrayList!![i].languageTitle)
        }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val position = menuItem.itemId
            // Only the target code and title change; a translation in progress keeps the codes it
            // was built with.
            targetLanguageCode = languageArrayList!![position].languageCode
            targetLanguageTitle = languageArrayList!![position].languageTitle
            binding.destinationLanguageTv.text = targetLanguageTitle
            false
        }
    }

    // Function to validate data
    private suspend fun validateData() {
        sourceLanguageText = binding.textEdt.text.toString().trim()

        // Empty or whitespace-only input shows an error on the field and returns, so no dialog or
        // translator is created.
        if(sourceLanguageText == ""){
            binding.textEdt.error = "Enter text to translate!"
        }
        else startTranslation()
    }

    // Function to start translation
    private suspend fun startTranslation() = suspendCoroutine<Unit> { continuation ->
        progressDialog.setMessage("Processing Language Model...")
        progressDialog.show()

        // Built from the current codes; for the defaults this is en to hi.
        translatorOption = TranslatorOptions.Builder()
            .setSourceLanguage(sourceLanguageCode)
            .setTargetLanguage(targetLanguageCode)
            .build()
        // A new client is built on every translation so that the currently chosen source and
        // target codes are used; the one before it is closed.
        if (::translator.isInitialized) translator.close()
        translator = Translation.getClient(translatorOption)

        // With requireWifi, a missing model is downloaded only over Wi-Fi.
        val downloadConditions = DownloadConditions.Builder()
            .requireWifi()
            .build()
        translator.translate(sourceLanguageText)
        translator.downloadModelIfNeeded(downloadConditions)
            .addOnSuccessListener {
                progressDialog.setMessage("Translating Language...")
                // Chained on download success, so translation runs only once the model is
                // available.
                translator.translate(sourceLanguageText)
                    .addOnSuccessListener { translatedText ->
                        progressDialog.dismiss()
                        binding.translatedTv.text = translatedText
                        // Each of the three outcome listeners dismisses the dialog and resumes the
                        // continuation once, which lets validateData return and the coroutine end.
                        continuation.resume(Unit)
                    }
                    .addOnFailureListener { e ->
                        progressDialog.dismiss()
                        Toast.makeText(requireContext(),"Failed to Translate due to ${e.message}",Toast.LENGTH_SHORT).show()
                        Log.d(TAG,"Failed to Translate due to ${e.message}")
                        // The toast reports the failure; nothing above the launch could catch it.
                        continuation.resume(Unit)
                    }
            }
            .addOnFailureListener { e ->
                progressDialog.dismiss()
                // Download failures reach this listener, and their message is shown in the toast.
                Toast.makeText(requireContext(),"Failed due to ${e.message}",Toast.LENGTH_SHORT).show()
                Log.d(TAG,"Failed due to ${e.message}")
                continuation.resume(Unit)
            }
    }

    // Handling the speech recognition result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled recognition, another request code or a missing Intent leaves the result
        // field unchanged.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            val textFromSpeech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The recognised text goes into translatedTv rather than textEdt, so it can be spoken
            // or saved directly without translating. The first entry of EXTRA_RESULTS is the
            // recogniser's top match.
            binding.translatedTv.text = textFromSpeech!![0]
        }
    }

    // Function to show toast
    private fun showToast(content: String) {
        Toast.makeText(requireContext(), content, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs when the fragment itself is destroyed, not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the speech engine's service connection and the last translator.
        toSpeech?.shutdown()
        if (::translator.isInitialized) translator.close()
    }
}
