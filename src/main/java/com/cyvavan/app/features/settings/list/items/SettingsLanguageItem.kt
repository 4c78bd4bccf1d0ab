/*
 * Row data like the graph configuration item, plus the language currently selected for display.
 */
package com.cyvavan.app.features.settings.list.items

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.models.SettingsDestination

class SettingsLanguageItem(val action: ((SettingsDestination) -> Unit)?, val settingsDestination: SettingsDestination, val iconId: Int, val titleId: Int, val language: Language) : DisplayableItem
