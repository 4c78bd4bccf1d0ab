/*
 * Screen that lists subscriptions and lets the user refresh them. onCreate inflates the layout and
 * then injects dependencies through two Dagger components. It hands the current subscription from
 * the intent to the view model and wires the list and the refresh gesture. Finally it observes the
 * view model's state LiveData to switch between progress, list and error. Injection must happen
 * before any use of viewModel or the adapter, since reading an unset lateinit property throws.
 */
package com.cyvavan.app.features.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.errorSnack
import com.cyvavan.app.features.subscriptions.SubscriptionViewModel.State
import com.cyvavan.app.features.subscriptions.api.dependency.DaggerSubscriptionApiComponent
import com.cyvavan.app.features.subscriptions.api.dependency.SubscriptionApiModule
import com.cyvavan.app.features.subscriptions.dependency.DaggerSubscriptionComponent
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_subscription.*

import ui.setActionBarTitle
import ui.showMessage

import utils.setProgressColor

class SubscriptionActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: SubscriptionViewModel
    @Inject
    lateinit var subscriptionListAdapter: SubscriptionListAdapter

    private fun injectDependencies() {
        // The API component is built first on top of the app's network component. The subscription
        // component then depends on it, the core component and this activity.
        val subscriptionApiComponent = DaggerSubscriptionApiComponent.builder()
            .networkComponent(App.instance.networkComponent)
            .subscriptionApiModule(SubscriptionApiModule())
            .build()

        DaggerSubscriptionComponent.factory()
            .create(subscriptionApiComponent, App.instance.appComponent.coreComponent, this)
            .inject(this)
    }

    /**
     * A failure always closes the screen. If the failure has no message, it closes without any
     * toast.
     */
    private fun renderErrorState(error: State.Error) {
        error.failure.message?.let { showMessage(this, it, Toast.LENGTH_SHORT) }
        finish()
    }

    private fun renderLoadingState() {
        // Loading hides the list and stops any swipe spinner so only the progress bar shows.
        subscriptions_list_view.visibility = SwipeRefreshLayout.GONE
        subscriptions_list_view.isRefreshing = false
        progressBar.visibility = ProgressBar.VISIBLE
    }
    /**
     * Success reverses the loading layout and hands the items to the adapter.
     */
    private fun renderSuccessState(success: State.Success) {
        subscriptions_list_view.visibility = SwipeRefreshLayout.VISIBLE
        subscriptions_list_view.isRefreshing = false
        progressBar.visibility = ProgressBar.GONE

        subscriptionListAdapter.submitList(success.items)
    }

    private fun setupRecyclerView() {
        subscriptions_recycler_view.layoutManager = LinearLayoutManager(this)
        subscriptions_recycler_view.adapter = subscriptionListAdapter
    }

    private fun showSubscriptionSnackbar() {
        subscription_container.errorSnack(
            getString(R.string.upload_your_driver_card_data_to_start_trial)
        )
    }

    /**
     * With no bundle, the safe call yields null, so the view model receives null as the current
     * subscription.
     */
    private fun updateSubscriptionsFrom(bundle: Bundle? = null) {
        viewModel.updateSubscription(bundle?.getParcelable(CURRENT_SUBSCRIPTION_EXTRA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscription)

        supportActionBar?.let { setActionBarTitle(it, getString(R.string.payments)) }

        // This must precede the update below, which touches the injected viewModel.
        injectDependencies()

        // If updateSubscription itself throws, the catch calls it a second time with null.
        try {
            updateSubscriptionsFrom(intent.getBundleExtra(SUBSCRIPTION_EXTRA_BUNDLE))
        } catch (th: Throwable) {
            // swallow exception and use the default empty extra subscription
            updateSubscriptionsFrom()
        }

        progressBar.setProgressColor(this, R.color.colorPrimary)

        setupRecyclerView()
        subscriptions_list_view.setOnRefreshListener {
            viewModel.refreshSubscriptions()
        }

        // Using this activity as lifecycle owner delivers states only while it is started, and the
        // observer is dropped on destroy.
        viewModel.getState().observe(this, Observer { state ->
            when (state) {
                is State.Loading -> renderLoadingState()
                is State.Success -> renderSuccessState(state)
                is State.Error -> renderErrorState(state)
            }
        })

        // The snackbar appears only when both the wrapper and its getContentIfNotHandled value are
        // non-null. The content itself is never used.
        viewModel.getSubscriptionCantBeChangedState().observe(this, Observer {
            if (it != null && it.getContentIfNotHandled() != null) {
                showSubscriptionSnackbar()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button just finishes this activity instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val SUBSCRIPTION_EXTRA_BUNDLE = "subscription_extra_bundle"
        private const val CURRENT_SUBSCRIPTION_EXTRA = "current_subscription"

        /**
         * No extras are added here, so getBundleExtra returns null and the view model starts with
         * a null current subscription.
         */
        fun open(context: Context) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
