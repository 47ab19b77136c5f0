/*
 * Inflates the data-bound layout, sets the toolbar title, sends back-button taps to onBackPressed,
 * and then loads the policy page into the WebView.
 */
package com.lannedor.citybus.profile.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.WebPageBindingBase
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity

/**
 * Shows the privacy policy page that the backend publishes.
 */
class PrivacyPolicyActivity : LocationPermissionActivity() {
    private lateinit var binding: WebPageBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)
        binding.toolbarInclude.tvTitle.text = getText(R.string.profile_privacy_policy)
        binding.toolbarInclude.ivBackButton.setOnClickListener { onBackPressed() }
        // The path is appended with no separator, so main_base_url must end in a slash; for
        // example, a base ending in /api/ gives /api/privacy.
        binding.webView.loadUrl(getString(R.string.main_base_url) + "privacy")
    }
}
