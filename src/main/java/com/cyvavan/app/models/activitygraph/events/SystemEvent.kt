/*
 * Event data: a time with a nested single-text description, compared by value.
 */
package com.cyvavan.app.models.activitygraph.events

/**
 * timestamp is in seconds.
 */
data class SystemEvent(val timestamp: Long, val description: Description) {

    data class Description(val minor: String)
}
