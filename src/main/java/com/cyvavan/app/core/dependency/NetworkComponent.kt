/*
 * Builds one Retrofit instance for baseUrl with Gson conversion; App creates it lazily with the
 * stored or default URL.
 */
package com.cyvavan.app.core.dependency

import account.SettingsOperations
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend at baseUrl.
 */
class NetworkComponent(baseUrl: String) {

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun retrofit(): Retrofit = retrofit

    /**
     * Creates a new service proxy on every call.
     */
    fun settingsOperations(): SettingsOperations = retrofit.create(SettingsOperations::class.java)
}
