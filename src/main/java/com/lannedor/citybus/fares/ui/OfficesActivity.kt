/*
 * Loads a list of offices through TicketViewModel, shows them in a RecyclerView, and lets the user
 * either preview one on a map in a dialog or pass it to HomeActivity. onCreate binds the layout,
 * hides the list, wires the buttons and starts observing the LiveData. A SUCCESS result builds an
 * OfficeAdapter whose two callbacks lead to openHomeForLocation or showMapDialog.
 * openHomeForLocation puts the chosen place in AppState before starting HomeActivity. The search
 * button opens a selection screen, and its returned place is only logged in onActivityResult.
 */
package com.lannedor.citybus.fares.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.OfficeListBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.ProgressListener
import com.lannedor.citybus.common.addMarkerToLocationWithDefaults
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.getScreenHeight
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.zoomToLocationWithoutPadding
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.fares.ui.adapters.OfficeAdapter
import com.lannedor.citybus.homepage.HomeActivity
import com.lannedor.citybus.locationSelection.ui.LocationsSelectionForOfficesActivity
import com.lannedor.citybus.ticketing.OfficeDetails
import com.lannedor.citybus.ticketing.TicketViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class OfficesActivity : LocationPermissionActivity() {
    private lateinit var binding: OfficeListBaseBinding
    /**
     * Created lazily on first access, which happens in observeOffices during onCreate, after the
     * activity exists.
     */
    private val viewModel2: TicketViewModel by lazy { ViewModelProvider(this)[TicketViewModel::class.java] }
    var adapter: OfficeAdapter? = null

    /**
     * Both lateinit fields are set in onCreate before observeOffices runs, so the observer and
     * click handlers can use them.
     */
    private lateinit var progressDialog: Dialog
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_offices
        )
        progressDialog = createProgressDialog(this)
        context = this
        // Before any result arrives, the list and the no-data text are both hidden, because the
        // null flag hides the message too.
        applyListState(View.GONE, null)
        bindClickListeners()
        observeOffices()
    }

    private fun observeOffices() {
        viewModel2.getNearbyStops().observe(this, object : Observer<ApiResult<List<OfficeDetails>>?> {
            override fun onChanged(result: ApiResult<List<OfficeDetails>>?) {
                // A null result, or a result with no state, is ignored and the progress dialog is
                // left as it is.
                val state = result?.state ?: return

                when (state) {
                    LoadState.LOADING -> {
                        progressDialog.show()
                    }

                    LoadState.SUCCESS -> {
                        val list = result.data
                        if (list != null && list.isNotEmpty()) {
                            // Resets locations and radius, then stores the list so the onProgress
                            // callback below can read an entry back by position. The cast requires
                            // the result list to be an ArrayList at runtime.
                            viewModel2.setLocations(ArrayList())
                            viewModel2.setRadius(0)
                            viewModel2.setItems(list as ArrayList<OfficeDetails>)
                            binding.officeList.setHasFixedSize(true)
                            binding.officeList.layoutManager = LinearLayoutManager(this@OfficesActivity)
                            binding.officeList.let {
                                adapter = OfficeAdapter(
                                    list,
                                    object : ItemClickListener {
                                        override fun onClick() {}

                                        override fun onItemChanged(v: Int, i: Int) {
                                            // The adapter's onItemChanged callback sends the
                                            // office at position i straight to HomeActivity.
                                            openHomeForLocation(list.get(i))
                                        }
                                    },
                                    object : ProgressListener {
                                        override fun onBegin() {}

                                        override fun onProgress(v: Int, i: Int) {
                                            // The lookup by index goes through the items stored
                                            // above rather than the local list.
                                            val selectedLocation: OfficeDetails = viewModel2.getItems().get(i)
                                            showMapDialog(selectedLocation)
                                        }
                                    })
                                it.setAdapter(adapter)
                            }
                            applyListState(View.VISIBLE, true)
                        } else applyListState(View.GONE, false)
                        progressDialog.dismiss()
                    }

                    LoadState.ERROR -> {
                        // On error only a snackbar is shown, and the list keeps whatever
                        // visibility it had before.
                        this@OfficesActivity.showErrorSnackBarWithDefaults(result.message)
                        progressDialog.dismiss()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * The no-data text is visible only when listShow is false. So (VISIBLE, true) shows the list
     * only, (GONE, false) shows the message only, and (GONE, null) hides both.
     */
    private fun applyListState(visibility: Int, listShow: Boolean?) {
        binding.officeList.visibility = visibility
        binding.noDataText.setText(getString(R.string.no_offices_alert))
        if (listShow != null && !listShow) binding.noDataText.visibility =
            View.VISIBLE else binding.noDataText.visibility = View.GONE
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        binding.searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(
                    context,
                    LocationsSelectionForOfficesActivity::class.java
                )
                // Request code 155 is the one checked in onActivityResult.
                startActivityForResult(intent, 155)
            }
        })
    }

    /**
     * Builds an untitled, non-cancelable dialog with a MapView centred on the selected office. It
     * can be closed only through its close button, or through the navigate button, which is hidden
     * here.
     */
    private fun showMapDialog(selectedLocation: OfficeDetails) {
        val mapDialog = Dialog(context)
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val dialogView: View = View.inflate(context, R.layout.dialog_view_map_offices, null)
        mapDialog.setContentView(dialogView)
        mapDialog.setCancelable(false)
        mapDialog.setCanceledOnTouchOutside(false)
        // The dialog is sized to 90% of the screen width and 70% of its height. On a 1080x2400
        // screen that gives 972x1680 pixels.
        mapDialog.getWindow()?.setLayout(
            (getScreenWidth(this) * .9).toInt(),
            (getScreenHeight(this) * .7).toInt()
        )
        mapDialog.getWindow()?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.background_transperant
            )
        )
        val ibClose: ImageButton = mapDialog.findViewById<ImageButton>(R.id.ibClose)
        val ivOfficeName: CusBusTextView = mapDialog.findViewById<CusBusTextView>(R.id.ivOfficeName)
        val ibNavigateTo: ImageButton = mapDialog.findViewById<ImageButton>(R.id.ibNavigateTo)
        ibNavigateTo.visibility = View.INVISIBLE
        ivOfficeName.setText(selectedLocation.busPassOfficeName ?: "")
        val mMapView = dialogView.findViewById<MapView>(R.id.mapView)
        // The MapView lives inside a dialog rather than the activity layout, so its lifecycle
        // calls are made by hand. The maps library is initialised first.
        MapsInitializer.initialize(this)
        mMapView.onCreate(mapDialog.onSaveInstanceState())
        mMapView.onResume()
        try {
            mMapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mMap: GoogleMap?) {
                    setMapStyle(this@OfficesActivity, mMap)
                    if (selectedLocation.latitude != null && selectedLocation.longitude != null) {
                        // The map is revealed and zoomed to level 15 after a 250 ms delay, while
                        // the marker is added right away. Handler() posts to the current thread's
                        // looper, which is the main thread inside onMapReady.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                mMapView.visibility = View.VISIBLE
                                zoomToLocationWithoutPadding(
                                    mMap!!,
                                    LatLng(selectedLocation.latitude!!, selectedLocation.longitude!!),
                                    15.0f
                                )
                            }
                        },
                            250)
                        // This branch runs only when both coordinates are present. Without them
                        // the map keeps its style but gets no marker and no zoom.
                        val endLatLng = LatLng(selectedLocation.latitude!!, selectedLocation.longitude!!)
                        mMap?.uiSettings?.setCompassEnabled(false)
                        mMap?.uiSettings?.setMapToolbarEnabled(false)
                        mMap?.addMarkerToLocationWithDefaults(
                            endLatLng,
                            R.mipmap.ic_loc_pin_icon
                        )
                    }
                }
            })
        } catch (e: java.lang.Exception) {
        }
        // The close button only cancels the dialog, and the MapView is not given further lifecycle
        // calls.
        ibClose.setOnClickListener(DialogCancelListener(mapDialog))
        ibNavigateTo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mapDialog.cancel()
                openHomeForLocation(selectedLocation)
            }
        })
        mapDialog.show()
    }

    /**
     * Copies the office into a PlaceDetails, using an empty string for a null placeId. It stores
     * the place in AppState before launching HomeActivity, so the value is set when the home
     * screen starts.
     */
    private fun openHomeForLocation(details: OfficeDetails) {
        val placeDetails: PlaceDetails = PlaceDetails(
            details.placeId ?: "",
            details.busPassOfficeName,
            details.busPassOfficeLocation,
            details.latitude,
            details.longitude
        )
        AppState.setPendingPlaceType(placeDetails)
        val activityIntent = Intent(context, HomeActivity::class.java)
        // CLEAR_TOP brings an existing HomeActivity forward and finishes any activities above it
        // in the task.
        activityIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activityIntent.putExtra("locationFor", 20)
        activityIntent.putExtra("activityStartedFromLocSelection", true)
        startActivity(activityIntent)
    }

    /**
     * A nested class with no reference to the activity. It holds only the dialog it cancels.
     */
    private class DialogCancelListener(private val mapDialog: Dialog) : View.OnClickListener {
         override fun onClick(v: View) {
            mapDialog.cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 155 with RESULT_OK and a placeDetails extra is handled. The returned place
        // name is written to the log, and the office list is not changed.
        if (requestCode == 155) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("placeDetails")) {
                    val details = data.getParcelableExtra<Parcelable>("placeDetails") as PlaceDetails
                    Log.e("placedetails", details.placeName ?: "")
                }
            }
        }
    }
}
