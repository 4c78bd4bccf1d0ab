/*
 * Delegation adapter that renders each DisplayableItem with whichever delegate accepts it, the
 * language one or the graph configuration one. Callers set items and notify the adapter
 * themselves.
 */
package com.cyvavan.app.features.settings.list

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.settings.list.delegates.SettingsGraphConfigurationDelegate
import com.cyvavan.app.features.settings.list.delegates.SettingsLanguageDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class SettingsAdapter : ListDelegationAdapter<List<DisplayableItem>>(SettingsLanguageDelegate(), SettingsGraphConfigurationDelegate())
