/*
 * Runs the one-time-code step of registration, where the user types a four-digit code.
 * Verification starts in three ways: when the fourth character is typed, when the keyboard's Done
 * action fires, or through the bound StepListener's next(). The cancel action clears the entry and
 * requests a new code. The fragment reads viewModel.otp, which holds the stored phone number, from
 * an AuthViewModel that the host activity owns. A successful check hands control to
 * RegistrationActivity.onLoginEvent; loading and error states drive a progress dialog and
 * snackbars.
 */
package com.lannedor.citybus.registration.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FragmentContainerBinding
import com.lannedor.citybus.binding.PinEntryBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.StepListener
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.showKeyboard
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText
import com.lannedor.citybus.viewmodel.AuthViewModel
import com.lannedor.citybus.viewmodel.OtpConfirmRequest
import com.lannedor.citybus.viewmodel.OtpGenerateRequest

class OtpConfirmFragment : Fragment() {

    private var binding : PinEntryBaseBinding? = null
    private var pinEntry: CusPinEntryEditText? = null
    private var loadingDialog: Dialog? = null

    /**
     * Scoped to the activity so the phone number entered on an earlier step is visible here; the
     * first access must happen while the fragment is attached, because activity!! throws
     * otherwise.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!).get(AuthViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_otpconfirm, container, false)
        pinEntry = binding?.pinView
        // Shows a masked number on the submit button. For "91-9876543210", maskPhone gives a plus
        // sign, one encryptedX for the two-digit code, a space and six encryptedX for the
        // ten-digit phone, and "3210" is appended after it.
        if (viewModel.otp.length > 4) {
            val mask = maskPhone(viewModel.otp)
            val phone = viewModel.otp.substring(viewModel.otp.length - 4)
            binding?.submitButton?.text = "$mask$phone"
        }
        // Auto-submits as soon as exactly four characters are present. When verifyOtp clears the
        // field afterwards, this watcher fires again with empty text, and the emptiness check
        // stops a second request.
        pinEntry?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (pinEntry?.text?.isNullOrEmpty() == false) {
                    if (s?.length == 4) {
                        verifyOtp(s.toString())
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        });
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is built here, after the view exists, so the verify and resend callbacks can
        // show and dismiss it.
        loadingDialog = activity?.let { createProgressDialog(it) }
        setupPinSubmit()
        binding?.listener = object : StepListener {
            override fun onCancel() {
                pinEntry?.text?.clear()
                resendOtp()
            }
            override fun next() {
            verifyOtp(binding?.pinView?.text.toString())
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested on every resume, so returning to the screen puts
        // the cursor straight into the code field.
        focusPinEntry()
    }

    fun verifyOtp(otp: String) {
        // The stored number has the form <isd code>-<phone number>
        val splitString = viewModel.otp.split("-")
        // With no dash in the stored value, first() and last() both return the whole string, so
        // the code and the phone are the same text.
        val isdCode = splitString.first()
        val phone = splitString.last()
        if (viewModel.otp.isNotEmpty() && otp.isNotEmpty()) {
            val request = OtpConfirmRequest(otp, phone, isdCode)
            // Observed with viewLifecycleOwner so updates stop once the fragment's view is
            // destroyed.
            viewModel.confirmOtp(request).observe(viewLifecycleOwner, Observer { it ->
                when (it?.state) {
                    LoadState.LOADING -> {
                        loadingDialog?.show()
                    }
                    LoadState.SUCCESS -> {
                        loadingDialog?.dismiss()
                        // Clearing the field gets it ready for another attempt; the empty text
                        // this produces does not re-trigger verification.
                        pinEntry?.text?.clear()
                        val otpConfirm = it.data
                        val baseActivity = activity as? RegistrationActivity
                        // A null result or a null flag falls to the else branch and is treated as
                        // a new user.
                        if(otpConfirm?.isUserRegistered == true){
                            baseActivity?.onLoginEvent(AppState.LoginState.EXCISTING_USER_LOGGEDIN)
                        }else{
                            baseActivity?.onLoginEvent(AppState.LoginState.NEW_USER_LOGGINED)
                        }
                    }
                    LoadState.ERROR -> {
                        loadingDialog?.dismiss()
                        pinEntry?.text?.clear()
                        activity?.let { act -> showErrorSnackBarWithDefaults(act, it.message) }
                    }
                    else -> {}
                }
            })
        }else{
            activity?.let { showErrorSnackBarWithDefaults(it, getString(R.string.error_otp)) }
        }
    }
    private fun setupPinSubmit() {
       pinEntry?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyOtp(binding?.pinView?.text.toString())
                }
                // Returning false lets the default editor-action handling go on after verification
                // starts.
                return false
            }
        })
    }
    fun resendOtp() {

        pinEntry?.text?.clear()
        if (viewModel.otp.isNotEmpty()) {
            // Unlike verifyOtp, this sends the whole stored string without splitting it, and it
            // observes with the fragment itself as the lifecycle owner.
            val request = OtpGenerateRequest(viewModel.otp)
            viewModel.resendOtp(request).observe(this, Observer {
                when (it?.state) {
                    LoadState.LOADING -> {
                        loadingDialog?.show()
                    }
                    LoadState.SUCCESS -> {
                        loadingDialog?.dismiss()
                        // Outside the production package the received OTP is shown on screen
                        if (!activity?.application?.packageName.equals("com.lannedor.citybus")) {
                            val otp = it.data?.otp
                            if (!otp.isNullOrEmpty()) {
                                CommonUtils.shared.showCenteredToast(otp)
                            }
                        }
                        // Focus returns after a 500 ms delay on the main looper rather than at
                        // once.
                        Handler().postDelayed(Runnable { focusPinEntry() }, 500)

                    }
                    LoadState.ERROR -> {
                        loadingDialog?.dismiss()
                        activity?.let { act -> showErrorSnackBarWithDefaults(act, it.message) }
                    }
                    else -> {}
                }
            })
        }
    }


    // Masks the ISD code and every phone digit except the last four
    private fun maskPhone(str: String?): String {
        val splitString = str?.split("-")
        val isdCode = splitString?.first()
        val phone = splitString?.last()
        var isdCodeEncrypted = "+"
        var phoneEncrypted: String = ""
        // The range runs up to length minus one, so one fewer mask character than code digits is
        // added, and a one-digit code gets only the plus sign.
        for (x in 1..isdCode?.length!! - 1) {
            isdCodeEncrypted += getString(R.string.encryptedX)
        }
        // Only the digits before the last four are masked; a phone of four digits or fewer gives
        // an empty range and no mask characters.
        for (x in 1..phone?.length!! - 4) {
            phoneEncrypted += getString(R.string.encryptedX)
        }
        return "$isdCodeEncrypted $phoneEncrypted"
    }

    private fun focusPinEntry() {
        (binding?.pinView)?.requestFocus()
        activity?.let {
            showKeyboard(it, binding?.pinView)
        }
    }

     /**
      * Marks the third entry (index 2) as selected in the shared container header and sets the
      * verify-code title.
      */
     fun configureHeader(fragmentContainerBinding: FragmentContainerBinding?) {
        fragmentContainerBinding?.selectedIndex = 2
        fragmentContainerBinding?.title = BaseApplication.getResourceString(R.string.screen_title_verify_otp)
    }

}
