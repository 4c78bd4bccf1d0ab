/*
 * Loads the plans from SubscriptionApi and publishes Loading, then either Success with info rows
 * or Error. A subscription passed to updateSubscription replaces the backend's current plan in the
 * first row. Each row's edit click emits a one-shot event.
 */
package com.cyvavan.app.features.subscriptions

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.holders.SubscriptionInfoHolder
import com.cyvavan.app.core.Event
import com.cyvavan.app.features.subscriptions.api.SubscriptionApi
import com.cyvavan.app.features.subscriptions.api.SubscriptionApi.Plans
import com.cyvavan.app.features.subscriptions.models.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import v2.ItemHolder

/** Posts: Retrofit may call back off the main thread. */
class SubscriptionViewModel @Inject constructor(private val api: SubscriptionApi) : ViewModel() {

    private val state = MutableLiveData<State>()
    private val edits = MutableLiveData<Event<Unit>>()
    /**
     * Stays set across refreshes until updateSubscription replaces it; null means the backend's
     * current plan is used.
     */
    private var current: Subscription? = null

    fun getState(): LiveData<State> = state

    fun getSubscriptionCantBeChangedState(): LiveData<Event<Unit>> = edits

    fun updateSubscription(subscription: Subscription?) {
        current = subscription
        refreshSubscriptions()
    }

    fun refreshSubscriptions() {
        state.value = State.Loading
        api.subscriptions().enqueue(object : Callback<Plans> {

            override fun onResponse(call: Call<Plans>, response: Response<Plans>) {
                // A missing body, including one from a non-2xx reply, is reported as an
                // HttpException through onFailure.
                val plans = response.body() ?: return onFailure(call, HttpException(response))
                // Gives one or two rows: the current row first, then the next plan's row only when
                // next is non-null.
                state.postValue(State.Success(listOfNotNull(holder(current ?: plans.current, true), plans.next?.let { holder(it, false) })))
            }

            override fun onFailure(call: Call<Plans>, t: Throwable) = state.postValue(State.Error(t))
        })
    }

    /**
     * A plan counts as expired when expiresAt, converted from seconds, lies before now: expiresAt
     * 100 gives 100000 ms, long past. A null expiresAt counts as not expired. The last flag is
     * true only for the current row without an expiresAt.
     */
    private fun holder(plan: Subscription, isCurrent: Boolean) = SubscriptionInfoHolder(
        plan, isCurrent, plan.expiresAt?.let { TimeUnit.SECONDS.toMillis(it) < System.currentTimeMillis() } == true, isCurrent && plan.expiresAt == null
    ).apply { editClickListener = View.OnClickListener { edits.value = Event(Unit) } }

    sealed class State {

        object Loading : State()
        class Success(val items: List<ItemHolder>) : State()
        class Error(val failure: Throwable) : State()
    }
}
