/*
 * Login screen that takes a country code and a phone number and asks AuthViewModel for an OTP.
 * Text changes flow through an RxBinding observable into updateSubmitButton, which turns the
 * submit button on or off with a length check. The keyboard Done action and the presenter's next()
 * both build a "code-number" string and pass it to requestOtp. The country-code picker reports
 * back through onActivityResult under request code 111. After a successful request, the values are
 * saved in the view model and RegistrationActivity is told the OTP was generated.
 */
package com.lannedor.citybus.registration.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FragmentContainerBinding
import com.lannedor.citybus.binding.SearchBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.SequenceListener
import com.lannedor.citybus.common.customProgressDialog as createProgressDialog
import com.lannedor.citybus.common.showErrorSnackBar as showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.viewmodel.AuthViewModel
import com.lannedor.citybus.viewmodel.OtpGenerateRequest
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LoginFragment : Fragment() {

    private var binding: SearchBaseBinding? = null
    private var progressDialog: Dialog? = null
    /**
     * The view model is scoped to the host activity, so values saved here outlive this fragment's
     * view. The activity!! throws if this is first read before the fragment is attached.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(activity!!).get(AuthViewModel::class.java)
    }

    @SuppressLint("CheckResult")
    private fun observePhoneInput() {
        // Re-validate the phone number on every text event of the input field
        val textViewObservable = RxTextView.textChangeEvents(binding?.edtSearch!!)
        // Errors are printed by ErrorLogger. Each event is mapped to its TextView, so the text is
        // read from the view when the subscriber runs.
        textViewObservable.doOnError(ErrorLogger)
            .map(ToTextViewMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSubmitButton(it.text.toString())
            }
    }

    private fun setupEditorAction() {
        binding?.edtSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // With a code of "+44" and input " 7700 " this sends "+44-7700". Only the number
                // part is trimmed.
                requestOtp(OtpGenerateRequest(binding?.tvHint?.text.toString() + "-" + binding?.edtSearch?.text.toString().trim()))
            }
            // Returning false leaves the action unconsumed, so the IME still does its default
            // handling.
            false
        }
    }

    /**
     * The phone input is checked with the password-length rule. A disabled button is drawn at
     * alpha 128, about half opacity, instead of fully opaque 255.
     */
    private fun updateSubmitButton(it: String) {
        if (CommonUtils.shared.isPasswordLengthValid(it)) {
            binding?.btnSearch?.isEnabled = true
            binding?.btnSearch?.background?.alpha = 255
        } else {
            binding?.btnSearch?.isEnabled = false
            binding?.btnSearch?.background?.alpha = 128
        }
    }

    /**
     * Marks tab index 1 as selected and sets the login title on the container binding.
     */
    fun configureToolbar(containerBinding: FragmentContainerBinding?) {
        containerBinding?.selectedIndex = 1
        containerBinding?.title = BaseApplication.getResString(R.string.screen_title_login)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new progress dialog is made each time the view is created.
        progressDialog = activity?.createProgressDialog()
        //Fill with data from previous flow
        if (!viewModel.email.isNullOrEmpty() && !viewModel.countryCode.isNullOrEmpty() && !viewModel.phoneNumber.isNullOrEmpty()) {
            // The fields are filled only when email, code and number are all non-empty, as saved
            // by a prior successful request.
            binding?.tvHint?.text = viewModel.countryCode
            binding?.edtSearch?.setText(viewModel.phoneNumber)
            binding?.searchText = viewModel.email
        }

        setupEditorAction()
        observePhoneInput()
        binding?.presenter = object : SequenceListener {
            override fun onDismiss() {
                val intent = Intent(activity, CountryCodeActivity::class.java)
                // This 111 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 111)
            }


            override fun next() {
                val mobile =
                    binding?.tvHint?.text.toString() + "-" + binding?.edtSearch?.text.toString().trim()
                requestOtp(OtpGenerateRequest(mobile))
            }

        }
    }

    /**
     * The length is checked again on the raw input, because the Done action reaches here even
     * while the button is disabled. Each call observes a new LiveData tied to viewLifecycleOwner,
     * so updates stop once the view is destroyed.
     */
    fun requestOtp(request: OtpGenerateRequest) {
        if (CommonUtils.shared.isPasswordLengthValid(binding?.edtSearch?.text.toString()))
            viewModel.generateOtp(request).observe(viewLifecycleOwner, { response ->
                when (response?.state) {
                    LoadState.LOADING -> {
                        progressDialog?.show()
                    }
                    LoadState.SUCCESS -> {
                        progressDialog?.dismiss()
                        val otp = response.data?.otp

                        // outside the production package, show the OTP for testing
                        if (!activity?.application?.packageName.equals("com.lannedor.citybus") && !otp.isNullOrEmpty()) {
                            CommonUtils.shared.showCenteredToast(otp)
                        }
                        // viewModel.otp receives the combined code-number string. The number and
                        // code are also stored separately so onViewCreated can refill the fields.
                        viewModel.otp = request.phoneNumber
                        viewModel.phoneNumber = binding?.edtSearch?.text.toString()
                        viewModel.countryCode = binding?.tvHint?.text.toString()
                        viewModel.email = binding?.searchText

                        (activity as? RegistrationActivity)?.onLoginEvent(AppState.LoginState.OTP_GENERATED)
                    }
                    LoadState.ERROR -> {
                        progressDialog?.dismiss()
                        activity?.showErrorSnackBarWithDefaults(response.message)
                    }
                    else -> {}
                }
            }) else
            activity?.showErrorSnackBarWithDefaults(getString(R.string.invalidMobileNumber))
    }

    /**
     * Only request 111 with RESULT_OK changes the fields. If an extra is absent, its field is set
     * to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Manipulate the code and flag value entered by user
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                val code = data?.getStringExtra("dataCode")
                binding?.tvHint?.text = code
                val flag = data?.getStringExtra("dataFlag")
                binding?.searchText = flag
            }
        }
    }

    /**
     * Prints stream errors to the stack trace without handling them further.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Keeps the source view rather than the event's text snapshot.
     */
    private object ToTextViewMapper : Function<TextViewTextChangeEvent, TextView> {
        override fun apply(it: TextViewTextChangeEvent): TextView {
            return it.view()
        }

    }


}
