/*
 * Runs a sign-up form whose button is enabled only while both the name and e-mail fields pass
 * their checks, which two RxBinding text streams re-run on every edit and store in the emailValid
 * and nameValid flags. The handler set on the binding builds a SignUpRequest from the fields and
 * the view model's otp string, validates it again, and passes it to submitSignUp. submitSignUp
 * observes the LoadState stream from AuthViewModel.signUp: loading shows the progress dialog, an
 * error shows a snackbar, and success either reports USER_SIGNEDIN to RegistrationActivity or
 * first shows a verification dialog. Because the view model is scoped to the activity, otp must
 * already be set there before submitting.
 */
package com.lannedor.citybus.registration.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FragmentContainerBinding
import com.lannedor.citybus.binding.ContactFormBinding as FragmentSignUpBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.VoidCallback
import com.lannedor.citybus.common.customProgressDialog as createProgressDialog
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.viewmodel.AuthViewModel
import com.lannedor.citybus.viewmodel.SignUpRequest
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Sign-up screen that collects the user's name and e-mail address.
 */
class SignUpFragment : Fragment() {
    private lateinit var binding: FragmentSignUpBinding
    private var loadingDialog: Dialog? = null
    /**
     * Scoped to the host activity, so this fragment sees the same AuthViewModel instance and otp
     * value as the activity's other screens; reading it before the fragment is attached throws
     * through the !!.
     */
    private val viewModel by lazy { ViewModelProvider(activity!!).get(AuthViewModel::class.java) }
    /**
     * Both flags start false, so the button stays disabled until each stream has seen valid text,
     * and each stream's update reads the other flag's latest value.
     */
    private var emailValid = false
    private var nameValid: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when there is no activity; every later use goes through ?. so a missing
        // dialog is simply skipped.
        loadingDialog = activity?.let {
            it.createProgressDialog()
        }
        observeTextChanges()
        binding.handler = object : VoidCallback {
            override fun onRetry() {
                // The otp string is read as country code, dash, phone number: "91-9876543210"
                // gives "91" and "9876543210". Without a dash, both parts are the whole string.
                val otpInfoSplit = viewModel.otp.split("-")
                val countryCode = otpInfoSplit.first()
                val phoneNumber = otpInfoSplit.last()
                val name = binding.editTextName.text?.toString()?.trim() ?: ""
                val email = binding.editTextEmail.text.toString().trim()
                val signUpRequest = SignUpRequest(countryCode, phoneNumber, name, "", email)
                // Repeats the checks on submit and shows a snackbar for the first failure instead
                // of calling the view model.
                if (validateInput(signUpRequest))
                    submitSignUp(signUpRequest)
            }
        }
    }

    fun setupToolbar(toolbarBinding: FragmentContainerBinding?) {
        toolbarBinding?.selectedIndex = 3
        toolbarBinding?.title = BaseApplication.getString(R.string.screen_title_sign_up)
    }

    fun submitSignUp(signUpRequest: SignUpRequest) {
        // Each call registers a new observer on the LiveData returned by signUp, tied to this
        // fragment's lifecycle.
        viewModel.signUp(signUpRequest).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    loadingDialog?.show()
                }

                LoadState.ERROR -> {
                    loadingDialog?.dismiss()
                    activity?.let { it1 -> it1.showErrorSnackBar(it.message) }
                }

                LoadState.SUCCESS -> {
                    // An empty e-mail skips the verification dialog and signs in at once;
                    // otherwise the dialog must be confirmed first.
                    if (signUpRequest.email.isNullOrEmpty()) {
                        (activity as? RegistrationActivity)?.onLoginEvent(AppState.LoginState.USER_SIGNEDIN)
                        loadingDialog?.dismiss()
                    } else {
                        loadingDialog?.dismiss()
                        triggerVerificationDialog()
                    }

                }
                else -> {}
            }
        })
    }

    private fun triggerVerificationDialog() {
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // Dialog width is the display width minus 120 pixels, for example 1080 - 120 = 960.
        val width = size.x - 120
        if (context != null) {
            val dialog = Dialog(context!!)

            dialog.setContentView(R.layout.email_varification_dialog_layout)
            // The dialog cannot be dismissed by back or outside touches, so its button is the only
            // way to continue to the signed-in state.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            val button = dialog.findViewById<View>(R.id.buttonRight) as CustomFontButton
            button.setOnClickListener {
                dialog.dismiss()
                (activity as? RegistrationActivity)?.onLoginEvent(AppState.LoginState.USER_SIGNEDIN)
            }
            dialog.show()
            // The window is sized and given its rounded background after show().
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(activity?.applicationContext!!, R.drawable.view_rounded_white_background))
        }
    }

    private fun validateInput(userInfo: SignUpRequest): Boolean {
        // The name is checked before the e-mail, so when both are invalid only the name error is
        // shown.
        if (CommonUtils.shared.hasText(userInfo.firstName)) {
            if (!CommonUtils.shared.isValidEmail(userInfo.email)) {
                activity?.showErrorSnackBar(getString(R.string.invalidEmail))
                return false
            }
        } else {
            activity?.let { activity?.showErrorSnackBar(getString(R.string.invalidName)) }
            return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    private fun observeTextChanges() {
        // The subscriptions are not stored, so nothing here disposes them.
        RxTextView.textChangeEvents(binding.editTextEmail)
            .doOnError(EmailErrorLogger())
            .map(EmailTextViewMapper())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The mapper passes on the TextView itself, so this reads the field's current text
                // rather than the text captured in the event.
                emailValid = CommonUtils.shared.isValidEmail(it.text.toString())
                updateSignUpButton(emailValid, nameValid)

            }

        RxTextView.textChangeEvents(binding.editTextName)
            .doOnError(NameErrorLogger())
            .map(NameTextViewMapper())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val name = it.text.toString().trim()
                nameValid = CommonUtils.shared.hasText(name)
                updateSignUpButton(emailValid, nameValid)
            }

    }

    private fun updateSignUpButton(emailValid: Boolean, nameValid: Boolean) {
        if (emailValid && nameValid) {
            binding.btnSignup.isEnabled = true
            // Full opacity (255) marks the enabled state; the disabled state uses about half
            // (128).
            binding.btnSignup.background.alpha = 255
        } else {
            binding.btnSignup.isEnabled = false
            binding.btnSignup.background.alpha = 128
        }
    }

    /**
     * Reduces a change event to the TextView that raised it.
     */
    private class NameTextViewMapper : Function<TextViewTextChangeEvent, TextView> {
        override fun apply(name: TextViewTextChangeEvent): TextView {
            return name.view()
        }
    }

    /**
     * Only prints the stack trace; the error still reaches the subscriber.
     */
    private class NameErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }
    }

    private class EmailTextViewMapper : Function<TextViewTextChangeEvent, TextView> {
        override fun apply(email: TextViewTextChangeEvent): TextView {
            return email.view()
        }
    }

    private class EmailErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }
    }
}
