/*
 * Marker type for the rows held in SettingsAdapter's delegate-based list.
 */
package com.cyvavan.app.core.list

interface DisplayableItem
