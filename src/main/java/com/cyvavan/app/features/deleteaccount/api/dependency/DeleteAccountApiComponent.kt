/*
 * Dagger component whose two instances are bound by the caller. settingsOperations() hands back
 * the bound SettingsOperations, and DeleteAccountComponent depends on this component for that.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency

import account.SettingsOperations
import com.cyvavan.app.core.dependency.NetworkComponent
import dagger.BindsInstance
import dagger.Component

@Component
interface DeleteAccountApiComponent {

    fun settingsOperations(): SettingsOperations

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance networkDependency: NetworkComponent,
            @BindsInstance accountDependency: SettingsOperations
        ): DeleteAccountApiComponent
    }
}
