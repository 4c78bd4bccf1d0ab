/*
 * Retrofit interface whose deleteAccount call sends DELETE to the relative path account.
 */
package account

import retrofit2.Call
import retrofit2.http.DELETE

/**
 * The account's operations on the app's backend.
 */
interface SettingsOperations {

    @DELETE("account")
    fun deleteAccount(): Call<Void>
}
