/*
 * Shows a screen that lists account-deletion items in a RecyclerView, with a progress bar while
 * loading. On creation it sets the layout, builds a two-level Dagger graph that fills the view
 * model, adapter and decoration fields, then sets up the views and subscribes to three view-model
 * streams. State changes switch between progress bar and list and pass items to the adapter. Event
 * streams either start an email intent or run the account deletion using app-wide dependencies.
 */
package com.cyvavan.app.features.deleteaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.setVisible
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.deleteaccount.api.dependency.DaggerDeleteAccountApiComponent
import com.cyvavan.app.features.deleteaccount.dependency.DaggerDeleteAccountComponent
import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter
import javax.inject.Inject
import utils.EmailIntents
import utils.setTitleText
import account.AccountDeleter

class DeleteAccountActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModel: DeleteAccountViewModel
    @Inject
    internal lateinit var adapter: DeleteAccountAdapter
    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    companion object {
        /**
         * Starts this screen with an explicit intent that carries no extras.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_progress)
        // Must run before setupUi and setupObservers, because both read the lateinit fields, which
        // throw if read before injection.
        injectDependencies()
        setupUi()
        setupObservers()
    }

    private fun injectDependencies() {
        // The API component is built first from the app's network and account dependencies, then
        // passed to the screen component, which injects this activity's fields.
        DaggerDeleteAccountApiComponent.factory()
            .create(
                networkDependency = App.dependencies().networkDependency(),
                accountDependency = App.dependencies().accountDependency().settingsOperations()
            )
            .let { apiComponent ->
                DaggerDeleteAccountComponent.factory()
                    .create(
                        api = apiComponent,
                        activity = this
                    ).inject(this)
            }
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.delete_account))

        findViewById<CoordinatorLayout>(R.id.container).setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        findViewById<RecyclerView>(R.id.recyclerView).run {
            // The qualified this picks the injected adapter, not the RecyclerView's own adapter
            // property that run would otherwise resolve.
            adapter = this@DeleteAccountActivity.adapter
            addItemDecoration(itemDecorationManager)
        }
    }

    private fun setupObservers() {
    viewModel.state.observe(this, { state->
        when(state){
            is DeleteAccountViewModel.State.Loading -> renderLoading()
            is DeleteAccountViewModel.State.Data -> renderData(state)
        }
    })
        viewModel.emailAction.observe(this) {
            // A null event or null content is ignored; otherwise the content is used as the email
            // address.
            it?.contentIfNotHandled?.let { emailAction(it) }
        }
        viewModel.deleteAction.observe(this) {
            // The content value itself is unused; any non-null content starts the deletion.
            if (it?.contentIfNotHandled != null) {
                deleteAction()
            }
        }
    }

    private fun renderData(state: DeleteAccountViewModel.State.Data) {
        findViewById<ProgressBar>(R.id.progressBar).setVisible(false)
        findViewById<RecyclerView>(R.id.recyclerView).setVisible(true)
        adapter.setItems(state.items)
        // A snackbar is shown only when the event yields content with a non-null message; the
        // items are set either way.
        state.failure?.let { failureEvent ->
            failureEvent.contentIfNotHandled?.message?.let { message ->
                findViewById<CoordinatorLayout>(R.id.container).snack(message)
            }
        }
    }

    private fun renderLoading() {
        findViewById<ProgressBar>(R.id.progressBar).setVisible(true)
        findViewById<RecyclerView>(R.id.recyclerView).setVisible(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the home button finishes the screen, but every item is reported as handled by
            // returning true.
            android.R.id.home -> finish()
        }
        return true
    }

    private fun emailAction(email: String) {
        // If no intent is returned, nothing is started.
        EmailIntents.createEmailIntent(this, email)?.let { startActivity(it) }
    }

    private fun deleteAction() {
        AccountDeleter.delete(
            this,
            App.dependencies().accountDependency().settingsOperations(),
            App.dependencies().storageDependency().purger(),
            App.dependencies().navigationDependency().startClassIntentCreator()
        )
    }
}
