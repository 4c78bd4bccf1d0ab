/*
 * Targets a settings row can open, passed to its click action.
 */
package com.cyvavan.app.features.settings.models

enum class SettingsDestination {
    LANGUAGE, GRAPH_CONFIGURATION
}
