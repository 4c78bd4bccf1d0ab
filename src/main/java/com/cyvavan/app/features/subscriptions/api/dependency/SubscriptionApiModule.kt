/*
 * Creates the Retrofit proxy for SubscriptionApi; the binding is unscoped, so every request for it
 * gets a new one.
 */
package com.cyvavan.app.features.subscriptions.api.dependency

import com.cyvavan.app.features.subscriptions.api.SubscriptionApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class SubscriptionApiModule {

    @Provides
    fun api(retrofit: Retrofit): SubscriptionApi = retrofit.create(SubscriptionApi::class.java)
}
