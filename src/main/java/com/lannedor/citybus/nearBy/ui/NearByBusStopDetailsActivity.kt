/*
 * Shows the routes serving one nearby bus stop passed in the launching intent, and keeps that list
 * current with a fetch on every resume plus a timed auto-refresh that reposts itself until the
 * screen pauses. Fetched stop data lands in the view model's selectedStop, and applySearchState
 * derives the visible list in originStop by applying the chosen filter and any route codes
 * returned by a debounced text search, then rebuilds the adapter. The isGoogleDirectionInvoked
 * flag decides whether a fetch result's etaToStop is stored as the view model's maxDistance or
 * overwritten by it. It starts true, is cleared after each successful fetch, and is set again on
 * stop and on location updates.
 */
package com.lannedor.citybus.nearBy.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.BusRouteSearchBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ValueChangeListener
import com.lannedor.citybus.common.getRequestTimeoutMillis
import com.lannedor.citybus.common.getTimeoutConfig
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.model.FilterDetails
import com.lannedor.citybus.model.NearByBusDetails
import com.lannedor.citybus.model.NearByBusStopDetails
import com.lannedor.citybus.model.NearbyStopsViewModel
import com.lannedor.citybus.nearBy.ui.adapter.BusStopRouteAdapter
import com.lannedor.citybus.common.createProgressDialog

class NearByBusStopDetailsActivity : LocationPermissionActivity() {
    /**
     * Carries the debounced search runnable; onTextChanged removes it so only the post from the
     * latest keystroke survives.
     */
    private val searchHandler = Handler()
    /**
     * Milliseconds between the last keystroke and the search, also used in inputFinishChecker's
     * time check.
     */
    private var debounceDelay: Long = 500
    private lateinit var binding: BusRouteSearchBinding
    private lateinit var context: Context
    private var busRouteAdapter: BusStopRouteAdapter? = null
    private val viewModel: NearbyStopsViewModel by lazy {
        ViewModelProvider(this).get(
            NearbyStopsViewModel::class.java
        )
    }
    private lateinit var inputFinishChecker: Runnable
    /**
     * Wall-clock time of the last edit leaving two or more characters, compared against in
     * inputFinishChecker.
     */
    private var lastInputTime: Long = 0
    /**
     * Posts autoRefreshRunnable; onResume schedules it and onPause removes it, so refreshes run
     * only while the screen is resumed.
     */
    private val refreshHandler = Handler()
    private var autoRefreshRunnable: Runnable? = null
    private var progressDialog: Dialog? = null
    /**
     * True until the first onResume, so only the first load shows the progress dialog.
     */
    private var isFirstResume = true
    /**
     * Set on LOADING and cleared on SUCCESS or ERROR; while set, loadBusStops returns at once so a
     * refresh never overlaps a fetch in flight.
     */
    private var isFetching = false
    /**
     * elapsedRealtime of the last accepted filter tap, used for the one-second tap guard.
     */
    private var lastClickTime = 0L

    /**
     * While true, a successful fetch stores its etaToStop as maxDistance and an empty list keeps
     * the no-data view hidden; while false, the stored maxDistance is written into each fetched
     * stop's etaToStop.
     */
    var isGoogleDirectionInvoked = true

    /**
     * Fetches the selected stop by its code and, on success, replaces selectedStop and reapplies
     * search and filter; displayDialogOnLoad only controls the progress dialog and is logged as
     * the auto-refresh flag. Without a stop code it just stops the swipe spinner.
     */
    private fun loadBusStops(displayDialogOnLoad: Boolean) {
        if (isFetching) return
        val stopDetails = viewModel.selectedStop
        if (stopDetails?.stopCode != null) {
            val stopCodes: ArrayList<String> = ArrayList()
            val stopNames: ArrayList<String> = ArrayList()
            stopCodes.add(stopDetails.stopCode!!)
            stopNames.add(stopDetails.stopNameEn!!)
            // Any exception from event logging is swallowed so the fetch below still runs.
            try {
                ApiClient.logEvent("bus_stop_selection", Bundle().apply {
                    putString("stop_code", stopCodes.toString())
                    putString("stop_name", stopNames.toString())
                    putString("is_google_direction_invoked", isGoogleDirectionInvoked.toString())
                    putString("is_auto_refresh", displayDialogOnLoad.toString())
                })
            } catch (e: Exception) {
            }
            viewModel.getStopsByCodes(
                stopCodes,
                isGoogleDirectionInvoked
            ).observe(this) { listApiResult ->
                when (listApiResult?.state) {
                    LoadState.SUCCESS -> {
                        val stops = listApiResult.data
                        // An empty or null result leaves the previous stop and list on screen but
                        // still ends the loading state below.
                        if (!stops.isNullOrEmpty()) {
                            viewModel.selectedStop = stops.first()
                            // Example: a first fetch with the flag true and etaToStop 7 stores
                            // maxDistance 7; the next auto-refresh, with the flag now false, sets
                            // the new stop's etaToStop to 7 whatever the result held.
                            if (!isGoogleDirectionInvoked) {
                                viewModel.selectedStop?.etaToStop =
                                    viewModel.maxDistance
                            } else {
                                viewModel.maxDistance = viewModel.selectedStop?.etaToStop
                            }
                            binding.busRoute = viewModel.selectedStop
                            applySearchState()
                            binding.ivWalking.visibility = View.VISIBLE
                            isGoogleDirectionInvoked = false
                        }
                        binding.srlBusRoute.isRefreshing = false
                        isFetching = false
                        progressDialog?.dismiss()
                    }

                    LoadState.ERROR -> {
                        binding.srlBusRoute.isRefreshing = false
                        showErrorSnackBar(this, listApiResult.message)
                        isFetching = false
                        progressDialog?.dismiss()
                    }

                    LoadState.LOADING -> {
                        isFetching = true
                        if (displayDialogOnLoad) {
                            progressDialog?.show()
                        }
                    }

                    else -> {}
                }
            }

        } else {
            binding.srlBusRoute.isRefreshing = false
        }
    }


    /**
     * Asks the view model for route codes at the selected stop matching the search text, stores
     * them in routeCodes and reapplies the filter; the dialog appears only when showProgressBar is
     * true, as from the keyboard search action.
     */
    private fun performSearch(showProgressBar: Boolean) {
        val stopDetails = viewModel.selectedStop
        if (stopDetails?.stopCode != null) {
            val searchText = binding.etSearch.text.toString()
            viewModel.loadStopCodes(stopDetails.stopCode!!, searchText)
                .observe(this) { result ->
                    when (result?.state) {
                        LoadState.SUCCESS -> {
                            progressDialog?.dismiss()
                            viewModel.routeCodes = result.data
                            applySearchState()
                        }

                        LoadState.ERROR -> {
                            progressDialog?.dismiss()
                            showErrorSnackBar(this, result.message)
                        }

                        LoadState.LOADING -> {
                            if (showProgressBar) progressDialog?.show()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Rebuilds the visible list from scratch: the unfiltered selectedStop.stopInfo goes through
     * filterNearbyStops with the selected filter and route codes, the result replaces
     * originStop.stopInfo, and updateBusRouteList makes a new adapter. It also syncs the clear
     * button with the trimmed text and tints the filter icon green while a filter is selected.
     */
    private fun applySearchState() {
        busRouteAdapter?.clearItems()
        val searchText = binding.etSearch.text.toString().trim()
        if (searchText.isEmpty()) {
            setClearVisibility(View.GONE)
        } else {
            setClearVisibility(View.VISIBLE)
        }
        val filterDetails = viewModel.selectedFilterDetails
        if (filterDetails != null) {
            binding.ibFilter.setColorFilter(
                ContextCompat.getColor(context, R.color.common_green_color),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.ibFilter.setColorFilter(
                ContextCompat.getColor(context, R.color.grey_icon_tint),
                PorterDuff.Mode.SRC_IN
            )
        }
        // When originStop is null nothing is assigned and updateBusRouteList treats the list as
        // empty.
        viewModel.originStop?.stopInfo =
            viewModel.filterNearbyStops(
                viewModel.selectedStop?.stopInfo,
                filterDetails,
                viewModel.routeCodes
            )
        updateBusRouteList()
        binding.srlBusRoute.isRefreshing = false
    }

    private fun setClearVisibility(visibility: Int) {
        binding.ibClear.visibility = visibility
    }

    /**
     * Reads the stop from the intent, seeds originStop, sets the title and wires all listeners;
     * runs once from onCreate after the binding exists.
     */
    private fun initViews() {
        context = this
        progressDialog = createProgressDialog(this)
        // A missing or wrongly typed extra leaves selectedStop null, and loadBusStops then only
        // stops the spinner.
        viewModel.selectedStop = intent.getParcelableExtra<Parcelable>("busStopDetails") as? NearByBusStopDetails
        binding.srlBusRoute.setColorSchemeResources(
            R.color.common_green_color
        )
        // The stop list is copied into a new ArrayList so assigning filtered results to originStop
        // leaves selectedStop.stopInfo as the unfiltered source.
        viewModel.originStop = viewModel.selectedStop?.copy()?.apply { stopInfo = stopInfo?.let { ArrayList(it) } }
        binding.busRoute = viewModel.selectedStop
        // Without an ETA the walking icon is hidden; otherwise the ETA becomes the starting
        // maxDistance.
        if (viewModel.selectedStop?.etaToStop == null) binding.ivWalking.visibility =
            View.GONE else viewModel.maxDistance =
            viewModel.selectedStop?.etaToStop
        val titleAr = viewModel.selectedStop?.stopNameAr ?: ""
        val stopNameEn = viewModel.selectedStop?.stopNameEn ?: ""
        // With Arabic as the language the Arabic name is used when non-empty, falling back to the
        // English name; other languages always get English.
        val title =
            if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value) {
                if (titleAr.isNotEmpty()) titleAr else stopNameEn
            } else {
                stopNameEn
            }
        binding.setTitle(title)
        setClearVisibility(View.GONE)
        setupRecyclerView()
        viewModel.filterDetails = getTimeoutConfig()
        binding.toolbar.tvTitle.text = getText(R.string.screen_title_nearby)
        // Each run loads silently and reposts itself after the configured timeout, a loop that
        // only the removeCallbacks in onPause breaks.
        autoRefreshRunnable = object : Runnable {
            override fun run() {
                loadBusStops(false)
                autoRefreshRunnable?.let { refreshHandler.postDelayed(it, getRequestTimeoutMillis()) }
            }
        }
        // Searches only once typing has paused for the debounce delay
        inputFinishChecker = Runnable {
            // With debounceDelay at 500 the threshold equals lastInputTime, so the check passes
            // once any time has passed since the last edit; empty text never searches.
            if (System.currentTimeMillis() > lastInputTime + debounceDelay - 500 && !binding.etSearch.text.isNullOrEmpty()) {
               performSearch(showProgressBar = false)
            }
        }
        binding.toolbar.backButton.setOnClickListener {
            hideKeyboard(this, binding.etSearch)
            binding.etSearch.isCursorVisible = false
            onBackPressed()
        }
        binding.ibFilter.setOnClickListener {
            // Example: a tap at 5000 ms is accepted and a second at 5600 ms, only 600 ms later, is
            // ignored; the button is also disabled for one second.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < 1000) return@setOnClickListener
            binding.ibFilter.isEnabled = false
            lastClickTime = SystemClock.elapsedRealtime()
            val intent = Intent(this, NearByFilterActivity::class.java).apply {
                putExtra("filterDetails", viewModel.selectedFilterDetails ?: viewModel.filterDetails.copy())
                putExtra("hideWalk", true)
            }
            // The chosen filter comes back in onActivityResult under this request code.
            startActivityForResult(intent, 1202)
            Handler().postDelayed({ binding.ibFilter.isEnabled = true }, 1000)
        }
        binding.ibClear.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which drops the route codes and
            // reapplies the filter.
            binding.etSearch.setText("")
            hideKeyboard(this, binding.etSearch)
        }
        binding.etSearch.setOnClickListener { binding.etSearch.isCursorVisible = true }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Cancels any pending search on every change, so a search runs only after typing
            // pauses.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchHandler.removeCallbacks(inputFinishChecker)
            }

            override fun afterTextChanged(s: Editable?) {
                val textLength = s.toString().length
                if (textLength == 0) {
                    binding.etSearch.isCursorVisible = false
                }
                // Two or more characters schedule a debounced search; zero or one drops the route
                // codes. Example: "4" shows the filtered list unsearched, "42" searches 500 ms
                // after the last key.
                if (s != null && s.length > 1) {
                    lastInputTime = System.currentTimeMillis()
                    searchHandler.postDelayed(inputFinishChecker, debounceDelay)
                } else {
                    searchHandler.removeCallbacks(inputFinishChecker)
                    viewModel.routeCodes = null
                    applySearchState()
                }
            }
        })

        binding.srlBusRoute.setOnRefreshListener {
            // Setting empty text runs afterTextChanged first, so the list is reset before the
            // fresh load.
            binding.etSearch.setText("")
            viewModel.routeCodes = null
            hideKeyboard(this, binding.etSearch)
            loadBusStops(false)
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this, binding.etSearch)
                // The search action skips the debounce and shows the dialog; empty text resets to
                // the unsearched list.
                if (!binding.etSearch.text.isNullOrEmpty()) {
                    performSearch(showProgressBar = true)
                } else {
                    viewModel.routeCodes = null
                    applySearchState()
                }
            }
            // Returning false leaves the keyboard's own handling of the action in place.
            false
        }
        observeLocation()
    }

    private fun setupRecyclerView() {
        binding.rvBusRoute.setHasFixedSize(true)
        binding.rvBusRoute.layoutManager = LinearLayoutManager(this)
        updateBusRouteList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_near_by_bus_stop_details
        )
        initViews()
    }

    override fun onResume() {
        super.onResume()
        binding.filterText = getString(R.string.screen_title_nearby)
        binding.etSearch.isCursorVisible = false
        // Only the first resume shows the progress dialog; coming back from other screens reloads
        // silently.
        val shouldShowProgress = isFirstResume
        if (isFirstResume) isFirstResume = false
        loadBusStops(shouldShowProgress)
        autoRefreshRunnable?.let { refreshHandler.postDelayed(it, getRequestTimeoutMillis()) }
    }

    override fun onPause() {
        // Removing the callback before pausing stops the self-reposting refresh loop until the
        // next onResume.
        autoRefreshRunnable?.let { refreshHandler.removeCallbacks(it) }
        super.onPause()
    }

    override fun onStop() {
        // Makes the next fetch after returning take its ETA as the new maxDistance.
        isGoogleDirectionInvoked = true;
        super.onStop()
    }

    /**
     * Calls observeLocationPermission, then sets the direction flag whenever a non-null location
     * arrives while a last location is known, so the next fetch refreshes maxDistance.
     */
    private fun observeLocation() {
        observeLocationPermission()
        ApiClient.locationLiveData.observe(this) {
            if (it != null) {
                if (ApiClient.lastLocation != null) {
                    isGoogleDirectionInvoked = true
                }

            }
        }
    }

    /**
     * Shows originStop.stopInfo through a new adapter each time; an empty list shows the no-data
     * view only while the direction flag is false, otherwise the list views keep their current
     * visibility.
     */
    private fun updateBusRouteList() {
        val busList = viewModel.originStop?.stopInfo
        if (busList == null || busList.isEmpty()) {
            if (!isGoogleDirectionInvoked) setBusRouteListVisible(false)
        } else {
            setBusRouteListVisible(true)
            busRouteAdapter = BusStopRouteAdapter(this, busList, object : ValueChangeListener {
                override fun notifyValueChanged(value: String, position: Int) {
                    // The tapped position is checked against the originStop list at tap time,
                    // which a later applySearchState may have replaced.
                    val currentBusList: List<NearByBusDetails>? = viewModel.originStop?.stopInfo
                    if (currentBusList != null && currentBusList.isNotEmpty() && currentBusList.size > position) {
                        val routeStatus = currentBusList[position].routeStatus
                        // Details are only opened for live or delayed arrivals
                        if (routeStatus != AppState.ArrivalStatus.Live.value && routeStatus != AppState.ArrivalStatus.Delayed.value) {
                            showErrorSnackBar(
                                this@NearByBusStopDetailsActivity,
                                getString(R.string.live_info_not_available)
                            )
                            return
                        }
                        // Only the code, ETA, location and English name of the selected stop are
                        // passed on, in a new stop object.
                        val bundleBusDetails = viewModel.selectedStop
                        val intent = Intent(context, BusDetailsActivity::class.java)
                        intent.putExtra("busDetails", currentBusList[position])
                        val stopDetails = NearByBusStopDetails()
                        stopDetails.stopCode = bundleBusDetails!!.stopCode
                        stopDetails.etaToStop = bundleBusDetails.etaToStop
                        stopDetails.location = bundleBusDetails.location
                        stopDetails.stopNameEn = bundleBusDetails.stopNameEn
                        intent.putExtra("busStopDetails", stopDetails)
                        startActivity(intent)
                    } else {
                        showErrorSnackBar(
                            this@NearByBusStopDetailsActivity,
                            getString(R.string.live_info_not_available)
                        )
                        return
                    }
                }
            })
            binding.rvBusRoute.setAdapter(busRouteAdapter)
        }
    }

    private fun setBusRouteListVisible(visible: Boolean) {
        if (visible) {
            binding.rvBusRoute.visibility = View.VISIBLE
            binding.ctvNoData.visibility = View.GONE
        } else {
            binding.rvBusRoute.visibility = View.GONE
            binding.ctvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Only request 1202 is handled: RESULT_OK with data takes the returned filter, result code 4
     * clears it, and anything else, including cancel, keeps the current filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var filterDetails: FilterDetails? = null
        if (requestCode == 1202 && resultCode == Activity.RESULT_OK && data != null) {
            filterDetails = data.getParcelableExtra<FilterDetails>("filterDetails")
        } else if (requestCode == 1202 && resultCode == 4) {
            // Result code 4 resets the selected filter
            filterDetails = null
        } else {
            return
        }
        // Stored before applySearchState so the new filter and icon tint take effect at once.
        viewModel.selectedFilterDetails = filterDetails
        applySearchState()
    }

    override fun onBackPressed() {
        binding.etSearch.isCursorVisible = false
        hideKeyboard(this, binding.etSearch)
        super.onBackPressed()
    }
}
