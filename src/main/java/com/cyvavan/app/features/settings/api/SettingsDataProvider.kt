/*
 * Builds the settings rows for a language; each row calls action with its destination.
 */
package com.cyvavan.app.features.settings.api

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.models.SettingsDestination

interface SettingsDataProvider {

    fun items(language: Language, action: (SettingsDestination) -> Unit): List<DisplayableItem>
}
