/*
 * Shows a searchable list of countries in a RecyclerView and lets the search icon close the
 * screen. onCreate sets up the binding, progress dialog and layout manager, then fills the list
 * from getCountries. If that returns nothing, it observes the view model's cities LiveData and
 * converts its Nationality records into CountryModel rows. The activity is its own TextWatcher on
 * the search field, and every edit builds a new adapter from a filtered copy. The text listener
 * reads the two lists the loaders fill, countries first and selectedCountries second.
 */
package com.lannedor.citybus.registration.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.appmaster.CountryModel
import com.lannedor.citybus.appmaster.Nationality
import com.lannedor.citybus.binding.SearchBinding
import com.lannedor.citybus.common.baseClass.MasterActivity
import com.lannedor.citybus.common.customProgressDialog as createProgressDialog
import com.lannedor.citybus.common.getCountries
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBar as showErrorSnackBarWithDefaults
import com.lannedor.citybus.registration.ui.countrycode.CountryCodeAdapter
import com.lannedor.citybus.viewmodel.AuthViewModel
import com.google.android.material.snackbar.Snackbar

class CountryCodeActivity : MasterActivity(), TextWatcher {

    private var progressDialog: Dialog? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var countryAdapter: CountryCodeAdapter
    private lateinit var binding: SearchBinding

    /**
     * Filled only from getCountries in setupCountryList, and onTextChanged prefers it when it is
     * non-empty.
     */
    private var countries: List<CountryModel> = ArrayList()
    private var nationalities: List<Nationality>? = ArrayList()
    /**
     * Filled only on a successful load in observeCountries, so search falls back to it only when
     * countries came back empty.
     */
    var selectedCountries = ArrayList<CountryModel>()

    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }

    /**
     * Builds a new list of the models whose countryName contains the query, ignoring case, so
     * "ind" keeps "India" and "Indonesia". A model with a null countryName throws because of the
     * !!.
     */
    private fun filterCountries(
        models: List<CountryModel>,
        query: String
    ): ArrayList<CountryModel> {
        return models.filterTo(arrayListOf()) {
            it.countryName!!.contains(query, ignoreCase = true)
        }
    }

    // Function to convert Nationality to CountryModel
    private fun convertNationalities(nationalities: ArrayList<Nationality>): ArrayList<CountryModel> {
        val countryModels = ArrayList<CountryModel>()
        for (nationality in nationalities) {
            val nameByLanguages =
                nationality.nameByLanguages.mapNotNull {
                    if (it.languageId != null && it.resourceValue != null && it.languageId  == 1) {
                        it
                    } else null
                }
            if (nationality.nationalityId != null && nameByLanguages.isNotEmpty() && nationality.countryCode != null) {
                val countryName = nameByLanguages.first().resourceValue!!
                val nationalityId = nationality.nationalityId
                val countryModel =
                    CountryModel(nationalityId, countryName, nationality.countryCode, nationality.icon, false)
                countryModels.add(countryModel)
            }
        }
        return countryModels
    }

    /**
     * Uses the local list when it has entries and skips the network observer entirely; otherwise
     * it defers to observeCountries.
     */
    private fun setupCountryList() {
        countries = getCountries()
        if (countries.isNotEmpty()) {
            countryAdapter = CountryCodeAdapter(this, countries)
            binding.countryCodeRecycler.addItemDecoration(
                DividerItemDecoration(
                    this,
                    DividerItemDecoration.VERTICAL
                )
            )
            binding.countryCodeRecycler.adapter = countryAdapter
        } else {
            observeCountries()
        }
    }


    /**
     * Maps load states to UI: LOADING shows the dialog, SUCCESS and ERROR dismiss it. On SUCCESS,
     * data must be non-null because of the !!, and an empty list shows a "no record" snackbar
     * instead of replacing the adapter.
     */
    private fun observeCountries() {
        viewModel.cities.observe(this, {
            when (it?.state) {
                LoadState.LOADING ->
                    progressDialog?.show()
                LoadState.SUCCESS -> {
                    progressDialog?.dismiss()
                    nationalities = it.data!!
                    if (!nationalities.isNullOrEmpty()) {
                        selectedCountries = convertNationalities(nationalities as ArrayList<Nationality>)
                        countryAdapter = CountryCodeAdapter(this, selectedCountries)
                        binding.countryCodeRecycler.addItemDecoration(
                            DividerItemDecoration(
                                this,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                        binding.countryCodeRecycler.adapter = countryAdapter
                    } else {
                        this.showErrorSnackBarWithDefaults(
                            getString(R.string.no_record_found)
                        )
                    }

                }
                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    showErrorSnackbar(it.message ?: getString(R.string.common_error_message))
                }
                else -> {}
            }
        })
    }
    /**
     * The snackbar stays until acted on because it is indefinite. Retry calls observeCountries
     * again, which registers another observer on the same LiveData. The text is allowed up to
     * three lines.
     */
    private fun showErrorSnackbar(msg: String) {
        val sBar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
        val snackView = sBar.view
        snackView.setBackgroundResource(R.color.colorBlack)
        val mainTextView = snackView.findViewById<TextView>(R.id.snackbar_text)
        mainTextView.maxLines = 3
        sBar.setAction(R.string.retry) {
            observeCountries()
        }
        sBar.setActionTextColor(
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
        mainTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        sBar.show()
    }
    override fun afterTextChanged(s: Editable?) {}

    /**
     * Only logs, and afterTextChanged does nothing, so all filtering happens in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Log.d("before", "before")
    }

    /**
     * Rebuilds the adapter on each keystroke from the full source list rather than from the
     * previous result, so deleting characters widens the match again. If both lists are empty, the
     * edit changes nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (countries.isNotEmpty()) {
            countryAdapter = CountryCodeAdapter(
                this, filterCountries(countries, s.toString())
            )
            binding.countryCodeRecycler.adapter = countryAdapter
            countryAdapter.notifyDataSetChanged()
        } else if (selectedCountries.isNotEmpty()) {
            countryAdapter = CountryCodeAdapter(
                this, filterCountries(selectedCountries, s.toString())
            )
            binding.countryCodeRecycler.adapter = countryAdapter
            countryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The binding must be set before setupCountryList, which touches countryCodeRecycler. The text
     * listener is attached only after the first list is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_code)
        progressDialog = this.createProgressDialog()
        layoutManager = LinearLayoutManager(this)
        binding.countryCodeRecycler.layoutManager = layoutManager
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring itself.
        binding.countryCodeRecycler.setHasFixedSize(true)
        setupCountryList()
        binding.etSearch.addTextChangedListener(this)
        binding.ivSearchIcon.setOnClickListener {
            finish()
        }
    }

}
