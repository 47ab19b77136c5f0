/*
 * Lets the user edit the passenger's name as one step of NewEditProfileActivity. The field is
 * prefilled from ApiClient.passenger, and an RxBinding text stream updates the Save button on each
 * edit. The button is enabled only when the trimmed name passes CommonUtils validation and differs
 * from the stored name. Saving passes the trimmed text to the activity's updateProfileField.
 * onResume focuses the field and shows the keyboard, and onPause undoes both.
 */
package com.lannedor.citybus.profile.ui.newProfile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.EmailFormBinding
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.SimpleCallback2
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.showKeyboard
import io.reactivex.android.schedulers.AndroidSchedulers

class EditNameFragment : Fragment() {
    lateinit var newEditProfileActivity: NewEditProfileActivity
    lateinit var binding: EmailFormBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be NewEditProfileActivity, or this cast throws. The reference is used
        // later for the screen title and for saving.
        newEditProfileActivity = context as NewEditProfileActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_name_layout, container, false)
        return binding.root
    }

    override fun onPause() {
        // This mirrors onResume: focus and keyboard are taken away here and given back when the
        // screen resumes.
        binding.editTextName.clearFocus()
        activity?.let { it.hideKeyboard(binding.editTextName) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        newEditProfileActivity.setScreenTitle(getString(R.string.profile_edit_name))
        binding.editTextName.requestFocus()
        activity?.let{ it.showKeyboard(binding.editTextName) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ApiClient.passenger != null) {
            binding.editTextName.setText(ApiClient.passenger?.name)
        }

        setupNameWatcher()

        // Sets the button state once before any typing. An unchanged prefilled name leaves Save
        // disabled.
        updateSaveButton(binding.editTextName.text.toString().trim())

        // The layout calls formHandler on submit, and the activity receives the trimmed text, not
        // the raw text.
        binding.formHandler = object : SimpleCallback2 {
            override fun onComplete() {
                newEditProfileActivity.updateProfileField(binding.editTextName.text.toString().trim())
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setupNameWatcher() {
        // Each change event is mapped to its TextView, and the view's current text is then read.
        // Errors are only printed. Results are observed on the main thread because
        // updateSaveButton changes views.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(binding.editTextName)
            .doOnError {
                it.printStackTrace()
            }
            .map(EventToTextView)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                updateSaveButton(it.text.toString().trim())
            }
    }

    private fun updateSaveButton( name: String){

        // Validity and the change check both use the trimmed name, so
        // "Ann " matches a stored "Ann". A null passenger always counts as changed.
        if(CommonUtils.shared.isValidName(name) && ApiClient.passenger?.name != name){
            binding.btnSave.isEnabled = true
            // Full opacity (255) marks the enabled button, and 128 dims the disabled one to about
            // half.
            binding.btnSave.background.alpha = 255
        }else{
            binding.btnSave.isEnabled = false
            binding.btnSave.background.alpha = 128
        }
    }
}
