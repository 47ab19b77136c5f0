/*
 * Hosts the profile-editing screen: a container that shows NewEditProfileFragment first and later
 * VerifyOtpFragment, plus a shared progress dialog and a back handler that walks the fragment back
 * stack. Fragments call back into the public methods to save a name or email, request or resend an
 * OTP, and verify it; each method observes LiveData from ProfileViewModel and moves through
 * LOADING, SUCCESS and ERROR states. Successful saves are copied into ApiClient.passenger.
 * clickedItem must be assigned before updateProfileField runs, because both the save and the
 * follow-up step branch on it.
 */
package com.lannedor.citybus.profile.ui.newProfile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.EditProfileBinding2
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.DismissCallback
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.replaceFragment
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.profile.ProfileDetail
import com.lannedor.citybus.profile.ProfilePicDetails
import com.lannedor.citybus.profile.ProfileViewModel
import com.lannedor.citybus.viewmodel.OtpConfirmRequest
import com.lannedor.citybus.viewmodel.OtpGenerateRequest
import com.theartofdev.edmodo.cropper.CropImage
import java.io.ByteArrayOutputStream
import java.io.File

class NewEditProfileActivity : LocationPermissionActivity() {

    /**
     * Created lazily on first use, so the ViewModel is looked up only after the activity exists.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this).get(ProfileViewModel::class.java)
    }
    private lateinit var binder: EditProfileBinding2
    /**
     * Byte limit for the compressed JPEG, checked before Base64 encoding, which makes the text
     * larger by about a third.
     */
    private val maxImageSize = 2 * 1000000
    private var progressDialog: Dialog? = null
    private lateinit var selectedFragment: NewEditProfileFragment
    /**
     * Decides which passenger field updateProfileField writes and which field applyClickedItem
     * copies back after a save; reading it before assignment throws.
     */
    lateinit var clickedItem: AppState.ContactField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = DataBindingUtil.setContentView(
                this,
                R.layout.activity_new_edit_profile)


        binder.handler = object : DismissCallback {
            override fun onDismissed() {
                this@NewEditProfileActivity.onBackPressed()
            }
        }
        // One dialog is reused by every network call and shown or hidden according to LoadState.
        progressDialog = createProgressDialog()
        selectedFragment = NewEditProfileFragment()
        replaceFragment(R.id.container, selectedFragment, true)

    }

    override fun onDestroy() {
        // Dismisses the shared dialog so its window is not left attached once the activity is
        // gone.
        progressDialog?.dismiss()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for request code 203 is handled; any other result, including a
        // cancelled crop, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (null != result) {
                val imageUri = result.uri
                uploadProfileImage(imageUri)
            }
        }
    }

    /**
     * Compresses the cropped image to a JPEG at quality 50, sends it Base64-encoded with the
     * file's name, and shows it in the fragment only after the server reports success. For
     * example, a 1.5 MB JPEG passes the 2,000,000-byte check, while a 2.1 MB one shows the size
     * error and is never sent.
     */
    private fun uploadProfileImage(imageUri: Uri) {
        val baos = ByteArrayOutputStream()
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val imageBytes = baos.toByteArray()
        if (imageBytes.size < maxImageSize) {
            val imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT)
            // Takes only the last segment of the URI path as the name sent to the server.
            val fileName = File(imageUri.path).name
            val profileDetails = ProfilePicDetails(imageString, fileName)
            viewModel.updateProfilePicture(profileDetails).observe(this@NewEditProfileActivity, Observer {
                when (it?.state) {
                    LoadState.SUCCESS -> {
                        selectedFragment.showProfileImage(imageUri)
                    }
                    LoadState.ERROR -> {
                        showErrorSnackBarWithDefaults(it.message)
                    }
                    else -> {}
                }
            })
        } else {
            showErrorSnackBarWithDefaults(getString(R.string.string_file_size_exceed))
        }
    }

    /**
     * Pops one fragment while more than one back stack entry exists; with one entry or none the
     * activity finishes instead.
     */
    override fun onBackPressed() {
        val manager = supportFragmentManager
        if (manager.backStackEntryCount > 1) {
            manager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Sets the dialog width from the screen width in pixels minus 120, so 1080 gives 960. The
     * dialog cannot be cancelled, so its right button is the only way to close it.
     */
    private fun showVerificationDialog() {
        val display = windowManager.defaultDisplay

        val size = Point()
        display.getSize(size)

        val width = size.x - 120

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.email_varification_dialog_layout)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<CustomFontButton>(R.id.buttonRight).setOnClickListener(
                DismissDialogListener(dialog))

        dialog.show()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.view_rounded_white_background
                )
        )
    }

    /**
     * The progress dialog is shown on LOADING and dismissed on both outcomes. On success the
     * returned data is copied into the cached passenger before navigating back.
     */
    private fun saveProfile(profileDetail: ProfileDetail?) {
        viewModel.updateProfile(profileDetail).observe(this, Observer {
            when (it?.state) {
                LoadState.SUCCESS -> {
                    applyClickedItem(it.data)
                    progressDialog?.dismiss()
                    this@NewEditProfileActivity.onBackPressed()
                }

                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    showErrorSnackBarWithDefaults(it.message)
                }

                LoadState.LOADING -> {
                    progressDialog?.show()

                }
                else -> {}
            }
        })


    }

    /**
     * Copies only the edited field from the server response into ApiClient.passenger, and shows
     * the email verification dialog only when the returned email is not empty.
     */
    private fun applyClickedItem(data: ProfileDetail?) {
        when (clickedItem) {
            AppState.ContactField.NAME ->
                ApiClient.passenger?.apply {
                    name = data?.name
                }
            AppState.ContactField.EMAIL -> {
                ApiClient.passenger?.apply {
                    email = data?.email
                }
                if (!TextUtils.isEmpty(data?.email)) {
                    showVerificationDialog()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Writes the title into the binding's userName variable; the two methods below delegate here.
     */
    fun setTitle(title: String) {
        binder.userName = title
    }

    fun setScreenTitle(title: String) = setTitle(title)

    fun setToolbarTitle(title: String) = setTitle(title)

    /**
     * Edits a copy of the cached passenger, so the cached object changes only in applyClickedItem
     * after the server confirms. If no passenger is cached, null is passed to saveProfile. Fields
     * other than NAME and EMAIL return early and nothing is saved.
     */
    fun updateProfileField(data: String) {
        val profileDetail = ApiClient.passenger?.copy()
        when (clickedItem) {
            AppState.ContactField.NAME ->
                profileDetail?.apply {
                    name = data
                }
            AppState.ContactField.EMAIL -> {
                profileDetail?.apply {
                    email = data
                }
            }
            else -> return
        }
        saveProfile(profileDetail)
    }

    /**
     * Requests the first OTP. On success it opens VerifyOtpFragment for the number and pushes it
     * onto the back stack.
     */
    fun checkPhoneNumber(number: String) {
        viewModel.checkPhoneNumber(OtpGenerateRequest(number)).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog?.show()
                }
                LoadState.SUCCESS -> {
                    progressDialog?.hide()
                    val response = it.data
                    var testOtp = response?.otp
                    // A returned OTP is shown as a toast only when the app's package name differs
                    // from this string.
                    if (!application?.packageName.equals("com.lannedor.citybus")) {
                        if (!testOtp.isNullOrEmpty()) {
                            CommonUtils.shared.showCenteredToast(testOtp)
                        }
                    }
                    replaceFragment(R.id.container, VerifyOtpFragment.newInstance(number), true)
                }
                LoadState.ERROR -> {
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog?.hide()
                }
                else -> {}
            }
        })
    }

    /**
     * Requests the OTP again without changing fragments. On success it only reopens the keyboard
     * if VerifyOtpFragment is the fragment currently in the container.
     */
    fun sendPhoneNumber(number: String) {
        viewModel.requestOtp(OtpGenerateRequest(number)).observe(this@NewEditProfileActivity, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog?.show()
                }
                LoadState.SUCCESS -> {
                    val response = it.data
                    var testOtp: String? = null
                    if (!application?.packageName.equals("com.lannedor.citybus")) {
                        if (response?.otp != null) {
                            testOtp = response.otp
                            CommonUtils.shared.showCenteredToast(testOtp!!)
                        }
                    }
                    progressDialog?.hide()
                    val fragment = supportFragmentManager.findFragmentById(R.id.container)
                    if (fragment is VerifyOtpFragment) {
                        fragment.showKeyboardDelayed()
                    }

                }
                LoadState.ERROR -> {
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog?.hide()
                }
                else -> {}
            }
        })
    }

    /**
     * Expects the number as country code and phone joined by a hyphen. For example,
     * "44-7700900123" gives countryCode "44" and phone "7700900123". With no hyphen both parts are
     * the whole string, and any middle parts are dropped.
     */
    fun verifyOtp(otp: String, phoneNumber: String, otpInputField: CusPinEntryEditText?) {
        val split = phoneNumber.split("-")
        val countryCode = split.first()
        val phone = split.last()

        viewModel.verifyOtp(OtpConfirmRequest(otp, phone, countryCode)).observe(this@NewEditProfileActivity, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog?.show()
                }

                LoadState.SUCCESS -> {
                    val passengerDetails = it.data

                    // Only the phone number and country code are copied into the cached passenger,
                    // and only when the response carries data.
                    if (passengerDetails != null) {
                        ApiClient.passenger?.apply {
                            this.phoneNumber = passengerDetails.phoneNumber
                        }
                    }
                    if (passengerDetails != null) ApiClient.passenger?.apply {
                        this.countryCode = passengerDetails?.countryCode
                    }
                    // Pops the entry named with EditPhoneFragment's class name along with every
                    // entry above it. If no entry has that name, nothing is popped. A new instance
                    // is built here only to read its class name.
                    supportFragmentManager.popBackStack(
                            EditPhoneFragment()::class.java.name,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    otpInputField?.text?.clear()
                    progressDialog?.hide()
                }

                LoadState.ERROR -> {
                    // The entered code is cleared on failure as well as on success, so the user
                    // types a new one.
                    otpInputField?.text?.clear()
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog?.hide()
                }
                else -> {}
            }

        })
    }

    /**
     * Closes the dialog it was given when its view is clicked.
     */
    private class DismissDialogListener internal constructor(private val dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }


}
