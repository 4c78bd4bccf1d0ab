/*
 * Exposes the app's preferences and its language code list as plain provision methods, which
 * Dagger components declaring this class as a dependency can use.
 */
package com.cyvavan.app.core.dependency

import com.autoserttacho.app.R
import com.cyvavan.app.App
import storage.Preferences

/**
 * What the screens' components take from the app.
 */
class CoreComponent(private val app: App) {

    fun preferences(): Preferences = app.storage().preferences()

    fun languageCodes(): List<String> = app.resources.getStringArray(R.array.language_codes).toList()
}
