/*
 * Drives the account deletion list. It exposes a fixed three-row list through state and turns the
 * support row's click into a one-shot email event. The delete row's click sends a DELETE request.
 * Its outcome returns either as a one-shot deleteAction or as the list again with a one-shot
 * failure.
 */
package com.cyvavan.app.features.deleteaccount

import account.SettingsOperations
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.holders.TwoTextsHolder
import com.autoserttacho.app.R
import com.cyvavan.app.core.Event
import com.cyvavan.app.features.deleteaccount.list.ActionHolder
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import v2.ItemHolder

class DeleteAccountViewModel @Inject constructor(
    private val settingsOperations: SettingsOperations,
    supportEmail: String
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Data(val items: List<ItemHolder>, val failure: Event<Throwable>?) : State()
    }

    /**
     * The click lambdas read email and call delete only when clicked, after construction, so email
     * being declared further down does not matter.
     */
    private val items = listOf(
        TwoTextsHolder(R.string.delete_account_explanation, null),
        ActionHolder(R.string.write_to_support) { email.value = Event(supportEmail) },
        ActionHolder(R.string.delete_account) { delete() }
    )
    private val data = MutableLiveData<State>(State.Data(items, null))
    private val email = MutableLiveData<Event<String>>()
    private val deleted = MutableLiveData<Event<Unit>>()

    val state: LiveData<State> = data
    val emailAction: LiveData<Event<String>> = email
    val deleteAction: LiveData<Event<Unit>> = deleted

    private fun delete() {
        data.value = State.Loading
        // Callbacks may come off the main thread.
        settingsOperations.deleteAccount().enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Non-2xx answers go through onFailure as an HttpException, so both kinds of
                // failure restore the list. On success, data is left at Loading.
                if (response.isSuccessful) deleted.postValue(Event(Unit)) else onFailure(call, HttpException(response))
            }

            override fun onFailure(call: Call<Void>, t: Throwable) = data.postValue(State.Data(items, Event(t)))
        })
    }
}
