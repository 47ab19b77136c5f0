package com.lannedor.citybus.locationSelection.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.showKeyboard
import com.lannedor.citybus.binding.AbstractCountryCodeBinding as ActivityFavouriteLocationCategorizationBinding
import com.lannedor.citybus.location.FavouriteLocationCategory
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.CategoryAdapter

class FavouriteLocationCategorizationActivity : LocationPermissionActivity() {

    private lateinit var binding: ActivityFavouriteLocationCategorizationBinding
    private lateinit var context: Context
    private val viewModel: FavouriteLocationViewModel by lazy {
        ViewModelProvider(this).get(FavouriteLocationViewModel::class.java)
    }

    private var isHomeSaved = false
    private var isOfficeSaved = false
    private lateinit var progressDialog: Dialog

    // Selected category position: 0 = Home, 1 = Office, 2 = Other
    private var category = 2
    private lateinit var placeDetails: PlaceDetails

    var adapter: CategoryAdapter? = null
        private set

    /**
     * Called when the activity is created.
     * Initializes the activity, sets up the layout, click listeners, category list, and
     * initializes the save button state.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favourite_location_categorization)
        // This must run before setupCategoryList, because createCategories reads isHomeSaved and
        // isOfficeSaved, and the adapter is built with the context assigned here.
        initFromIntent()
        setupClickListeners()
        setupCategoryList()
        // With Other selected and an empty name, the button starts disabled.
        updateSaveButtonState()
    }

    /**
     * Sets up click listeners for various view elements.
     * - Close icon: Handles back button press.
     * - Save button: Saves the location with the selected category and name.
     * - Name field text watcher: Refreshes the save button state when text changes.
     * - Name field editor action listener: Hides keyboard on "Done" action.
     */
    private fun setupClickListeners() {
        with(binding) {
            closeIcon.setOnClickListener { onBackPressed() }

            btnSave.setOnClickListener {
                // Copying leaves the intent's placeDetails unchanged. The copy carries the
                // combined address built in initFromIntent.
                saveLocation(placeDetails.copy().apply {

                    // Home and Office save the category index as the name instead of the label
                    // shown in etName. Only Other uses the typed text, trimmed the same way
                    // updateSaveButtonState trims it.
                    placeName = when (this@FavouriteLocationCategorizationActivity.category) {
                        0 -> "0"
                        1 -> "1"
                        else -> etName.text.toString().trim()
                    }

                })

            }

            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Required by TextWatcher
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Required by TextWatcher
                }

                override fun afterTextChanged(s: Editable) {
                    updateSaveButtonState()
                }
            })

            etName.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(etName)
                }
                // Returning false still lets the default IME handling run after the keyboard is
                // hidden.
                false
            }
        }
    }

    /**
     * Creates a list of favourite location categories.
     * Includes Home, Office, and Other categories, with the "Other" category selected by default.
     *
     * @return A list of [FavouriteLocationCategory] objects.
     */
    private fun createCategories(): ArrayList<FavouriteLocationCategory> {
        return ArrayList<FavouriteLocationCategory>().apply {
            add(
                FavouriteLocationCategory(0, getString(R.string.home), R.drawable.ic_fav_loc_home_small, false, isHomeSaved))
            add(
                FavouriteLocationCategory(1, getString(R.string.office), R.drawable.ic_fav_loc_office_small, false, isOfficeSaved))
            // Other starts selected, which matches the initial category value of 2.
            add(FavouriteLocationCategory(
                2, getString(R.string.other), R.drawable.ic_fav_loc_others_small, true, false)
            )
        }
    }

    /**
     * Initializes the activity's data from the received intent.
     * Extracts place details and saved state information.
     * Creates the progress dialog and shows the combined place name and address.
     */
    private fun initFromIntent() {
        context = this
        // The launching intent must carry a PlaceDetails under "placeDetails". The non-null cast
        // throws when it is missing.
        placeDetails = intent.getParcelableExtra<Parcelable>("placeDetails") as PlaceDetails
        isHomeSaved = intent.getBooleanExtra("isHomeSaved", false)
        isOfficeSaved = intent.getBooleanExtra("isOfficeSaved", false)
        progressDialog = createProgressDialog(this)
        with(binding) {
            etName.isEnabled = true
            // The address is read-only and only shows the combined name and address.
            etAddress.isEnabled = false
            etName.requestFocus()
        }

        // The place name is put in front of the address, so "Central Station" with "Main Road"
        // becomes "Central Station, Main Road". An empty or null name leaves the address alone, or
        // "" if it is null too.
        var addressWithName = placeDetails.placeName ?: ""
        if (addressWithName.isEmpty()) {
            addressWithName = placeDetails.address ?: ""
        } else {
            placeDetails.address?.let { addressWithName += ", $it" }
        }
        // The combined text replaces the address on placeDetails, so saved locations store it, not
        // just the field.
        placeDetails.address = addressWithName
        binding.etAddress.text = addressWithName
    }

    /**
     * Updates the state of the save button based on the input in the name field.
     * Enables the button and sets full opacity if the name field is not empty, otherwise disables and dims the button.
     */
    private fun updateSaveButtonState() {
        with(binding) {
            // The text is trimmed, so a name of only whitespace keeps the save button disabled.
            val input = etName.text?.trim()
            val isInputEmpty = input.isNullOrEmpty()
            val alpha: Int
            if (!isInputEmpty) {
                btnSave.isEnabled = true
                // 255 is fully opaque and 128 is about half.
                alpha = 255
            } else {
                btnSave.isEnabled = false
                alpha = 128
            }

            btnSave.background.setAlpha(alpha)
        }
    }

    /**
     * Updates the name field based on the selected category position.
     * Sets the name field text to "Home" or "Office" for the respective categories and disables it.
     * For other categories, enables the name field and requests focus for keyboard input.
     *
     * @param position The selected category position (0 for Home, 1 for Office, 2 for Other).
     */
    private fun updateNameField(position: Int) {
        when (position) {
            0 -> {
                with(binding.etName) {
                    isEnabled = false
                    setText(getString(R.string.home))
                }
            }

            1 -> {
                with(binding.etName) {
                    isEnabled = false
                    setText(getString(R.string.office))
                }
            }

            else -> {
                with(binding.etName) {
                    isEnabled = true
                    // Switching to Other clears the label set for Home or Office, so a new name
                    // must be typed.
                    setText("")
                    requestFocus()
                    showKeyboard(binding.etName)
                }
            }
        }
    }

    /**
     * Sets up the category list.
     * Creates the category list, initializes the adapter, sets item click listeners, and configures the RecyclerView.
     */
    private fun setupCategoryList() {
        val categories = createCategories()
        val categoryListener = object : ItemClickListener {
            override fun onItemChanged(previousPosition: Int, newPosition: Int) {
                // A Home or Office that is already saved cannot be picked again. The tap is
                // ignored and the selection stays as it was.
                if (isHomeSaved && newPosition == 0) {
                    return
                }
                if (isOfficeSaved && newPosition == 1) {
                    return
                }
                // Tapping the selected category again is ignored, so the name field is not reset.
                if (category == newPosition) {
                    return
                }
                // Only one category is selected at a time.
                categories.forEach { it.isSelected = false }
                categories[newPosition].isSelected = true
                category = newPosition
                // setText here fires the TextWatcher, which updates the save button before the
                // explicit call below.
                updateNameField(newPosition)
                adapter?.notifyDataSetChanged()
                this@FavouriteLocationCategorizationActivity.updateSaveButtonState()
            }

            override fun onClick() {
            }

        }
        adapter = CategoryAdapter(context, categories, categoryListener)
        binding.rvFavouriteCategory.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@FavouriteLocationCategorizationActivity.context)
            adapter = this@FavouriteLocationCategorizationActivity.adapter
        }
    }

    /**
     * Saves the location details to the ViewModel.
     * Handles loading state, success state (dismiss dialog and go back with an OK result), and error state (show error message and dismiss dialog).
     *
     * @param details The [PlaceDetails] object representing the location to save.
     */
    fun saveLocation(details: PlaceDetails) {
        viewModel.saveFavouriteLocation(details).observe(this, Observer<ApiResult<PlaceDetails>> { status ->
            when (status?.state) {
                LoadState.LOADING -> {
                    progressDialog.show()
                }

                LoadState.SUCCESS -> {
                    progressDialog.dismiss()
                    val returnIntent = Intent()
                    // The caller gets only RESULT_OK, with no extras. onBackPressed then closes
                    // this screen.
                    setResult(RESULT_OK, returnIntent)
                    onBackPressed()
                }

                LoadState.ERROR -> {
                    showErrorSnackBar(status.message)
                    progressDialog.dismiss()
                }

                else -> {

                }
            }

        })
    }

}
