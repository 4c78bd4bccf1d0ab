/*
 * Returns the language row, showing the given language, followed by the graph configuration row.
 * Both rows share one action callback and carry their own destination, icon and title resources.
 */
package com.cyvavan.app.features.settings.api.impl

import com.autoserttacho.app.R
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.api.SettingsDataProvider
import com.cyvavan.app.features.settings.list.items.SettingsGraphConfigurationItem
import com.cyvavan.app.features.settings.list.items.SettingsLanguageItem
import com.cyvavan.app.features.settings.models.SettingsDestination

class SettingsDataProviderImpl : SettingsDataProvider {

    /**
     * Builds a new list on each call, so SettingsViewModel posts fresh rows after a language
     * change.
     */
    override fun items(language: Language, action: (SettingsDestination) -> Unit) = listOf(
        SettingsLanguageItem(action, SettingsDestination.LANGUAGE, R.drawable.ic_language, R.string.language, language),
        SettingsGraphConfigurationItem(action, SettingsDestination.GRAPH_CONFIGURATION, R.drawable.ic_graph_configuration, R.string.graph_configuration)
    )
}
