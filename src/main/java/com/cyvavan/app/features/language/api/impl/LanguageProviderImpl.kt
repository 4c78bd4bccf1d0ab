/*
 * Maps language codes to display-name resources and keeps the chosen code under the "language"
 * preference. It pushes that code into the default Locale and the app's resource configuration.
 */
package com.cyvavan.app.features.language.api.impl

import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.models.Language
import java.util.Locale
import storage.Preferences

class LanguageProviderImpl(private val codes: List<String>, private val userPreferences: Preferences) : LanguageProvider {

    /**
     * getValue throws for a code missing from this map, so every entry of codes needs a name here.
     */
    private val names = mapOf("en" to R.string.english, "de" to R.string.deutsch, "fr" to R.string.francais, "pl" to R.string.polski)

    override fun languages() = codes.map(::language)

    // With none stored: the device's language if among the codes, else the first.
    override fun current() = language(userPreferences.getString("language", Locale.getDefault().language.takeIf { it in codes } ?: codes[0]))

    override fun select(language: Language) {
        userPreferences.putString("language", language.code)
        applyLocale()
    }

    fun applyLocale() = App.instance.resources.run {
        // Sets the JVM default too, so later Locale.getDefault() callers, such as DateFormatter's
        // patterns, follow the choice.
        Locale.setDefault(Locale(current().code))
        configuration.setLocale(Locale.getDefault())
        updateConfiguration(configuration, displayMetrics)
    }

    private fun language(code: String) = Language(code, names.getValue(code))
}
