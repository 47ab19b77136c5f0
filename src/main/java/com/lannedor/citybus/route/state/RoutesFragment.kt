/*
 * Shows a searchable, pull-to-refresh list of bus routes and opens a map dialog for a chosen
 * route. Route data arrives through the view model's LiveData in observeRoutes. A successful load
 * stores the full list in routes and in filteredRoutes and passes it to showRoutes, which builds
 * the adapter once and afterwards only swaps its data. Search text changes refilter the stored
 * list through the view model. When the adapter callback reports a route with non-empty geoJson,
 * showMapDialog opens a map whose ready callback waits 250 ms, then frames the stops, draws the
 * route line and adds GeoJSON stop markers.
 */
package com.lannedor.citybus.route.state

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.RefreshableListBinding
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.LocationDetails
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.drawPolyline
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.route.BusRoute
import com.lannedor.citybus.route.BusStopForRoute
import com.lannedor.citybus.route.RouteSearchViewModel
import com.lannedor.citybus.route.adapter.RoutesAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.geojson.GeoJsonLayer as d_2
import com.google.maps.android.data.geojson.GeoJsonPointStyle as l_2
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent as c
import org.json.JSONObject

class RoutesFragment : Fragment() {

    /**
     * Set in onAttach and read by showMapDialog, so the map dialog can only be built while the
     * fragment is attached.
     */
    private lateinit var ctx: Context

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel : RouteSearchViewModel by lazy {
        ViewModelProvider(this).get(RouteSearchViewModel::class.java)
    }

    /**
     * Last successfully loaded list. It stays null until the first SUCCESS, and the search
     * subscriber ignores text changes while it is null.
     */
    private var routes: List<BusRoute>? = null
    /**
     * The list currently shown; the adapter callback indexes into it, so it must stay in step with
     * the rows the adapter holds.
     */
    private var filteredRoutes: List<BusRoute>? = null
    private var loadingDialog: Dialog? = null

    private var adapter: RoutesAdapter? = null
    /**
     * The GeoJSON layer last put on a map; drawStopMarkers removes it before adding a new one.
     */
    private var mapLayer: d_2? = null

    private lateinit var lBinder: RefreshableListBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ctx = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        lBinder = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_routes,
            container,
            false
        )

       return lBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = activity?.createProgressDialog()
        // A recreated view has a new RecyclerView, so clearing the adapter makes showRoutes build
        // and attach a fresh one.
        adapter = null

        setupListeners()
        observeRoutes(false)
    }

    private fun setupListeners() {

        lBinder.srlRoutes.setColorSchemeResources(R.color.common_green_color)

        // Clearing the search text fires the text-change subscriber, which resets filteredRoutes
        // to the full list. Passing true then keeps the progress dialog hidden, because the swipe
        // indicator already shows progress.
        lBinder.srlRoutes.setOnRefreshListener {

            lBinder.searchEditText.setText("")

            observeRoutes(true)
        }

        // Each text event is mapped to its TextView and handled on the main thread, so the
        // subscriber reads the field's current text.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(lBinder.searchEditText)
            .doOnError(ErrorLogger)
            .map(TextViewMapper)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { textView ->
                routes?.let {
                    // Blank text, for example "   ", shows the full list; any other text is passed
                    // to the view model's filter.
                    filteredRoutes = if (textView.text.isNullOrBlank()) {
                        this.routes
                    }else{
                        viewModel.filterRoutes(routes!!, textView.text.toString())
                    }

                    showRoutes(filteredRoutes!!)
                }
            }
    }


    private object TextViewMapper : io.reactivex.functions.Function<c, TextView> {
        override fun apply(it: c): TextView {
            return it.view()
        }
    }

    private object ErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * showLoader is true only for refreshes and only controls whether LOADING shows the progress
     * dialog.
     */
    private fun observeRoutes(showLoader: Boolean) {

        viewModel.routes.observe(
            viewLifecycleOwner,
            Observer { resource ->
                when (resource?.state) {
                    // Both loading indicators are stopped. A null data value shows an empty list
                    // and the no-data text through the ArrayList fallback.
                    LoadState.SUCCESS -> {
                        val response = resource.data
                        loadingDialog?.dismiss()
                        lBinder.srlRoutes.isRefreshing = false
                        routes = response
                        filteredRoutes = response

                        showRoutes(filteredRoutes?: ArrayList())
                    }
                    LoadState.LOADING -> {
                        if (!showLoader) {
                            loadingDialog?.show()
                        }
                    }
                    // The previous routes stay stored and displayed; only the message is shown and
                    // the indicators are stopped.
                    LoadState.ERROR -> {
                        activity?.showErrorSnackBarWithDefaults(resource.message)
                        lBinder.srlRoutes.isRefreshing = false
                        loadingDialog?.dismiss()
                    }
                    else -> {
                    }
                }
            })
    }


    /**
     * The first call creates the adapter and configures the recycler; later calls only pass new
     * data, so the divider decoration is added once.
     */
    private fun showRoutes(routes: List<BusRoute>?) {
        adapter?.let {
            adapter!!.setRoutes(routes)
        } ?: run{

            val ctx = activity!!
            // routeIndex is looked up in filteredRoutes, not routes, so after a search the index
            // refers to the filtered row. An empty geoJson shows a snackbar instead of the map.
            adapter = RoutesAdapter(routes, ctx) { routeIndex, geoJson ->
                if (geoJson.isNotEmpty()) {
                    showMapDialog(filteredRoutes!![routeIndex])
                } else {
                    activity?.showErrorSnackBarWithDefaults(
                        getString(R.string.no_url_available)
                    )
                }
            }

            lBinder.routesRecycler.setHasFixedSize(true)
            lBinder.routesRecycler.layoutManager = LinearLayoutManager(activity)
            lBinder.routesRecycler.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            lBinder.routesRecycler.adapter = adapter
        }

        // Null and empty lists both hide the recycler and show the no-data text.
        if (routes.isNullOrEmpty()) {
            showRouteList(false)
        } else {
            showRouteList(true)
        }
    }

    private fun showRouteList(show: Boolean) {
        if (show) {
            lBinder.routesRecycler.visibility = View.VISIBLE
            lBinder.ctvNoData.visibility = View.GONE
        } else {
            lBinder.routesRecycler.visibility = View.GONE
            lBinder.ctvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * The dismiss is wrapped so an exception from the dialog is printed and onStop still reaches
     * super.
     */
    override fun onStop() {
        try {
            this.loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }

    /**
     * The dialog ignores back presses and outside touches, so ibClose is its only way out.
     */
    private fun showMapDialog(route: BusRoute) {
        val mapDialog = Dialog(ctx)
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.dialog_routes_view_map, null)

        mapDialog.setContentView(view)
        mapDialog.setCancelable(false)
        mapDialog.setCanceledOnTouchOutside(false)

        val win = mapDialog.window
        // The dialog spans the screen width and wraps its content height.
        win?.setLayout(getScreenWidth(activity!!), RelativeLayout.LayoutParams.WRAP_CONTENT)

        val window = mapDialog.window
        window?.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.background_transperant))
        val ibClose = mapDialog.findViewById<View>(R.id.ibClose) as ImageButton

        val title = mapDialog.findViewById<View>(R.id.tvTitle) as CusBusTextView
        // Two spaces separate the route name from its description, e.g. "12  Harbour loop".
        title.text = "${route.routeName}  ${route.localizedDescription}"

        val mapView = view.findViewById<View>(R.id.mapView) as MapView

        // A MapView in a dialog is not driven by the fragment lifecycle, so it is initialised,
        // created and resumed here by hand and paused and destroyed in the dismiss listener.
        MapsInitializer.initialize(ctx)
        mapView.onCreate(mapDialog.onSaveInstanceState())
        mapView.onResume()

        // Kept invisible until RouteDrawRunnable draws the route.
        mapView.visibility = View.INVISIBLE
        try {
            mapView.getMapAsync(MapReadyCallback(mapView, route))
        } catch (e: Exception) {
        }

        // cancel() on a Dialog also dismisses it, so the listener below still releases the
        // MapView.
        ibClose.setOnClickListener(DismissClickListener(mapDialog))
        mapDialog.setOnDismissListener {
            mapView.onPause()
            mapView.onDestroy()
        }
        mapDialog.show()
    }

    private class DismissClickListener(
        private val dialog: Dialog
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            dialog.cancel()
        }
    }

    /**
     * Inner so it can reach activity and the fragment's drawRoute.
     */
    private inner class MapReadyCallback(
        private val mapView: MapView,
        private val route: BusRoute
    ) : OnMapReadyCallback {

        override fun onMapReady(googleMap: GoogleMap?) {

            activity?.setMapStyle(googleMap)

            googleMap?.uiSettings?.setCompassEnabled(false)
            googleMap?.uiSettings?.setMapToolbarEnabled(false)

            // A no-argument Handler posts to the current thread's looper; the route is drawn 250
            // ms after the map is ready.
            Handler().postDelayed(RouteDrawRunnable(googleMap), 250)
        }

        private inner class RouteDrawRunnable(
            private val googleMap: GoogleMap?
        ) : Runnable {

            /**
             * Reveals the map and draws on it; a null googleMap throws here.
             */
            override fun run() {
                mapView.visibility = View.VISIBLE
                drawRoute(route, googleMap!!)
            }
        }
    }

    /**
     * The camera is fitted to the stops first, then the decoded encodedLine is drawn in a fixed
     * colour at width 8, then the GeoJSON stop markers are added.
     */
    private fun drawRoute(route: BusRoute, googleMap: GoogleMap) {
        addStopMarkers(route, googleMap)
        drawPolyline(
            googleMap,
            CommonUtils.shared.decodePolyline(route.encodedLine),
            Color.parseColor("#912828"),
            false,
            8.0f
        )
        drawStopMarkers(route.busStopsGeoJson, googleMap)
    }

    /**
     * Adds no markers itself; it collects coordinates of stops whose properties have both latitude
     * and longitude and passes them to fitBounds. Null features give an empty list, which leaves
     * the camera unchanged.
     */
    private fun addStopMarkers(route: BusRoute, googleMap: GoogleMap) {

        val mapRects = ArrayList<LocationDetails>()

        route.busStops.features?.let {

            it.forEach {

                val properties = it.properties as BusStopForRoute?

                val latitude = properties?.latitude
                val longitude = properties?.longitude

                if (latitude != null && longitude != null) {
                    val details = LocationDetails(latitude, longitude)
                    mapRects.add(details)
                }
            }

        }

        fitBounds(mapRects, googleMap)
    }

    private fun fitBounds(mapRects: ArrayList<LocationDetails>, googleMap: GoogleMap) {

        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build() throws when nothing was included, so the flag guards the
        // build.
        var fitBounds = false

        for (location in mapRects) {
            location.run {
                if (latitude != null && longitude != null) {
                    val mainBusStopLatLng = LatLng(latitude!!, longitude!!)
                    builder.include(mainBusStopLatLng)
                    fitBounds = true
                }
            }
        }

        if (fitBounds) {
            val bounds = builder.build()
            try {
                // 50 px padding on every side keeps the outer stops off the edges. For example,
                // two stops are framed with a 50 px inset, and bounds padding stays 0. Camera
                // errors are ignored.
                googleMap.setPadding(50, 50, 50, 50)
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
            } catch (e: Throwable) {
            }

        }
    }

    private fun drawStopMarkers(busStopsGeoJson: String?, googleMap: GoogleMap) {

        // The old layer is removed even when the new JSON is null, so at most one stop layer is on
        // the map.
        mapLayer?.removeLayerFromMap()

        if (busStopsGeoJson == null) return

        var layer: d_2? = null
        // Unparseable JSON leaves layer null, so mapLayer becomes null and no markers are styled.
        try {
            val jsonObject = JSONObject(busStopsGeoJson)
            layer = d_2(googleMap, jsonObject)
            layer.addLayerToMap()

        } catch (e: Exception) {
        }
        mapLayer = layer

        mapLayer?.features
            ?.forEach { feature ->

                val marker = l_2()
                marker.setAnchor(0.5f, 0.5f)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_circle_white_with_red_border_small))

                // A missing stop_name gives an empty title.
                val rawLabel = feature?.getProperty("stop_name") ?: ""
                val label = rawLabel
                marker.setTitle(label)

                feature?.setPointStyle(marker)
            }
    }

}
