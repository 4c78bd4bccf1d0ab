/*
 * Builds the subscription screen's graph from two dependencies. The API component supplies
 * SubscriptionApi for SubscriptionViewModel, and CoreComponent supplies the rest. The activity is
 * bound at creation, and inject fills its @Inject members.
 */
package com.cyvavan.app.features.subscriptions.dependency

import com.cyvavan.app.core.dependency.CoreComponent
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import com.cyvavan.app.features.subscriptions.api.dependency.SubscriptionApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [SubscriptionApiComponent::class, CoreComponent::class])
interface SubscriptionComponent {

    fun inject(activity: SubscriptionActivity)

    @Component.Factory
    interface Factory {

        fun create(api: SubscriptionApiComponent, core: CoreComponent, @BindsInstance activity: SubscriptionActivity): SubscriptionComponent
    }
}
