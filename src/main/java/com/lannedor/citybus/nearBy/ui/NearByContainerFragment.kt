/*
 * Hosts the nearby-stops screen: a child container that shows either the map fragment or the list
 * fragment, a search box, and a remote-config update check. Tapping titleText swaps in the list
 * and shows the search bar; ibSwitchToList hides them, clears the text and goes back to the map.
 * Typed text is debounced through a Handler and forwarded to the list through onSearchTextChanged.
 * That forwarding works only after listFragment has been looked up, one second after the list is
 * shown. onCreateView starts the update check, which can show a dialog that cannot be cancelled
 * and leads to the Play Store.
 */
package com.lannedor.citybus.nearBy.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.AbstractSearchBinding
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.model.ApiClient

class NearByContainerFragment : Fragment() {
    private lateinit var binding: AbstractSearchBinding

    /**
     * Time of the last non-empty edit, read by inputFinishChecker.
     */
    private var lastInputTime: Long = 0
    private lateinit var inputFinishChecker: Runnable
    private var debounceDelayMs: Long = 400
    /**
     * Null while the map is shown and during the first second after switching to the list, so
     * search text sent in those windows is dropped.
     */
    private var listFragment: NearByBusStopListFragment? = null
    /**
     * Kept so showUpdateDialog does not stack a second dialog over one already showing.
     */
    private var updateDialog: AlertDialog? = null
    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment.
     */
    private var handler = Handler()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_near_by, container, false)

        // Skipped when the fragment is not attached to a context.
        context?.let { checkForUpdate(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.rlBusStopSearch.visibility = View.GONE

        binding.ibSwitchToList.setOnClickListener{
            activity?.let { activity -> hideKeyboard(activity, binding.cetSearchBusStop) }
            // Clearing the text fires afterTextChanged with empty input while listFragment is
            // still set, so the list resets the shared searchText to "" before it is swapped out.
            binding.cetSearchBusStop.setText("")

            binding.rlLocationSelection.visibility = View.VISIBLE
            binding.rlBusStopSearch.visibility = View.GONE
            binding.ibSwitchToList.setImageResource(R.drawable.ic_near_by_stop_list)
            binding.ibSwitchToList.visibility = View.GONE

            replaceWithMapFragment()
        }

        binding.titleText.setOnClickListener {
            binding.rlLocationSelection.visibility = View.GONE
            binding.rlBusStopSearch.visibility = View.VISIBLE
            binding.ibSwitchToList.visibility = View.VISIBLE
            binding.ibSwitchToList.setImageResource(R.drawable.ic_near_by_stop_map)

            replaceWithListFragment()
        }

        // set map Fragment
        replaceWithMapFragment()

        // Runs the search once typing has paused.
        inputFinishChecker = Runnable {
            if (System.currentTimeMillis() > lastInputTime + debounceDelayMs - 400) {
                onSearchTextChanged(binding.cetSearchBusStop.text.toString().trim())
            }
        }

        binding.cetSearchBusStop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit cancels the pending search, and afterTextChanged posts a new one, so
                // only the last edit in a burst runs. Example: typing "a" then "b" 100 ms apart
                // cancels the first post, and the search runs 400 ms after "b".
                handler.removeCallbacks(inputFinishChecker)
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text searches at once, without the delay, so the full list comes back
                // immediately.
                if (s == null || s.isEmpty()) {
                    onSearchTextChanged("")
                } else if (s.isNotEmpty()) {
                    lastInputTime = System.currentTimeMillis()
                    handler.postDelayed(inputFinishChecker, debounceDelayMs)
                } else {
                    handler.removeCallbacks(inputFinishChecker)
                }
            }
        })
    }

    private fun replaceWithListFragment() {
        replaceFragment(NearByBusStopListFragment())

        // commit only schedules the transaction, so the lookup waits a second for it to run; the
        // isAdded check avoids using childFragmentManager after detach.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            listFragment = childFragmentManager.findFragmentById(R.id.flFragment)
                    as? NearByBusStopListFragment
        }, 1000)
    }

    private fun replaceWithMapFragment() {
        replaceFragment(NearByBusStopsFragment())

        listFragment = null
    }

    private fun replaceFragment(fragment: Fragment) {
        // Trace: the setup map replace sees 0 entries and adds one, and the list replace sees 1
        // and adds a second. Switching back sees 2, pops to the map and ignores the fragment
        // passed in.
        val backStackCount = childFragmentManager.backStackEntryCount

        try {
            if (backStackCount > 1) {
                // Read before the pop, because replaceWithMapFragment clears listFragment as soon
                // as this returns.
                val showRecents = listFragment?.needsRefresh ?: false
                val transact = childFragmentManager.beginTransaction()
                transact.remove(NearByBusStopListFragment())
                transact.commit()
                childFragmentManager.popBackStack()

                // Refresh the map fragment's nearby stops after a delay.
                if (showRecents) {
                    Handler().postDelayed({
                        val currFragment = childFragmentManager.findFragmentById(R.id.flFragment)
                        if (currFragment is NearByBusStopsFragment) {
                            // Refreshes only when the map is ready, routes are loaded and a last
                            // location is known.
                            if (currFragment.map != null && ApiClient.routes.size > 0
                                && ApiClient.lastLocation != null) {
                                currFragment.refreshNearbyStops()
                            }
                        }
                    }, 1000)
                }
            } else {
                val transact = childFragmentManager.beginTransaction()
                transact.replace(R.id.flFragment, fragment)
                transact.addToBackStack(fragment::class.java.name)
                transact.commit()
            }
        } catch (e: Exception) {}
    }

    fun onSearchTextChanged(searchStr: String) {
        listFragment?.filterBusStops(searchStr)
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no app can handle
     * it.
     */
    private fun openPlayStore(context: Context) {
        val appPackageName = context.applicationContext.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException ) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun showUpdateDialog(context: Context) {
        try {
            updateDialog?.let {
                if ( it.isShowing ) return
            }

            val dialogBuilder = AlertDialog.Builder(context)

            dialogBuilder.setTitle(context.getString(R.string.warning_update_title))
            dialogBuilder.setCancelable(false)
            dialogBuilder.setMessage(context.getString(R.string.warning_update_msg))

            dialogBuilder.setPositiveButton(context.getString(R.string.update)) { dialogInterface, i ->
                openPlayStore(context)
                dialogInterface.dismiss()
            }
            updateDialog = dialogBuilder.create()
            updateDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkForUpdate(context: Context) {
        try {
            if (activity != null) {
                BaseApplication.remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity!!) { task ->
                        if (task.isSuccessful) {
                            if (BaseApplication.remoteConfig.getLong(
                                    context.getString(
                                        R.string.android_version_number
                                    )
                                ) > 14
                            ) {
                                showUpdateDialog(context)
                            }
                        } else {
                            Log.e("Getch failed", "Fetch failed")
                        }
                    }
            }
        } catch (ex: Exception) { }
    }
}
