/*
 * Shows the profile picture and a list of name, e-mail and phone rows for NewEditProfileActivity,
 * which it casts its context to on attach. A header tap starts the square image cropper against
 * that activity. The profilePicture LiveData fills the avatar from a URL or from base64 data. Each
 * resume rebuilds the rows from ApiClient.passenger and sets an adapter whose selection records
 * the field on the activity and swaps the matching editor into the container. showProfileImage
 * puts a local image URI straight into the avatar.
 */
package com.lannedor.citybus.profile.ui.newProfile

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.EditProfileBinding
import com.lannedor.citybus.common.AppState.ContactField
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.RefreshCallback
import com.lannedor.citybus.common.SelectionListener
import com.lannedor.citybus.common.customeReplaceFrgment
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.profile.EditProfileItemModel
import com.lannedor.citybus.profile.ProfileViewModel
import com.lannedor.citybus.profile.ui.feedback.EditProfileAdapter
import com.theartofdev.edmodo.cropper.CropImage

/**
 * First screen of NewEditProfileActivity: the picture (tap the header to pick and crop a new one)
 * and the name, e-mail and phone rows, each opening its editor.
 */
class NewEditProfileFragment : Fragment() {
    /**
     * Set in onAttach; attaching to any other activity type throws ClassCastException there.
     */
    private lateinit var newEditProfileActivity: NewEditProfileActivity
    private lateinit var binding: EditProfileBinding
    /**
     * Scoped to this fragment rather than to the activity, so the editor fragments do not share
     * this instance.
     */
    private val viewModel: ProfileViewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        newEditProfileActivity = context as NewEditProfileActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_edit_profile, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The crop result goes to the activity (request code 203), which uploads the picture.
        binding.setUser(object : RefreshCallback {
            override fun onRefresh() {
                // The 1:1 aspect ratio forces a square crop.
                CropImage.activity().setAspectRatio(1, 1).start(newEditProfileActivity)
            }
        })
        binding.rvItems.layoutManager = LinearLayoutManager(activity)
        viewModel.profilePicture.observe(viewLifecycleOwner, Observer {
            val picture = it?.data
            // Only a SUCCESS that carries data updates the avatar; loading and error states leave
            // the current image in place.
            if (it?.state == LoadState.SUCCESS && picture != null) {
                // A non-empty fileUrl selects the URL path, and preSignedUrl is what gets loaded.
                // Otherwise base64 data is decoded, and with neither the avatar is left unchanged.
                if (!picture.fileUrl.isNullOrEmpty()) {
                    viewModel.loadProfileImage(picture.preSignedUrl, binding.civAvatar)
                } else if (!picture.data.isNullOrEmpty()) {
                    CommonUtils.shared.setImageFromBase64(picture.data, binding.civAvatar)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        newEditProfileActivity.setTitle(getString(R.string.profile_edit_profile))
        // The editors change ApiClient.passenger and pop back here, so the rows are rebuilt each time.
        val passenger = ApiClient.passenger
        // Only the e-mail row sets the fourth flag, and its fifth flag counts a null passenger as
        // unverified. With no passenger the phone row shows a single space, because both parts
        // fall back to empty strings around the separator.
        val items = arrayListOf(
            EditProfileItemModel(ContactField.NAME, getString(R.string.edit_profile_hint_name), passenger?.name, false, false),
            EditProfileItemModel(ContactField.EMAIL, getString(R.string.edit_profile_hint_email), passenger?.email, true, passenger?.isEmailVerified() == true),
            EditProfileItemModel(ContactField.PHONE, getString(R.string.edit_profile_hint_phone), "${passenger?.countryCode ?: ""} ${passenger?.phoneNumber ?: ""}", false, false)
        )
        binding.rvItems.adapter = EditProfileAdapter(items, object : SelectionListener {
            override fun onSelectionChanged(field: ContactField, selected: Boolean?) {
                // The field is recorded on the activity before the editor replaces this screen.
                newEditProfileActivity.clickedItem = field
                // The when covers all three ContactField values with no else branch, so a new
                // value stops this from compiling until it is given an editor.
                val editor = when (field) {
                    ContactField.NAME -> EditNameFragment()
                    // selected == true turns a null selection into false.
                    ContactField.EMAIL -> EditEmailFragment.factory.newInstance(selected == true)
                    ContactField.PHONE -> EditPhoneFragment()
                }
                newEditProfileActivity.customeReplaceFrgment(R.id.container, editor, true)
            }
        })
    }

    /**
     * This sets the avatar directly from a local URI and does not go through profilePicture.
     */
    fun showProfileImage(uri: Uri) {
        binding.civAvatar.setImageURI(uri)
    }
}
