package com.lannedor.citybus.common.baseClass

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.StringRes
import com.google.android.libraries.places.api.Places
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lannedor.citybus.R

/**
 * The application: holds the context, resources and preferences for static callers.
 */
class BaseApplication : Application() {

    class AppResources(val context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences("citybus_prefs", Context.MODE_PRIVATE)

        fun getString(@StringRes id: Int): String = context.getString(id)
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
    }

    override fun onCreate() {
        super.onCreate()
        appResources = AppResources(this)
        Companion.resources = getResources()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        Places.initialize(this, getString(R.string.directions_key))
    }
}
