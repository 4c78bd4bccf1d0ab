/*
 * Holds the settings rows and the navigation signal. Rows are rebuilt from SettingsDataProvider
 * with the current language at creation and after each language change. A row's action posts a
 * one-shot destination.
 */
package com.cyvavan.app.features.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.api.SettingsDataProvider
import com.cyvavan.app.features.settings.models.SettingsDestination

class SettingsViewModel(
    private val settingsDataProvider: SettingsDataProvider,
    val languageProvider: LanguageProvider
) : ViewModel() {

    val items = MutableLiveData<List<DisplayableItem>>()

    val destination = MutableLiveData<Event<SettingsDestination>>()

    init {
        postItems()
    }

    fun selectLanguage(language: Language) {
        languageProvider.select(language)
        postItems()
    }

    private fun postItems() {
        // Uses setValue, so this must run on the main thread; the lambda wraps each destination in
        // a fresh Event.
        items.value = settingsDataProvider.items(languageProvider.current()) { destination.value = Event(it) }
    }

    class Factory(
        private val settingsDataProvider: SettingsDataProvider,
        private val languageProvider: LanguageProvider
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds a SettingsViewModel; the unchecked cast means the
         * type is not checked here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = SettingsViewModel(settingsDataProvider, languageProvider) as T
    }
}
