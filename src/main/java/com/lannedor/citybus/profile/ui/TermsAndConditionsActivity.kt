/*
 * Inflates the data-bound layout, titles the toolbar, routes back-button taps to onBackPressed,
 * and loads the terms page into the WebView.
 */
package com.lannedor.citybus.profile.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.TermsBaseBinding
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity

/**
 * Shows the terms and conditions page that the backend publishes.
 */
class TermsAndConditionsActivity : LocationPermissionActivity() {
    private lateinit var binding: TermsBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_condition)
        binding.toolbar.tvTitle.text = getText(R.string.profile_terms_conditions)
        binding.toolbar.ivBackButton.setOnClickListener { onBackPressed() }
        // Plain string concatenation means main_base_url must end in a slash for the terms path to
        // resolve under it.
        binding.termsWebView.loadUrl(getString(R.string.main_base_url) + "terms")
    }
}
