/*
 * Shows three switches for time format, distance unit and language, and saves each change through
 * ProfileViewModel. initSwitches reads the switch positions from CommonUtils. Every click builds a
 * ProfileSettings from those current values with one field changed and passes it to saveSettings.
 * saveSettings observes the save result: a language change that succeeds clears the last location
 * and restarts HomeActivity in a new task, and any failure resets the switches from CommonUtils.
 */
package com.lannedor.citybus.profile.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.AbstractSettingsBinding as ActivitySettingsBinding
import com.lannedor.citybus.common.AppState.DistanceUnit
import com.lannedor.citybus.common.AppState.Language
import com.lannedor.citybus.common.AppState.TimeFormat
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.homepage.HomeActivity
import com.lannedor.citybus.profile.ProfileSettings
import com.lannedor.citybus.profile.ProfileViewModel

class SettingsActivity : LocationPermissionActivity() {
    private val viewModel: ProfileViewModel by lazy { ViewModelProvider(this).get(ProfileViewModel::class.java) }
    private lateinit var binding: ActivitySettingsBinding
    private var progressDialog: Dialog? = null

    private fun setupToolbar() {
        binding.toolbarSettings.tvTitle.text = getText(R.string.profile_settings)
        binding.toolbarSettings.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Click listeners are used, so setting isChecked in code, as initSwitches does, never triggers
     * a save.
     */
    private fun setupSwitchListeners() {
        binding.switchTimeFormat.setOnClickListener {
            // Starts from the current stored values, so only the time format differs from what is
            // already saved. Checked means 24-hour, unchecked 12-hour.
            val setting = ProfileSettings(CommonUtils.previousLanguage, CommonUtils.distanceUnit, CommonUtils.hourFormat)
            setting.preferredTimeFormat = if ((it as Switch).isChecked) {
                TimeFormat.Hrs24.value
            } else {
                TimeFormat.Hrs12.value
            }
            saveSettings(setting, false)
        }

        binding.switchUnit.setOnClickListener {
            val setting = ProfileSettings(CommonUtils.previousLanguage, CommonUtils.distanceUnit, CommonUtils.hourFormat)
            // Checked means miles and unchecked means kilometres. Language and time format are
            // sent unchanged.
            setting.preferredUnit = if ((it as Switch).isChecked) {
                DistanceUnit.Mi.value
            } else {
                DistanceUnit.Km.value
            }
            saveSettings(setting, false)
        }

        binding.switchLanguage.setOnClickListener {
            val setting = ProfileSettings(CommonUtils.previousLanguage, CommonUtils.distanceUnit, CommonUtils.hourFormat)
            setting.preferredLanguage = if ((it as Switch).isChecked) {
                Language.Arabic.value
            } else {
                Language.English.value
            }
            // Only this switch passes true, which on success restarts the app from HomeActivity.
            saveSettings(setting, true)
        }
    }

    private fun saveSettings(setting: ProfileSettings, changeLanguage: Boolean) {
        viewModel.saveProfileSettings(setting, changeLanguage).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> progressDialog?.show()
                LoadState.SUCCESS -> {
                    progressDialog?.dismiss()
                    if (changeLanguage) {
                        ApiClient.setLastLocation(null)
                        // CLEAR_TASK together with NEW_TASK discards every activity in the current
                        // task, this one included, and starts HomeActivity as the new root.
                        startActivity(Intent(this, HomeActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                }
                LoadState.ERROR -> {
                    progressDialog?.dismiss()
                    showErrorSnackBar(this, it.message)
                    // A failed save leaves the clicked switch in its new position, so every switch
                    // is set again from the CommonUtils values.
                    initSwitches()
                }
                else -> {}
            }
        })
    }

    private fun initSwitches() {
        val preferredTimeFormat = CommonUtils.hourFormat
        val preferredUnit = CommonUtils.distanceUnit
        val preferredLanguage = CommonUtils.previousLanguage
        binding.switchTimeFormat.isChecked = preferredTimeFormat == TimeFormat.Hrs24.value
        binding.switchUnit.isChecked = preferredUnit == DistanceUnit.Mi.value
        binding.switchLanguage.isChecked = preferredLanguage == Language.Arabic.value
        // Arabic selector drawables are applied only in the Arabic case. For any other language,
        // the drawables from the layout stay in place.
        if (CommonUtils.previousLanguage == Language.Arabic.value) {
            binding.switchTimeFormat.buttonDrawable = ContextCompat.getDrawable(this, R.drawable.switch_time_selector_layout_for_arabic)
            binding.switchUnit.buttonDrawable = ContextCompat.getDrawable(this, R.drawable.units_selector_layout_for_arabic)
            binding.switchLanguage.buttonDrawable = ContextCompat.getDrawable(this, R.drawable.language_selector_layout_for_arabic)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings) as ActivitySettingsBinding
        progressDialog = createProgressDialog(this)
        setupToolbar()
        // The switches show the stored preferences before any listener is attached.
        initSwitches()
        setupSwitchListeners()
    }
}
