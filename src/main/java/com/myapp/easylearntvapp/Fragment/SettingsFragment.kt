/*
 * Builds the settings screen where the user picks a content provider and, for the board-based
 * provider, a board, a language and a standard, then saves the choice and opens HomeFragment. Each
 * picker is a text view that opens a searchable dialog: a ListView over an adapter whose filter
 * follows an EditText. The board-based pickers form a chain. Picking a board requests that board's
 * languages, and picking a language requests the standards for that board and language. Each
 * LiveData observer then installs the click listener for its own picker. Country and state pickers
 * chain the same way through a second ViewModel. All dialogs share one field, and the ids gathered
 * along the chain are read when apply is pressed.
 */
package com.myapp.easylearntvapp.Fragment

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Adapter.BoardLanguagesAdapter
import com.myapp.easylearntvapp.Adapter.BoardStandardsAdapter
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.CountryRepository
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.ViewModel.CountriesViewModelFactory
import com.myapp.easylearntvapp.ViewModel.CountryViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory
import com.myapp.easylearntvapp.databinding.FragmentSettingsBinding

import java.util.Locale

/**
 * The fragment is also its own key listener, so the apply button can react to the D-pad centre key
 * (see onKey).
 */
class SettingsFragment : Fragment(), View.OnKeyListener {

    /**
     * Set in onCreateView. The binding getter throws if read while this is null, so it is used
     * only inside onCreateView and the listeners and observers installed there.
     */
    private var _binding : FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    private lateinit var countryRepository: CountryRepository
    private lateinit var countryViewModel: CountryViewModel
    private var selectedBoard:String?=null
    private var selectedContentProvider:String?=null
    private var selectedStandard:String?=null
    private var selectedStream:String?=null
    private var selectedCountry:String?=null
    private var selectedState:String?=null
    private var selectedEducation:String? = ""
    private lateinit var countries : ArrayList<String>
    /**
     * Shared by every picker. Each picker click replaces it with a new Dialog, and each item-click
     * handler dismisses whatever dialog it holds at that moment.
     */
    private lateinit var dialog : Dialog
    private lateinit var progressDialog : ProgressDialog
    private lateinit var contentProviderList : ArrayList<String>

    // Dream APIs
    private lateinit var dreamAllBoardsRepository: DreamAllBoardsRepository
    private lateinit var dreamAllBoardsViewModel: DreamAllBoardsViewModel

    // Dream DATA
    private val TAG= "SettingsFragment"
    /**
     * Filled by the board-based pickers' item handlers. The apply handler persists these three ids
     * through Constant.saveDreamBoardLanguage.
     */
    private var selectedBoardId:String?=null
    private var selectedLanguageId:String?=null
    private var selectedStandardId:String?=null
    private  var selectedLanguage:String?=null


    // Location
    private var fusedLocationClient : FusedLocationProviderClient? = null
    private lateinit var languages : List<String>
    private var education : ArrayList<String>?= null
    private var maharashtraBoards : ArrayList<String>? = null
    private var standards  : ArrayList<String>?= null
    private var medicalCourses : ArrayList<String>? = null
    private var engineeringCourses : ArrayList<String>? = null
    private var itiCourses : ArrayList<String>? = null
    private var stream : ArrayList<String>? = null
    private var selectedEngineeringCourse:String?=null
    private var selectedMedicalCourse:String?=null
    private var selectedITICourses:String?=null

    /**
     * Wires everything in one pass: the apply button, both ViewModels, the observers and the
     * pickers. It then starts the boards and countries requests. A data picker gets a click
     * handler from this code only once its LiveData first emits.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        binding.applyBtn.setOnKeyListener(this@SettingsFragment)
        binding.applyBtn.setOnClickListener {
            // Branches on the provider picker's shown label. The first two stored keys drop the
            // space in the label, and a label matching none of the three saves nothing and shows
            // no toast.
            if (binding.contentProviderSp.text == "I Dream")
            {
                // These are the placeholder labels of the three pickers; if any of them still shows
                // one, the choice is not complete and nothing is saved.
                if (
                    binding.boardSp.text == "Boards" ||
                    binding.languageSp.text == "Language" ||
                    binding.standardSp.text == "Standards"
                    ) {
                    showToast("No changes apply")
                }  else {
                    // Deselecting Settings from NavBar
                    val navSettings = requireActivity().findViewById<TextView>(R.id.btnSettings)
                    (requireActivity() as? MainActivity)?.highlightSelectedMenu("Courses")
                    navSettings.isActivated = false

                    // These ids are set in the same item handlers that replace the placeholder
                    // labels, which is why the placeholder check above must pass first.
                    Constant.saveDreamBoardLanguage(requireContext(), selectedBoardId, selectedLanguageId, selectedStandardId)
                    Constant.saveContentProvider(requireContext(), "IDream")
                    // replaceFragment adds the transaction to the back stack, so Back returns to
                    // this screen.
                    replaceFragment(HomeFragment())
                    showToast("Applied changes successfully!")
                }

            } else if (
                binding.contentProviderSp.text == "Easy Learn"
            ) {
                Constant.saveContentProvider(requireContext(), "EasyLearn")
                replaceFragment(HomeFragment())
                showToast("Applied changes successfully!")
            } else if (
                binding.contentProviderSp.text == "Aarshi"
                ) {
                Constant.saveContentProvider(requireContext(), "Aarshi")
                replaceFragment(HomeFragment())
                showToast("Applied changes successfully!")
            }

        }

        // Location Work
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())


        // Dream Board Work
        dreamAllBoardsRepository = DreamAllBoardsRepository(RetrofitInstance.dreamApiInterface)
        // Scoped to the activity, so the ViewModel and its LiveData outlive this view. A new
        // view's observers receive the last value as soon as they are active and rebuild the
        // pickers from it.
        dreamAllBoardsViewModel = ViewModelProvider(requireActivity(),
            DreamAllBoardsViewModelFactory(dreamAllBoardsRepository)
        )[DreamAllBoardsViewModel::class.java]

        // Only the boards request waits on connectivity. The countries request further down is
        // made either way.
        if (NetworkUtils.isInternetAvailable(requireContext())) {
            getDreamAllBoards()
        } else {
            showToast("No internet connection!")
        }

        // Each emission builds a new adapter and replaces the board picker's click listener, so
        // the picker always uses the newest list.
        dreamAllBoardsViewModel.dreamAllBoards.observe(viewLifecycleOwner) {
            val boardsMap = it.data
            val boardsList = mutableListOf<String>()

            // Build "id (name)" entries for display
            for (board in boardsMap.values) {
                // For example, a board with id 12 and name State shows as "12 (State)". The item
                // handler takes the id back as the text before the first space.
                boardsList.add("${board.id} (${board.name})")
            }

            // Adapter for the board picker dialog
            val dreamBoardAdapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_list_item,
                boardsList
            )
            dreamBoardAdapter.setDropDownViewResource(R.layout.spinner_list_item)

            binding.boardSp.setOnClickListener {
                dialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_searchable_spinner)
                    // Window.setLayout takes pixels, not dp, so the dialog's visible size changes
                    // with screen density. Every picker dialog here uses the same size.
                    window?.setLayout(650, 800)
                    show()
                }

                val listView: ListView = dialog.findViewById(R.id.list_view)
                val editText: EditText = dialog.findViewById(R.id.searchEdt)
                val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
                listView.adapter = dreamBoardAdapter
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // ArrayAdapter filters asynchronously and keeps entries whose whole text,
                        // or any space-separated word, starts with the typed text, ignoring case.
                        dreamBoardAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // getItem reads the filtered list, so the position matches the row the user sees
                // even after searching. For example, "12 (State)" splits to "12".
                listView.setOnItemClickListener { _, _, position, _ ->
                        selectedBoardId = dreamBoardAdapter.getItem(position)?.split(" ")?.get(0)
                       Log.d(TAG, "Selected ID: $selectedBoardId")
                    // Fetches languages for the chosen board. The result arrives through
                    // dreamBoardLanguages, whose observer installs the language picker's listener.
                    getDreamBoardLanguages(selectedBoardId!!.trim())
                    binding.boardSp.setText(dreamBoardAdapter.getItem(position))
                    selectedBoard = binding.boardSp.text.toString()
                    dialog.dismiss()

                }

            }
        }

        // Emits only after a board request, so the language picker gets its handler from this code
        // only after a board is chosen. Choosing another board rebuilds this adapter.
        dreamAllBoardsViewModel.dreamBoardLanguages.observe(viewLifecycleOwner) {
            val boardLanguages = it.data.values.toList()
            val boardLanguageAdapter = BoardLanguagesAdapter(
                requireContext(),
                boardLanguages,
                )
            boardLanguageAdapter.setDropDownViewResource(R.layout.spinner_list_item)
            binding.languageSp.setOnClickListener {
                dialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_searchable_spinner)
                    window?.setLayout(650, 800)
                    show()
                }

                val listView: ListView = dialog.findViewById(R.id.list_view)
                val editText: EditText = dialog.findViewById(R.id.searchEdt)
                val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
                listView.adapter = boardLanguageAdapter
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        boardLanguageAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // Picking a language requests the standards for the current board and language
                // pair, so the standard picker always reflects the latest pair chosen.
                listView.setOnItemClickListener { _, _, position, _ ->
                       selectedLanguageId = boardLanguageAdapter.getItem(position)!!.id
                       Log.d(TAG, "Selected Language ID: $selectedLanguageId")
                    getDreamBoardStandards(
                        selectedBoardId!!, selectedLanguageId!!
                    )

                    // The label is the name followed by the short name in parentheses, for example
                    // Hindi (HI). That replaces the placeholder text the apply handler checks for.
                    binding.languageSp.setText("${boardLanguageAdapter.getItem(position)?.name} (${boardLanguageAdapter.getItem(position)?.short_name})")
                    selectedLanguage = binding.languageSp.text.toString()
                    dialog.dismiss()

                }
            }
        }

        // Each new language choice re-requests standards, and this observer replaces the adapter
        // and the standard picker's listener with the new list.
        dreamAllBoardsViewModel.dreamBoardStandards.observe(viewLifecycleOwner) {
            Log.d(TAG, "Dream Standards: ${it.data}")
            val boardStandards = it.data.values.toList()
            val boardStandardAdapter = BoardStandardsAdapter(
                requireContext(),
                boardStandards,
                )
            boardStandardAdapter.setDropDownViewResource(R.layout.spinner_list_item)
            binding.standardSp.setOnClickListener {
                dialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_searchable_spinner)
                    window?.setLayout(650, 800)
                    show()
                }

                val listView: ListView = dialog.findViewById(R.id.list_view)
                val editText: EditText = dialog.findViewById(R.id.searchEdt)
                val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
                listView.adapter = boardStandardAdapter
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        boardStandardAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                listView.setOnItemClickListener { _, _, position, _ ->
                        selectedStandardId = boardStandardAdapter.getItem(position)!!.id
                        Log.d(TAG, "Selected Standard ID: $selectedStandardId")

                    // Only the label gets the " Standard" suffix, for example "5 Standard". The id
                    // saved on apply is selectedStandardId.
                    binding.standardSp.setText("${boardStandardAdapter.getItem(
                        position
                    )?.name}" + " Standard")
                    dialog.dismiss()

                }
            }
        }

        // Countries Work
        countryRepository = CountryRepository(RetrofitInstance.apiInterface)
        // Also activity-scoped, so countries and states already loaded are delivered again to a
        // new view.
        countryViewModel = ViewModelProvider(requireActivity(),
            CountriesViewModelFactory(countryRepository)
        )[CountryViewModel::class.java]

        // Moves D-pad focus to the country picker each time the list arrives.
        countryViewModel.countries.observe(viewLifecycleOwner) {
            binding.countrySp.requestFocus()
            countries = arrayListOf()
            // The range 1..size with index i-1 visits positions 0 to size-1. An empty list gives
            // the range 1..0, which runs no iterations and leaves the picker empty.
            for (i in 1..it.data.size) {
                val country_name = it.data[i-1].name
                countries.add(country_name)
            }
            val arrayAdapter = ArrayAdapter(requireContext(),
                R.layout.spinner_list_item,
                countries
            )
            arrayAdapter.setDropDownViewResource(R.layout.spinner_list_item)


            // On Click, Spinner
            binding.countrySp.setOnClickListener {
                dialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_searchable_spinner)
                    window?.setLayout(650, 800)
                    show()
                }

                val listView: ListView = dialog.findViewById(R.id.list_view)
                val editText: EditText = dialog.findViewById(R.id.searchEdt)
                val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
                listView.adapter = arrayAdapter
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        arrayAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // Picking a country fetches its states, and the states observer refills the state
                // picker and its default label.
                listView.setOnItemClickListener { _, _, position, _ ->
                    binding.countrySp.setText(arrayAdapter.getItem(position))
                    Log.d(TAG, "Selected State: ${binding.countrySp.text}")
                    selectedCountry = binding.countrySp.text.toString()
                    getStates(selectedCountry.toString())
                    dialog.dismiss()

                }

            }
        }

        getAllCountries()

        // The default label set here is not copied into selectedState. Only a pick from the state
        // dialog sets that field.
        countryViewModel.states.observe(viewLifecycleOwner) {
            // The first state is shown as the default; a country without states shows none.
            binding.stateSp.setText(it.data.states.getOrNull(0)?.name)
            val states = arrayListOf<String>()
            // The same 1-based loop as for countries. A country with no states produces an empty
            // picker.
            for (i in 1..it.data.states.size) {
                val stateName = it.data.states[i-1].name
                states.add(stateName)
            }
            val arrayAdapter = ArrayAdapter(requireContext(),
                R.layout.spinner_list_item,
                states
            )
            arrayAdapter.setDropDownViewResource(R.layout.spinner_list_item)

            // On Click, Spinner
            binding.stateSp.setOnClickListener {
                dialog = Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_searchable_spinner)
                    window?.setLayout(650, 800)
                    show()
                }

                val listView: ListView = dialog.findViewById(R.id.list_view)
                val editText: EditText = dialog.findViewById(R.id.searchEdt)
                val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
                listView.adapter = arrayAdapter
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        arrayAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                listView.setOnItemClickListener { _, _, position, _ ->
                    binding.stateSp.setText(arrayAdapter.getItem(position))
                    selectedState = binding.stateSp.text.toString()
                    dialog.dismiss()

                }

            }
        }

        // Content Provider
        contentProviderList = arrayListOf()
        // These three labels must match, character for character, the strings compared in the
        // apply handler and in the item handler below. Otherwise no branch runs.
        contentProviderList.add("I Dream")
        contentProviderList.add("Easy Learn")
        contentProviderList.add("Aarshi")
        val contentProviderAdapter = ArrayAdapter(requireContext(),
            R.layout.spinner_list_item,
            contentProviderList
        )
        contentProviderAdapter.setDropDownViewResource(R.layout.spinner_list_item)

        // On Click, Spinner
        binding.contentProviderSp.setOnClickListener {
            dialog = Dialog(requireContext()).apply {
                setContentView(R.layout.dialog_searchable_spinner)
                window?.setLayout(650, 800)
                show()
            }

            val listView: ListView = dialog.findViewById(R.id.list_view)
            val editText: EditText = dialog.findViewById(R.id.searchEdt)
            val selectedTv: TextView = dialog.findViewById(R.id.selectedTv)
            listView.adapter = contentProviderAdapter
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    contentProviderAdapter.filter.filter(s)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            listView.setOnItemClickListener { _, _, position, _ ->
                binding.contentProviderSp.setText(contentProviderAdapter.getItem(position))
                selectedStandard = binding.contentProviderSp.text.toString()
                // Only the board-based provider shows the board, language and standard pickers and
                // their titles. The other two set them to GONE, so they take no space and D-pad
                // focus cannot reach them. Hidden pickers keep their labels and ids, so switching
                // back shows the earlier choices.
                if (binding.contentProviderSp.text == "I Dream") {
                  binding.boardSp.visibility = View.VISIBLE
                  binding.selectBoardTv.visibility = View.VISIBLE
                  binding.languageSp.visibility = View.VISIBLE
                  binding.selectLanguageTv.visibility = View.VISIBLE
                  binding.standardSp.visibility = View.VISIBLE
                  binding.selectStandardTv.visibility = View.VISIBLE
                } else if (binding.contentProviderSp.text == "Easy Learn") {
                    binding.boardSp.visibility = View.GONE
                    binding.selectBoardTv.visibility = View.GONE
                    binding.languageSp.visibility = View.GONE
                    binding.selectLanguageTv.visibility = View.GONE
                    binding.standardSp.visibility = View.GONE
                    binding.selectStandardTv.visibility = View.GONE
                } else if (binding.contentProviderSp.text == "Aarshi") {
                    binding.boardSp.visibility = View.GONE
                    binding.selectBoardTv.visibility = View.GONE
                    binding.languageSp.visibility = View.GONE
                    binding.selectLanguageTv.visibility = View.GONE
                    binding.standardSp.visibility = View.GONE
                    binding.selectStandardTv.visibility = View.GONE
                }
                dialog.dismiss()

            }

        }


        return binding.root
    }

    /**
     * The result comes back through dreamAllBoards rather than a return value. Every picker
     * listener below depends on that LiveData.
     */
    private fun getDreamAllBoards() {
        dreamAllBoardsViewModel.getDreamAllBoards("YOUR_DREAM_API_KEY")
    }

    /**
     * The languages for the given board arrive through dreamBoardLanguages.
     */
    private fun getDreamBoardLanguages(selectedId: String) {
        dreamAllBoardsViewModel.getDreamBoardLanguages("YOUR_DREAM_API_KEY", selectedId)
    }


    /**
     * Standards depend on both the board id and the language id, and arrive through
     * dreamBoardStandards.
     */
    private fun getDreamBoardStandards(board: String, language: String) {
        dreamAllBoardsViewModel.getDreamBoardStandards("YOUR_DREAM_API_KEY", board, language)
    }
    /**
     * Requests fine location only when neither fine nor coarse location is granted, then returns.
     * The grant result goes to the activity's permission callback with request code 100. When
     * permission is already held, this method only warns if GPS is off; it does not read a
     * location.
     */
    private fun getMyCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(requireContext(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED  ) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100)
            return
        }
        if (!isLocationEnable()) {
            showToast("Please turn ON the location")
        }

    }

    /**
     * Checks only the GPS provider, so a device with only network location enabled reports false.
     * Any exception from the check also yields false.
     */
    private fun isLocationEnable() : Boolean {
        val locationManager: LocationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The countries arrive through countryViewModel.countries, whose observer builds the country
     * picker.
     */
    private fun getAllCountries() {
        countryViewModel.getCountries()
    }

    /**
     * The states for the given country name arrive through countryViewModel.states.
     */
    private fun getStates(country:String) {
        countryViewModel.getStates(country)
    }

    /**
     * A D-pad centre press on the apply button runs the click handler once, on key up, so the
     * changes are saved before HomeFragment opens.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        // The down event is consumed as well, which keeps the button's own centre-key handling
        // from firing a second click on release.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (v?.id == R.id.applyBtn) {
                if (event?.action == KeyEvent.ACTION_UP) v.performClick()
                return true
            }
        }

        // Other keys are left unconsumed, so their normal handling still runs.
        return false
    }

    /**
     * Replaces whatever is in frameContainer and records the transaction on the back stack.
     * commit() schedules the change rather than running it at once.
     */
    private fun replaceFragment(fragment: Fragment){
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameContainer, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Collects each distinct, non-empty language name of the device's available locales, named in
     * the default locale's language. For example, en_US and en_GB both give English once. The
     * result is sorted in String natural order, which is case-sensitive.
     */
    private fun getAllLanguages(): List<String> {
        val languageList = mutableListOf<String>()

        for (locale in Locale.getAvailableLocales()) {
            val languageName = locale.displayLanguage
            if (languageName.isNotEmpty() && !languageList.contains(languageName)) {
                languageList.add(languageName)
            }
        }
        languageList.sort() // Sort the languages alphabetically
        return languageList
    }

    /**
     * requireContext throws if the fragment is detached, so this must run only while the fragment
     * is attached.
     */
    private fun showToast(string: String) {
        Toast.makeText(requireContext(), string, Toast.LENGTH_SHORT).show()
    }

    private fun createLocationRequest() {
    }
}
