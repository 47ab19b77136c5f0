/*
 * Shows a searchable bus-stop list in three groups, each under a title row: saved stops from the
 * view model, stops from ApiClient.routes, and all stops from ApiClient.stops. onViewCreated sets
 * up the RecyclerView, observes saved stops, renders the stored search text, then observes the
 * nearby-stops live data. Both observers end in refreshWhenIdle, which reruns filterBusStops only
 * while no nearby request is pending. filterBusStops refills the shared searchedBusStopsList in
 * place, and updateAdapter either notifies the existing adapter or creates it on the first call.
 */
package com.lannedor.citybus.nearBy.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.SearchResultsBaseBinding
import com.lannedor.citybus.common.ValueChangeListener
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState as State
import com.lannedor.citybus.model.BusStop
import com.lannedor.citybus.model.NearByBusStopDetails
import com.lannedor.citybus.model.NearbyStopsViewModel
import com.lannedor.citybus.nearBy.ui.adapter.BusStopsAdapter
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.createProgressDialog

class NearByBusStopListFragment : Fragment() {
    private lateinit var attachedContext: Context
    private lateinit var binder: SearchResultsBaseBinding
    
    /**
     * True from the start of loadNearbyStops until a SUCCESS or ERROR arrives; it stops a second
     * observer from being registered and holds back refreshWhenIdle meanwhile.
     */
    private var dataRequested = false
    private var busy = false
    private var progressDialog: Dialog? = null

    private var adapter: BusStopsAdapter? = null
    /**
     * Set when nearby stops arrive while ApiClient.stops was still empty;
     * NearByContainerFragment.replaceFragment reads it to decide whether to refresh the map's
     * nearby stops.
     */
    var needsRefresh = false

    /**
     * Scoped to the hosting activity, so searchText and busStops outlive this fragment when it is
     * replaced; activity!! throws if first used before attach.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!).get(NearbyStopsViewModel::class.java)
    }
    /**
     * The adapter keeps this exact list, so it is cleared and refilled, never reassigned, and
     * notifyDataSetChanged then shows the new rows.
     */
    val searchedBusStopsList: ArrayList<BusStop> = ArrayList()

    private fun loadNearbyStops(showDialog: Boolean) {
        if (dataRequested) {
            return
        }

        dataRequested = true
        if (showDialog) {
            progressDialog?.show()
        }

        // The observer is tied to viewLifecycleOwner, so it is removed with the view; LiveData
        // hands a newly added observer the latest value at once, so a cached result arrives
        // without a new load.
        viewModel.stopsLiveData.observe(viewLifecycleOwner, Observer {
            when (it?.state) {
                State.SUCCESS -> {
                    progressDialog?.dismiss()
                    // Null or empty data leaves ApiClient.stops as it was, but the flag is still
                    // cleared and the list refreshed.
                    if (!it.data.isNullOrEmpty()) {
                        // No stops stored yet: ask for a refresh.
                        if (ApiClient.stops.isNullOrEmpty()) {
                            needsRefresh = true
                        }

                        ApiClient.stops = it.data as ArrayList<BusStop>
                    }

                    dataRequested = false

                    ApiClient.logEvent("requests_on_nearby_bus_stops", Bundle())
                }
                State.ERROR -> {
                    progressDialog?.dismiss()
                    activity?.let { activity ->
                        showErrorSnackBarWithDefaults(activity, it.message)
                    }

                    dataRequested = false
                }
                State.LOADING -> {
                    // LOADING leaves dataRequested true and skips the refresh until a final state
                    // arrives.
                    return@Observer
                }
                else -> return@Observer
            }

            // Will refresh with already loaded data.
            refreshWhenIdle()
        })
    }

    private fun observeBusStops() {
        viewModel.savedStopsLiveData.observe(viewLifecycleOwner, Observer {
            when (it?.state) {
                State.LOADING -> {
                    return@Observer
                }
                State.SUCCESS -> {
                    if (!it.data.isNullOrEmpty()) {
                        // The safe cast falls back to an empty list when the data is some other
                        // List type.
                        viewModel.busStops = it.data as? ArrayList<BusStop> ?: ArrayList()
                    } else {
                        viewModel.busStops.clear()
                    }
                }
                // On ERROR the previous busStops are kept, but the list is still refreshed below.
                State.ERROR -> {
                }
                else -> return@Observer
            }

            // Will refresh with updated routes or stops.
            refreshWhenIdle()
        })
    }

    private fun setupRecyclerView() {
        // The dialog is created here, so it stays null if no activity is attached and the show or
        // dismiss calls do nothing.
        progressDialog = activity?.let { createProgressDialog(it) }
        binder.rvSearchBusStops.setHasFixedSize(true)
        binder.rvSearchBusStops.layoutManager = LinearLayoutManager(activity)
        // On the first view this adapter is still null; updateAdapter creates and attaches it
        // after the first filter.
        binder.rvSearchBusStops.adapter = adapter
    }

    private fun refreshWhenIdle() {
        if (!dataRequested && !busy) {
            filterBusStops(viewModel.searchText)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view can register its own observer, since the old one was removed
        // along with the old view.
        dataRequested = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binder = DataBindingUtil.inflate(inflater, R.layout.fragment_near_by_bus_stops_list, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        if (ApiClient.routes?.isEmpty() == true) {
        }
        observeBusStops()

        // Renders the stored search text at once, before any new nearby data arrives.
        filterBusStops(viewModel.searchText)

        loadNearbyStops(false)
    }

    fun filterBusStops(searchText: String) {
        // Stored so later observer-driven refreshes reapply the same filter.
        viewModel.searchText = searchText
        var newRecent: List<BusStop> = viewModel.busStops
        var newNearby: List<BusStop> = ApiClient.routes
        var newAll: List<BusStop> = ApiClient.stops

        // Matching ignores case, and stops with a null name are dropped. Example: text "mall", no
        // saved stops, routes holding "City Mall", stops holding "Mall Road" and "Port" gives
        // rows: "NearBy Stops", City Mall, "Other Stops", Mall Road.
        if (searchText.isNotBlank()) {
            newRecent = viewModel.busStops.filter {
                it.stopName?.contains(searchText, true) == true
            }

            newNearby = ApiClient.routes.filter {
                it.stopName?.contains(searchText, true) == true
            }

            newAll = ApiClient.stops.filter {
                it.stopName?.contains(searchText, true) == true
            }
        }

        searchedBusStopsList.clear()
        // Saved stops appear only while the search box is blank.
        if (newRecent.isNotEmpty() && searchText.isBlank()) {
            searchedBusStopsList.add(
                BusStop(
                    null, null, null, "Recent Searches",
                    null, null, false, true
                )
            )
            searchedBusStopsList.addAll(newRecent)
        }

        if (newNearby.isNotEmpty()) {
            // A BusStop carrying only the section title is added before its group and acts as the
            // header row.
            searchedBusStopsList.add(
                BusStop(
                    null, null, null, "NearBy Stops",
                    null, null, false, true
                )
            )
            searchedBusStopsList.addAll(newNearby)
        }

        if (newAll.isNotEmpty()) {
            searchedBusStopsList.add(
                BusStop(
                    null, null, null, "Other Stops",
                    null, null, false, true
                )
            )
            searchedBusStopsList.addAll(newAll)
        }

        updateAdapter()
    }

    private fun updateAdapter() {
        // The "no results" view shows only when every group is empty, header rows included.
        binder.ctvNoSearchResultsNoData.visibility =
            if (searchedBusStopsList.isEmpty()) View.VISIBLE else View.GONE

        adapter?.let {
            it.notifyDataSetChanged()
        } ?: run {
            adapter = BusStopsAdapter(attachedContext, searchedBusStopsList,
                object : ValueChangeListener {
                    // The stop is saved first; then only a stop with a stop code opens the details
                    // activity, with a NearByBusStopDetails extra built from its code and both
                    // names.
                    override fun notifyValueChanged(code: String, position: Int) {
                        if (searchedBusStopsList.size > position) {
                            val busStop = searchedBusStopsList[position]
                            viewModel.saveBusStop(busStop)

                            val details = NearByBusStopDetails()
                            details.stopCode = busStop.stopCode
                            details.stopNameEn = busStop.stopName
                            details.stopNameAr = busStop.stopNameAr

                            if (busStop.stopCode.isNullOrEmpty()) {
                                return
                            }

                            val intent =
                                Intent(attachedContext, NearByBusStopDetailsActivity::class.java)
                            intent.putExtra("busStopDetails", details)
                            startActivity(intent)
                        }
                    }
                }, true)

            binder.rvSearchBusStops.adapter = adapter
        }
    }
}
