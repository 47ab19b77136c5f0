/*
 * Handles four-digit code entry for verifying a phone number inside NewEditProfileActivity. The
 * number comes in through newInstance arguments, is read in onCreate, and is shown partly masked
 * in onCreateView. Both the text watcher and the Enter key handler pass a four-character code to
 * verifyOtp, together with the number and the pin view. onResume focuses the field and posts a
 * delayed keyboard show, and onPause cancels that post. The layout's cancel action sends the
 * stored number back through sendPhoneNumber.
 */
package com.lannedor.citybus.profile.ui.newProfile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.PinEntryBinding
import com.lannedor.citybus.common.StepListener
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.showKeyboard
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText

class VerifyOtpFragment: Fragment() , TextWatcher, View.OnKeyListener {
    private var phoneNumber: String? = null
    private lateinit var pinEntry: CusPinEntryEditText
    private val keyboardHandler = Handler()
    /**
     * The runnable is kept in a field so onPause can remove this same instance from the handler.
     */
    private val showKeyboardRunnable = Runnable {
        activity?.let { it.showKeyboard(binding.pinEntry) }
    }
    companion object Factory {
        /**
         * The "phoneNumber" key must match the key read back in onCreate.
         */
        fun newInstance(phoneNumber: String): VerifyOtpFragment {
            val fragment = VerifyOtpFragment()
            val args = Bundle()
            args.putString("phoneNumber", phoneNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Verification starts as soon as the fourth character is entered, so the user does not
            // need to press Enter.
            if(s.length == 4){
                newEditProfileActivity.verifyOtp(s.toString(), phoneNumber!!, pinEntry)
            }
        }
    }

    /**
     * Splits on "-", masks the first part after "+", and masks the last part except for its final
     * four characters. For "44-7911123456", "44" gives "+" plus one mask string, and "7911123456"
     * gives six mask strings.
     */
    private fun maskPhoneNumber(phoneNumber: String?): String {
        var encryptedPM = ""
        var countryCode = "+"

        val phoneParts = phoneNumber?.split("-")
        val countryCodeLength = phoneParts?.first()
        val phoneLength = phoneParts?.last()

        // The loop runs length-1 times, so a two-character code gets one mask. If there is no "-",
        // the first and last parts are the same whole string.
        for (x in 0 until countryCodeLength!!.length - 1) {
            countryCode += getString(R.string.encryptedX)
        }

        for (x in 0 until phoneLength!!.length - 4) {
            encryptedPM += getString(R.string.encryptedX)
        }

        // A space separates the masked code from the masked local part. The caller appends the
        // last four digits in clear.
        return "$countryCode $encryptedPM"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    lateinit var newEditProfileActivity: NewEditProfileActivity
    lateinit var binding: PinEntryBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        newEditProfileActivity = context as NewEditProfileActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phoneNumber = it.getString("phoneNumber")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify__otp, container, false)
        pinEntry = binding.pinEntry
        phoneNumber?.let {
            // Only numbers longer than four characters are shown. Shorter ones leave tvOtpNumber
            // as the layout sets it.
            if(it.length >4){
                val maskNEx = maskPhoneNumber(it)
                // Takes the last four characters of the whole string. These complete the masked
                // local part produced by maskPhoneNumber.
                val phoneNumberPre = it.substring(it.length - 4)
                val maskedPhone = maskNEx+phoneNumberPre

                val spannableString = SpannableString(maskedPhone)

                binding.tvOtpNumber.text = spannableString
            }
        }
        return binding.root
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if(event != null) {
            // Any Enter event is consumed, whether or not the code is complete. Other keys return
            // false and pass through.
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (v != null) {
                    if (v.id == R.id.pinEntry) {
                        if (binding.pinEntry.text.toString().length == 4 && phoneNumber != null) {
                            phoneNumber?.let {
                                newEditProfileActivity.verifyOtp(
                                    binding.pinEntry.text.toString(),
                                    it,
                                    pinEntry
                                )
                            }
                        } else {
                            // The keyboard is hidden before the error snackbar asks for a valid
                            // code.
                            activity?.let {
                                it.hideKeyboard(v)
                            }
                            newEditProfileActivity.showErrorSnackBarWithDefaults(getString(R.string.enter_valid_otp))
                        }

                    }
                }
                return true
            }
        }
        return false
    }

    override fun onPause() {
        // Removes the pending delayed keyboard show, so it cannot fire after the screen is paused.
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        binding.pinEntry.clearFocus()
        activity?.let { it.hideKeyboard(binding.pinEntry) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        newEditProfileActivity.setScreenTitle(getString(R.string.verify_otp))
        showKeyboardDelayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself acts as the text watcher and key listener for the pin field.
        binding.pinEntry.addTextChangedListener(this)
        binding.pinEntry.setOnKeyListener(this)

        binding.pinModel = object: StepListener{
            // The bound next action does nothing. Submission happens through the watcher or the
            // Enter key.
            override fun next() {

            }

            override fun onCancel() {
                // If no number was passed in, cancel does nothing.
                phoneNumber?.let { newEditProfileActivity.sendPhoneNumber(it) }
            }
        }


    }

    fun showKeyboardDelayed() {
        binding.pinEntry.requestFocus()
        // Focus is requested right away, and the keyboard is shown 500 ms later through the
        // cancellable runnable.
        keyboardHandler.postDelayed(showKeyboardRunnable, 500)
    }
}
