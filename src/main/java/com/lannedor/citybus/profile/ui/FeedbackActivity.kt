/*
 * Shows a list of feedback options loaded through ProfileViewModel, lets the user pick one and
 * write a comment, and submits it. The cities LiveData drives the screen. Its LOADING, SUCCESS and
 * ERROR states show or dismiss the shared progress dialog, and a SUCCESS with data builds a
 * FeedbackAdapter whose SizeListener callback sets how the send button looks and whether it can be
 * clicked. A send click reads the checked position and the comment from that adapter. sendFeedback
 * then observes the submit result and, on true, opens a confirmation dialog whose OK button leaves
 * the screen.
 */
package com.lannedor.citybus.profile.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FavouriteBaseBinding as ActivityFeedbackBinding
import com.lannedor.citybus.common.AppState.VisibilityState
import com.lannedor.citybus.common.SizeListener
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.profile.FeedbackDetails
import com.lannedor.citybus.profile.ProfileViewModel
import com.lannedor.citybus.profile.ui.feedback.FeedbackAdapter

class FeedbackActivity : LocationPermissionActivity() {
    /**
     * Resolved lazily from a ViewModelProvider scoped to this activity, so loading the options and
     * submitting feedback both go through the same ProfileViewModel instance.
     */
    private val viewModel: ProfileViewModel by lazy { ViewModelProvider(this).get(ProfileViewModel::class.java) }
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Shared by the load and submit observers. It stays null until onCreate creates it, and the
     * null-safe calls then skip showing or dismissing.
     */
    private var progressDialog: Dialog? = null

    private fun observeFeedbackOptions() {
        viewModel.cities.observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> progressDialog?.show()
                LoadState.SUCCESS -> {
                    progressDialog?.dismiss()
                    it.data?.let { list ->
                        binding.showEmpty = list.isNotEmpty()
                        binding.ctvNoData.visibility = if (list.isNotEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        // A new adapter is built on every SUCCESS emission that carries data. The
                        // send listener below captures this adapter and list, so a later emission
                        // also changes what a click reads.
                        val adapter = FeedbackAdapter(this, list, object : SizeListener {
                            override fun onSizeChanged(visibility: Int, index: Int) {
                                // Visibility codes from the adapter: Enabled shows the button at
                                // full opacity, Disabled shows it unclickable at alpha 128 (about
                                // half), and any other value hides it.
                                when (visibility) {
                                    VisibilityState.Enabled.value -> {
                                        binding.btnSend.visibility = View.VISIBLE
                                        binding.btnSend.isEnabled = true
                                        binding.btnSend.background.alpha = 255
                                    }
                                    VisibilityState.Disabled.value -> {
                                        binding.btnSend.visibility = View.VISIBLE
                                        binding.btnSend.isEnabled = false
                                        binding.btnSend.background.alpha = 128
                                    }
                                    else -> binding.btnSend.visibility = View.GONE
                                }
                                // Bring the list end into view when one of the last entries changes
                                val diff = list.size.minus(index)
                                // Example: with 10 options, index 8 gives a diff of 2 and scrolls
                                // to position 9 after 200 ms. Index 10 gives 0 and still scrolls,
                                // while index 5 gives 5 and does not.
                                if (diff in 0..3) Handler().postDelayed(
                                    {
                                        binding.feedbackRecycler.smoothScrollToPosition(list.size - 1) },
                                    200L)
                            }
                        })
                        binding.feedbackRecycler.layoutManager = LinearLayoutManager(this)
                        binding.feedbackRecycler.adapter = adapter
                        // setOnClickListener replaces any earlier listener, so only the most
                        // recently built adapter is read on click.
                        binding.btnSend.setOnClickListener { _ ->
                            val checkedPosition = adapter.getCheckedPosition()
                            // A negative checked position means no option is selected, so a
                            // snackbar is shown and nothing is sent.
                            if (checkedPosition >= 0) {
                                val comment = adapter.getCommentText()
                                if (comment.isNullOrEmpty()) {
                                    showErrorSnackBar(this, getString(R.string.comment_is_mandatory))
                                } else {
                                    // The checked position indexes the same list the adapter was
                                    // built from, which maps it to that option's id.
                                    val feedbackId = list[checkedPosition].id
                                    sendFeedback(feedbackId, adapter.getCommentText()!!.trim().toString())
                                }
                            } else {
                                showErrorSnackBar(this, getString(R.string.select_atleast_one_feedback))
                            }
                        }
                    }
                }
                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    showErrorSnackBar(this, it.message)
                    // The no-data view is also shown on failure, since no list was bound.
                    binding.ctvNoData.visibility = View.VISIBLE
                }
                else -> {}
            }
        })
    }

    /**
     * Sets a layout manager before any data arrives. The SUCCESS branch sets a fresh one again
     * together with the adapter.
     */
    private fun setupRecyclerView() {
        binding.feedbackRecycler.layoutManager = LinearLayoutManager(this)
        observeFeedbackOptions()
    }

    private fun setupToolbar() {
        binding.toolbar.tvTitle.text = getText(R.string.profile_feedback)
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        // The send button starts hidden and appears only once the adapter's SizeListener reports
        // Enabled or Disabled.
        binding.btnSend.visibility = View.GONE
    }

    private fun sendFeedback(feedbackId: Int?, comment: String) {
        val feedback = FeedbackDetails(feedbackId, comment)
        // Observes the LiveData returned by submitFeedback for this request, tied to this
        // activity's lifecycle.
        viewModel.submitFeedback(feedback).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> progressDialog?.show()
                LoadState.SUCCESS -> {
                    progressDialog?.dismiss()
                    // Only a data value of exactly true opens the confirmation. A false or null
                    // value after SUCCESS leaves the screen as it is.
                    if (true == it.data)
                        showUpdatedDialog()
                }
                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    showErrorSnackBar(this, it.message)
                }
                else -> {}
            }
        })
    }

    private fun showUpdatedDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_feedback_updated)
        // Neither the back key nor a tap outside closes the dialog, so the OK button is the only
        // way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Width is 80% of the screen, e.g. 1080 px gives 864 px. The height wraps the content.
        var width = (getScreenWidth(this) * 0.8).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_rounded_cornor_white_for_logout))
        val button = dialog.findViewById<CustomFontButton>(R.id.btnOk)
        button.setOnClickListener { _ ->
            dialog.dismiss()
            // After confirmation the activity goes back, leaving the feedback screen.
            onBackPressed()
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupToolbar and setupRecyclerView run, because both
        // read this lateinit field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback) as ActivityFeedbackBinding
        progressDialog = createProgressDialog(this)
        setupToolbar()
        setupRecyclerView()
    }
}
