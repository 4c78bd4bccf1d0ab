/*
 * Supplies the activity as Context and reads the support address from resources. The String
 * binding is unqualified, so any String requested in this graph gets it.
 */
package com.cyvavan.app.features.deleteaccount.dependency

import android.content.Context
import com.autoserttacho.app.R
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import dagger.Module
import dagger.Provides

@Module
object DeleteAccountModule {

    @Provides
    fun context(activity: DeleteAccountActivity): Context = activity

    @Provides
    fun supportEmail(context: Context): String = context.getString(R.string.support_email)
}
