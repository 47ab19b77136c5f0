package com.lannedor.citybus.common.baseClass

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.StringRes
import com.google.android.libraries.places.api.Places
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lannedor.citybus.R
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.LocaleContextWrapper
import java.util.Locale

/**
 * The application: holds the context, resources and preferences for static callers.
 */
class BaseApplication : Application() {

    class AppResources(val context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences("citybus_prefs", Context.MODE_PRIVATE)

        fun getString(@StringRes id: Int): String = resources.getString(id)
    }

    companion object {
        lateinit var appResources: AppResources
        lateinit var resources: Resources
        lateinit var remoteConfig: FirebaseRemoteConfig

        @JvmStatic fun getAppContext(): Context = appResources.context
        @JvmStatic fun getContext(): Context = appResources.context
        @JvmStatic fun getResString(@StringRes id: Int): String = appResources.getString(id)
        @JvmStatic fun getResourceString(@StringRes id: Int): String = appResources.getString(id)
        fun getString(@StringRes id: Int): String = appResources.getString(id)

        // Held here: the preferences keep their listeners weakly.
        private val languageListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "previousLanguage") localize()
        }

        /** Points [resources] at the stored language, as MasterActivity does for each screen. */
        private fun localize() {
            // Kotlin reads LocaleContextWrapper.Companion as the nested class, not Java's static
            // field; the helper holds no state.
            resources = LocaleContextWrapper.Companion(null).wrap(appResources.context, Locale(CommonUtils.getLanguageCode())).resources
        }
    }

    override fun onCreate() {
        super.onCreate()
        appResources = AppResources(this)
        localize()
        appResources.preferences.registerOnSharedPreferenceChangeListener(languageListener)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        Places.initialize(this, getString(R.string.directions_key))
    }
}
