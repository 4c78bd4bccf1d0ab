/*
 * Exposes a SubscriptionApi built from the Retrofit that NetworkComponent.retrofit() supplies.
 * build() throws if networkComponent was not set, while the stateless module may be left out for
 * Dagger to create.
 */
package com.cyvavan.app.features.subscriptions.api.dependency

import com.cyvavan.app.core.dependency.NetworkComponent
import com.cyvavan.app.features.subscriptions.api.SubscriptionApi
import dagger.Component

@Component(dependencies = [NetworkComponent::class], modules = [SubscriptionApiModule::class])
interface SubscriptionApiComponent {

    fun subscriptionApi(): SubscriptionApi

    @Component.Builder
    interface Builder {

        fun networkComponent(c: NetworkComponent): Builder

        fun subscriptionApiModule(m: SubscriptionApiModule): Builder

        fun build(): SubscriptionApiComponent
    }
}
