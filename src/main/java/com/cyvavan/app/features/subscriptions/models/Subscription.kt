/*
 * Parcelable plan data, plus lookups from its raw type and billing strings to display strings.
 */
package com.cyvavan.app.features.subscriptions.models

import android.os.Parcelable
import com.autoserttacho.app.R
import kotlinx.android.parcel.Parcelize

/**
 * A plan as the backend gives it: its kind, its billing interval, and expiresAt in seconds, null
 * for a trial that has not started.
 */
@Parcelize
data class Subscription(
    val type: String?,
    val billedEvery: String?,
    val expiresAt: Long?
) : Parcelable

/**
 * Matches exact strings only; a null or unknown type gives null.
 */
fun Subscription.getNameId(): Int? = when (type) {
    "trial" -> R.string.trial
    "standard" -> R.string.standard
    "premium" -> R.string.premium
    else -> null
}

/**
 * Likewise, only "month" and "year" map; anything else, null included, gives null.
 */
fun Subscription.getBilledEveryId(): Int? = when (billedEvery) {
    "month" -> R.string.billed_monthly
    "year" -> R.string.billed_yearly
    else -> null
}
