/*
 * Retrofit interface for GET subscriptions, read through Gson into Plans: a current plan and an
 * optional next one.
 */
package com.cyvavan.app.features.subscriptions.api

import com.cyvavan.app.features.subscriptions.models.Subscription
import retrofit2.Call
import retrofit2.http.GET

interface SubscriptionApi {

    @GET("subscriptions")
    fun subscriptions(): Call<Plans>

    class Plans(val current: Subscription, val next: Subscription?)
}
