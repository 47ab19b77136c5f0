/*
 * Shows the signed-in passenger's profile screen: it binds profile details and the profile picture
 * from ProfileViewModel's LiveData, lists menu options that open other screens, and runs a
 * confirmed logout. onViewCreated wires things in a fixed order, creating the shared progress
 * dialog first because both the profile observer and the logout flow show and dismiss it. Profile
 * results flow from the view model into the data binding. The picture comes either from a
 * presigned URL or from a base64 string. Logout goes from the confirmation dialog to an
 * account-status request, then clears the task and opens registration.
 */
package com.lannedor.citybus.profile.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.ProfileBinding
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ProfileOptionListener
import com.lannedor.citybus.common.SimpleCallback
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.DistanceUnit
import com.lannedor.citybus.common.ProfileOption
import com.lannedor.citybus.common.TimeFormat
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.homepage.HomeActivity
import com.lannedor.citybus.profile.ProfileDetail
import com.lannedor.citybus.profile.ProfileItemsModel
import com.lannedor.citybus.profile.ProfilePicDetails
import com.lannedor.citybus.profile.ProfileViewModel
import com.lannedor.citybus.profile.ui.feedback.ProfileListAdapter
import com.lannedor.citybus.profile.ui.newProfile.NewEditProfileActivity
import com.lannedor.citybus.registration.ui.RegistrationActivity

class ProfileFragment : Fragment() {

    /**
     * Set in onAttach, so it must not be read before the fragment is attached; the logout flow
     * also casts it to HomeActivity.
     */
    private lateinit var appContext: Context
    private lateinit var binding: ProfileBinding

    /**
     * Created lazily on first access and scoped to this fragment, so one view model instance
     * serves every view this fragment creates.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }

    /**
     * One progress dialog shared by profile loading and logout; it is null before onViewCreated
     * and after onDestroyView, hence the safe calls on it.
     */
    private var logoutDialog: Dialog? = null

    /**
     * Elapsed-realtime timestamp of the last accepted menu tap, used for debouncing; starting at 0
     * lets the first tap through.
     */
    private var lastClickTime: Long = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating with attachToRoot false leaves attaching the root view to the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the observers are registered because their LOADING branches show this
        // dialog.
        logoutDialog = activity?.createProgressDialog()
        setupLogoutListener()
        setupProfileMenu()
        observeUserProfile()
        observeProfileImage()
    }

    private fun observeUserProfile() {
        // Observing with viewLifecycleOwner stops deliveries once the view is destroyed, so the
        // binding is not touched after onDestroyView.
        viewModel.profile.observe(viewLifecycleOwner, object : Observer<ApiResult<ProfileDetail?>> {
            override fun onChanged(it: ApiResult<ProfileDetail?>) {
                when (it?.state) {
                    LoadState.LOADING -> {
                        logoutDialog?.show()
                    }
                    LoadState.SUCCESS -> {
                        // Hide loader and update UI
                        logoutDialog?.dismiss()
                        // Setting the binding variable lets the layout expressions render the
                        // profile fields.
                        binding.viewModel = it.data
                    }
                    LoadState.ERROR -> {
                        // Hide loader and show error message
                        logoutDialog?.dismiss()
                        // Clearing the bound data on error removes previously shown details
                        // instead of leaving stale values on screen.
                        binding.viewModel = null
                        activity?.showErrorSnackBarWithDefaults(it.message)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun observeProfileImage() {
        viewModel.profilePicture.observe(viewLifecycleOwner, object : Observer<ApiResult<ProfilePicDetails?>> {
            override fun onChanged(it: ApiResult<ProfilePicDetails?>) {
                when (it?.state) {
                    LoadState.LOADING -> {

                    }

                    LoadState.SUCCESS -> {
                        // A non-empty fileUrl selects the remote path, but the URL actually passed
                        // for loading is preSignedUrl, not fileUrl.
                        if ((it.data?.fileUrl.isNullOrEmpty()).not()) {
                            val imgUrl = it.data?.preSignedUrl
                            viewModel.loadProfileImage(imgUrl, binding.ivProfileImage)
                        } else {
                            // Without a fileUrl the picture is taken from inline base64 data; when
                            // that is also null or empty, the image view is left as it was.
                            val base64ImageString = it.data?.data
                            if (base64ImageString.isNullOrEmpty().not()) {
                                CommonUtils.shared.setImageFromBase64(base64ImageString!!, binding.ivProfileImage)
                            }
                        }
                    }

                    LoadState.ERROR -> {

                    }

                    else -> {
                    }
                }
            }
        })
    }

    private fun setupLogoutListener() {
        // The layout invokes this callback's onAction, which opens the logout confirmation.
        binding.navigator = object : SimpleCallback {
            override fun onAction() {
                showLogoutDialog()
            }
        }
    }

    private fun setupProfileMenu() {

        // Capacity 6 is only an initial size hint; five options are added below, in display order.
        val listOptions = ArrayList<ProfileItemsModel>(6)

        listOptions.add(
            ProfileItemsModel(
                ProfileOption.EDIT_PROFILE,
                R.drawable.ic_edit_profile,
                getString(R.string.profile_edit_profile)
            )
        )

        listOptions.add(
            ProfileItemsModel(
                ProfileOption.SETTINGS,
                R.drawable.ic_settings,
                getString(R.string.profile_settings)
            )
        )
        listOptions.add(
            ProfileItemsModel(
                ProfileOption.FEEDBACK,
                R.drawable.ic_feedback,
                getString(R.string.profile_feedback)
            )
        )
        listOptions.add(
            ProfileItemsModel(
                ProfileOption.TERMS_AND_CONDITIONS,
                R.drawable.ic_terms_conditions,
                getString(R.string.profile_terms_conditions)
            )
        )
        listOptions.add(
            ProfileItemsModel(
                ProfileOption.PRIVACY_POLICY,
                R.drawable.ic_privacy_policy,
                getString(R.string.profile_privacy_policy)
            )
        )


        val itemClickListener = object : ProfileOptionListener {
            override fun onOptionSelected(itemId: ProfileOption) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                // Each option maps to the activity it opens; any other option value returns
                // without starting anything, after lastClickTime has already been updated.
                val i = when (itemId) {
                    ProfileOption.EDIT_PROFILE -> Intent(context,
                        NewEditProfileActivity::class.java)
                    ProfileOption.SETTINGS -> Intent(context, SettingsActivity::class.java)
                    ProfileOption.FEEDBACK -> Intent(context, FeedbackActivity::class.java)
                    ProfileOption.TERMS_AND_CONDITIONS -> Intent(
                        context,
                        TermsAndConditionsActivity::class.java
                    )
                    ProfileOption.PRIVACY_POLICY -> Intent(
                        context,
                        PrivacyPolicyActivity::class.java
                    )
                    else -> return
                }
                // Only edit profile is started for a result, under request code 545, so that
                // onActivityResult can refresh the profile after editing.
                if (itemId == ProfileOption.EDIT_PROFILE) {
                    startActivityForResult(i, 545)
                } else {
                    startActivity(i)
                }

            }
        }
        val profileListAdapter = ProfileListAdapter(listOptions, itemClickListener)

        // Fixed size tells RecyclerView that adapter changes do not resize the list itself,
        // letting it skip a full layout pass.
        binding.recyclerProfileItems.setHasFixedSize(true)
        binding.recyclerProfileItems.layoutManager = LinearLayoutManager(activity)
        binding.recyclerProfileItems.adapter = profileListAdapter
        profileListAdapter.notifyDataSetChanged()
    }

    private fun observeLogoutStatus() {
        // Each call asks the view model for a status LiveData and observes it with the fragment
        // itself as owner, so this observer follows the fragment's lifecycle rather than the
        // view's.
        viewModel.checkAccountStatus().observe(this, object : Observer<ApiResult<Boolean?>> {
            override fun onChanged(it: ApiResult<Boolean?>) {
                when (it?.state) {
                    LoadState.LOADING -> {
                        logoutDialog?.show()
                    }

                    LoadState.SUCCESS -> {
                        // Hide loader and update UI
                        logoutDialog?.dismiss()
                        // Before logging out, the shared passenger object's preferences are reset
                        // to kilometres and the 12-hour format, if a passenger is set.
                        ApiClient.passenger?.preferredUnit = DistanceUnit.Km.value
                        ApiClient.passenger?.preferredTimeFormat = TimeFormat.Hrs12.value
                        (appContext as HomeActivity).logOut()
                        val registrationPage = Intent(context, RegistrationActivity::class.java)
                        // CLEAR_TASK with NEW_TASK removes every activity in the current task, so
                        // Back cannot return to the profile after logout.
                        registrationPage.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(registrationPage)
                    }

                    LoadState.ERROR -> {
                        // Hide loader and show error message
                        logoutDialog?.dismiss()
                        activity?.showErrorSnackBarWithDefaults(it.message)
                    }

                    else -> {
                    }
                }
            }
        })
    }

    private fun showLogoutDialog() {
        val dialog = Dialog(appContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_logout)
        // Neither Back nor an outside touch closes it, so only the Yes or No buttons end the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Width is 80% of the screen; for example, a 1080 px screen gives 864 px, with height
        // wrapping the content. activity!! and context!! require the fragment to be attached.
        dialog.window?.setLayout(
            (getScreenWidth(activity!!) * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.background_rounded_cornor_white_for_logout
            )
        )
        val btnYes: CustomFontButton = dialog.findViewById(R.id.btnYes)
        val btnNo: CustomFontButton = dialog.findViewById(R.id.btnNo)

        btnYes.setOnClickListener {
            // The confirmation is dismissed before the status request starts, so it does not stay
            // on screen with the progress dialog shown on LOADING.
            dialog.dismiss()
            observeLogoutStatus()
        }
        btnNo.setOnClickListener(CancelDialogListener(dialog))

        dialog.show()
    }


    /**
     * A nested class, not an inner one, so it holds only the dialog and no reference to the
     * fragment; cancel also fires any cancel listener, unlike dismiss.
     */
    private class CancelDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }


    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps the dialog's window from outliving the
        // view.
        logoutDialog?.dismiss()
        logoutDialog = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the host context for building the logout dialog and for the HomeActivity cast.
        appContext = context
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the edit-profile request; the result code is not checked, so the refresh depends
        // only on the stored login-status preference.
        if (requestCode == 545) {
            if (CommonUtils.shared.getStringPref("userLoginStatus") == "userCompletedLogin") {
                // Observing again delivers the LiveData's current value to the new observers, so
                // the profile and picture are rebound.
                observeUserProfile()
                observeProfileImage()
            }
        }
    }
}
