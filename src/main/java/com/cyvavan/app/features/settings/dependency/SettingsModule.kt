/*
 * Dagger module for the settings screen. It builds SettingsViewModel.Factory from the settings
 * data provider and the language provider. The view model is then fetched through
 * ViewModelProviders bound to the activity, so the factory only runs when the activity has no
 * stored instance yet.
 */
package com.cyvavan.app.features.settings.dependency

import androidx.lifecycle.ViewModelProviders

import com.cyvavan.app.core.dependency.scopes.ActivityScope
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.api.impl.LanguageProviderImpl
import com.cyvavan.app.features.settings.SettingsActivity
import com.cyvavan.app.features.settings.SettingsViewModel
import com.cyvavan.app.features.settings.api.SettingsDataProvider
import com.cyvavan.app.features.settings.api.impl.SettingsDataProviderImpl
import com.cyvavan.app.features.settings.list.SettingsAdapter

import dagger.Module
import dagger.Provides

import storage.Preferences

@Module
class SettingsModule {

    @Provides
    @ActivityScope
    internal fun factory(settingsDataProvider: SettingsDataProvider, languageProvider: LanguageProvider) = SettingsViewModel.Factory(settingsDataProvider, languageProvider)

    @Provides
    @ActivityScope
    internal fun viewModel(activity: SettingsActivity, factory: SettingsViewModel.Factory) =
        ViewModelProviders.of(activity, factory).get(SettingsViewModel::class.java)

    @Provides
    @ActivityScope
    internal fun languageProvider(codes: List<@JvmSuppressWildcards String>, userPreferences: Preferences): LanguageProvider = LanguageProviderImpl(codes, userPreferences)

    @Provides
    @ActivityScope
    internal fun settingsAdapter() = SettingsAdapter()

    @Provides
    @ActivityScope
    internal fun settingsDataProvider(): SettingsDataProvider = SettingsDataProviderImpl()

}
