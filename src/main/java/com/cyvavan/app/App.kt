/*
 * Application that builds the app-wide object graph. onCreate stores itself in the companion,
 * wraps a CoreComponent in the AppComponent and applies the saved language. Storage and the
 * backend component are built lazily on first use. Screens reach all of it through App.instance,
 * and the dependency accessors return the lazy storage, the network component or the app itself.
 */
package com.cyvavan.app

import android.app.Application
import android.content.Context
import android.content.Intent
import com.autoserttacho.app.R
import com.cyvavan.app.core.dependency.AppComponent
import com.cyvavan.app.core.dependency.CoreComponent
import com.cyvavan.app.core.dependency.NetworkComponent
import com.cyvavan.app.features.language.api.impl.LanguageProviderImpl
import com.cyvavan.app.features.settings.SettingsActivity
import storage.Storage

class App : Application() {

    lateinit var appComponent: AppComponent

    private val storage by lazy { Storage(this) }

    /**
     * Built on first use, so an "api_url" preference stored before that points the app at another
     * backend.
     */
    val networkComponent by lazy {
        NetworkComponent(storage.preferences().getString(API_URL, getString(R.string.api_url)))
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the next two lines because LanguageProviderImpl.applyLocale reads
        // App.instance; without it the lateinit would throw.
        instance = this
        appComponent = AppComponent(CoreComponent(this))
        appComponent.coreComponent.run { LanguageProviderImpl(languageCodes(), preferences()).applyLocale() }
    }

    fun storage() = storage

    fun networkDependency() = networkComponent

    /**
     * Returns the same NetworkComponent as networkDependency.
     */
    fun accountDependency() = networkComponent

    fun storageDependency() = storage

    fun navigationDependency() = this

    /**
     * The start screen, as a new task in place of the current one.
     */
    fun startClassIntentCreator(): (Context) -> Intent = {
        Intent(it, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    companion object {
        const val API_URL = "api_url"

        /**
         * Assigned only in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        fun instance() = instance

        fun dependencies() = instance
    }
}
