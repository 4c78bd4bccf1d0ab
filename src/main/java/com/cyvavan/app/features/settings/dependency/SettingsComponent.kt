/*
 * Activity-scoped graph for the settings screen. CoreComponent's provision methods, such as
 * preferences(), become bindings, and SettingsModule adds the rest. The activity is bound at
 * creation, so inject can fill its @Inject fields.
 */
package com.cyvavan.app.features.settings.dependency

import com.cyvavan.app.core.dependency.CoreComponent
import com.cyvavan.app.core.dependency.scopes.ActivityScope
import com.cyvavan.app.features.settings.SettingsActivity
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(modules = [SettingsModule::class], dependencies = [CoreComponent::class])
interface SettingsComponent {

    fun inject(activity: SettingsActivity)

    @Component.Factory
    interface Factory {

        fun create(core: CoreComponent, @BindsInstance activity: SettingsActivity): SettingsComponent
    }
}
