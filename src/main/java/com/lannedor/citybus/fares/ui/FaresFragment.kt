/*
 * Shows bus passes and tickets under two tabs, with both lists coming from a TicketViewModel
 * shared across the activity, and both filling one RecyclerView. Selecting a tab or pulling to
 * refresh first removes the observers on both LiveData sources, then observes the chosen one. Each
 * result's LOADING, ERROR or SUCCESS state then drives the progress dialog, the refresh spinner,
 * an error snackbar, and whether the list or the no-data text shows. Tapping a pass that has a
 * passId opens a modal details dialog that can lead to the offices screen. ctx is set in onAttach
 * and binding in onCreateView, and both must be set before setupViews runs from onViewCreated.
 */
package com.lannedor.citybus.fares.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.BusRoutesBindingBase
import com.lannedor.citybus.customUi.widget.CusBusTabLayout
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.fares.ui.adapters.BusPassAdapter
import com.lannedor.citybus.fares.ui.adapters.BusTicketAdapter
import com.lannedor.citybus.ticketing.BusPassDetails
import com.lannedor.citybus.ticketing.TicketViewModel

class FaresFragment : Fragment() {

    private lateinit var binding: BusRoutesBindingBase
    /**
     * Scoped to the activity, so every fragment of that activity asking for TicketViewModel gets
     * the same instance; lazy, so activity!! is first evaluated on first use and throws if the
     * fragment is detached then.
     */
    val viewModel by lazy { ViewModelProvider(activity!!).get(TicketViewModel::class.java) }
    /**
     * Created in setupViews; stays null if activity was null, which turns every show and dismiss
     * call into a no-op.
     */
    private var progressDialog: Dialog? = null
    private lateinit var ctx: Context

    /**
     * isRefresh is true for swipe-to-refresh: LOADING then keeps the current list and skips the
     * progress dialog, leaving the swipe spinner as the only indicator.
     */
    private fun observePasses(isRefresh: Boolean) {

        // Clearing both sources keeps a single LiveData driving the shared RecyclerView, so a
        // later ticket emission cannot overwrite the pass list or the reverse.
        viewModel.passes.removeObservers(viewLifecycleOwner)
        viewModel.tickets.removeObservers(viewLifecycleOwner)
        // LiveData hands an active observer its latest value, so an already loaded result renders
        // at once.
        viewModel.passes.observe(viewLifecycleOwner, Observer { result ->

            when (result?.state) {

                LoadState.LOADING -> {

                    if (!isRefresh) {
                        // null hides both the no-data text and the list while loading.
                        updateListVisibility(null)
                        progressDialog?.show()
                    }
                }

                LoadState.ERROR -> {
                    // On error the spinner and dialog stop, but the list keeps whatever visibility
                    // it had before.
                    binding.srlFares.isRefreshing = false
                    progressDialog?.dismiss()
                    activity?.let {
                        showErrorSnackBar(it, result.message)
                    }
                }

                LoadState.SUCCESS -> {
                    // Both null and empty data go to the no-data branch, which shows the
                    // pass-specific message because tab 0 is selected.
                    if (!result.data.isNullOrEmpty()) {
                        // A new adapter is built for each emission and replaces the old one.
                        val passAdapter = BusPassAdapter(ctx, result.data!!, object : ItemClickListener {

                            // Only position is used, as an index into the same list the adapter
                            // was built from; items whose passId is null open nothing.
                            override fun onItemChanged(fromPosition: Int, position: Int) {

                                val item = result.data!![position]
                                if (item.passId != null) {
                                    showPassDetails(item)
                                }
                            }

                            override fun onClick() {
                                // Do nothing.
                            }
                        })

                        binding.rvBusRoutes.adapter = passAdapter

                        updateListVisibility(true)

                    } else {
                        updateListVisibility(false)
                    }

                    // Cleared on both the data and the no-data path.
                    binding.srlFares.isRefreshing = false
                    progressDialog?.dismiss()
                }

                else -> {
                    // Do nothing.
                }
            }
        })
    }

    /**
     * Same flow as observePasses, but LOADING does not change list visibility here; the callers
     * hide the list beforehand with updateListVisibility(null).
     */
    private fun observeTickets(isRefresh: Boolean) {

        viewModel.passes.removeObservers(viewLifecycleOwner)
        viewModel.tickets.removeObservers(viewLifecycleOwner)
        viewModel.tickets.observe(viewLifecycleOwner, Observer { result ->

            when (result?.state) {

                LoadState.LOADING -> {
                    if (!isRefresh) {
                        progressDialog?.show()
                    }
                }

                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    binding.srlFares.isRefreshing = false
                    activity?.let {
                        showErrorSnackBar(it, result.message)
                    }
                }

                LoadState.SUCCESS -> {
                    if (!result.data.isNullOrEmpty()) {
                        // RouteListenerImpl has empty callbacks, so ticket rows have no tap
                        // action.
                        val adapter = BusTicketAdapter(result.data!!, RouteListenerImpl())
                        binding.rvBusRoutes.adapter = adapter
                        updateListVisibility(true)
                    } else {
                        updateListVisibility(false)
                    }

                    binding.srlFares.isRefreshing = false
                    progressDialog?.dismiss()
                }

                else -> {
                    // Do nothing.
                }
            }
        })
    }

    private fun setupViews() {

        // The dialog is created once here and reused by both observers.
        progressDialog = activity?.createProgressDialog()

        binding.rvBusRoutes.setHasFixedSize(true)

        binding.rvBusRoutes.layoutManager = LinearLayoutManager(activity)

        // Setup tabs
        val busPassTab = binding.tlBus.newTab()
        busPassTab.text = getString(R.string.busPass)
        // Selecting the pass tab here happens before the listener below is added, so it does not
        // trigger onTabSelected; the observePasses(false) call at the end loads this tab instead.
        binding.tlBus.addTab(busPassTab, true)

        val ticketTab = binding.tlBus.newTab()
        ticketTab.text = getString(R.string.tickets)
        binding.tlBus.addTab(ticketTab)

        binding.tlBus.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Positions follow the order the tabs were added: 0 is passes, 1 is tickets, and
                // any other position is ignored.
                if (tab.position == 0) {
                    updateListVisibility(null)
                    observePasses(false)
                } else if (tab.position == 1) {
                    updateListVisibility(null)
                    binding.srlFares.isRefreshing = false
                    observeTickets(false)
                }
            }
        })

        // Setup refresh layout
        binding.srlFares.setColorSchemeResources(R.color.common_green_color)

        // A pull re-subscribes to the selected tab's source with isRefresh true, so LOADING leaves
        // the list alone and shows no progress dialog.
        binding.srlFares.setOnRefreshListener {

            when (binding.tlBus.selectedTabPosition) {

                0 -> {
                    updateListVisibility(null)
                    observePasses(true)
                }

                1 -> {
                    updateListVisibility(null)
                    // The spinner is stopped at once on the tickets tab, so a pull there shows
                    // neither spinner nor dialog while loading.
                    binding.srlFares.isRefreshing = false
                    observeTickets(true)
                }
            }
        }

        // Initial load for the pass tab that was selected above.
        observePasses(false)
    }

    /**
     * Three states: true shows the list; null hides both views (used while loading); false hides
     * the list and shows a message. For example, false on tab 0 shows no_passes_available, while
     * false on tab 1 shows no_data.
     */
    private fun updateListVisibility(hasData: Boolean?) {

        if (hasData == true) {
            binding.ctvNoData.visibility = View.GONE
            binding.rvBusRoutes.visibility = View.VISIBLE
        } else {

            if (hasData == null) {
                binding.ctvNoData.visibility = View.GONE
            } else {

                var text = getString(R.string.no_data)
                if (binding.tlBus.selectedTabPosition == 0) {
                    text = getString(R.string.no_passes_available)
                }

                binding.ctvNoData.text = text
                binding.ctvNoData.visibility = View.VISIBLE

            }

            binding.rvBusRoutes.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch; only ibClose or the offices
     * button closes it.
     */
    private fun showPassDetails(pass: BusPassDetails) {

        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_bus_pass_details)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window

        // Width is 90% of the screen width, truncated: 1080 px gives 972 px. Height wraps content;
        // activity!! throws if the fragment is detached.
        window?.setLayout((getScreenWidth(activity!!) * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.background_transperant)
            dialog.window?.setBackgroundDrawable(drawable)
        }

        // These casts fail if dialog_bus_pass_details lacks an id or uses a different view type
        // for it.
        val ibClose = dialog.findViewById<View>(R.id.ibClose) as ImageButton
        val btnOurOffices = dialog.findViewById<View>(R.id.btnOurOffices) as CustomFontButton
        val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as CusBusTextView
        val tvShortDescription = dialog.findViewById<View>(R.id.tvShortDescription) as CusBusTextView
        val tvDescription = dialog.findViewById<View>(R.id.tvDescription) as CusBusTextView

        // Null fields show as empty text rather than "null".
        tvTitle.text = pass.passName ?: ""
        tvShortDescription.text = pass.shortDescription ?: ""
        tvDescription.text = pass.description ?: ""

        ibClose.setOnClickListener(DismissClickListener(dialog))

        btnOurOffices.setOnClickListener {
            // The dialog is closed before the new activity starts, so it is not left open on
            // return.
            dialog.cancel()
            // OfficesActivity is started with no extras.
            val intent = Intent(this.context, OfficesActivity::class.java)
            startActivity(intent)
        }

        dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the adapter and the dialog, which are built after attach.
        ctx = context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fares, container, false)
        return binding.root
    }

    override fun onStop() {

        // Any exception from dismissing is swallowed so that super.onStop() still runs.
        try {
            progressDialog?.dismiss()
        } catch (ex: Exception) {
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}

// Names this screen reads on the binding of its layout.
private val BusRoutesBindingBase.tlBus: CusBusTabLayout get() = tabLayout
private val BusRoutesBindingBase.srlFares get() = refreshLayout
private val BusRoutesBindingBase.rvBusRoutes get() = routesList
private val BusRoutesBindingBase.ctvNoData get() = noDataView
