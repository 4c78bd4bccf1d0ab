/*
 * Builds the deletion graph. SettingsOperations comes from the API component, and Context and the
 * support email come from DeleteAccountModule. The activity is bound at creation, and inject then
 * fills the activity's @Inject members.
 */
package com.cyvavan.app.features.deleteaccount.dependency

import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import com.cyvavan.app.features.deleteaccount.api.dependency.DeleteAccountApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [DeleteAccountApiComponent::class], modules = [DeleteAccountModule::class])
interface DeleteAccountComponent {

    fun inject(activity: DeleteAccountActivity)

    @Component.Factory
    interface Factory {
        fun create(api: DeleteAccountApiComponent, @BindsInstance activity: DeleteAccountActivity): DeleteAccountComponent
    }
}
