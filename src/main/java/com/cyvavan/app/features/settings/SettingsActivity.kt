/*
 * After Dagger injection, shows the view model's rows in a RecyclerView. Each one-shot destination
 * opens a single-choice dialog. The language dialog goes through the view model, while the
 * time-zone dialog writes the "time_zone" preference directly.
 */
package com.cyvavan.app.features.settings

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.Observer
import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.settings.dependency.DaggerSettingsComponent
import com.cyvavan.app.features.settings.list.SettingsAdapter
import com.cyvavan.app.features.settings.models.SettingsDestination
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_list_progress.*
import storage.Preferences

class SettingsActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var adapter: SettingsAdapter

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the lines below, which read the lateinit viewModel and
        // adapter.
        DaggerSettingsComponent.factory().create(App.instance.appComponent.coreComponent, this).inject(this)
        setContentView(R.layout.activity_list_progress)
        recyclerView.adapter = adapter
        viewModel.items.observe(this, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        // The Event keeps a destination that was already handled from reopening when LiveData
        // redelivers its last value to a new observer.
        viewModel.destination.observe(this, Observer { it.contentIfNotHandled?.let(::open) })
    }

    private fun open(destination: SettingsDestination) {
        // Every other destination, graph configuration included, opens the time-zone choice.
        if (destination == SettingsDestination.LANGUAGE) {
            val languages = viewModel.languageProvider.languages()
            choose(languages.map { getString(it.nameId) }, languages.indexOf(viewModel.languageProvider.current())) { viewModel.selectLanguage(languages[it]) }
        } else {
            // The device's own time zone is stored as "".
            val ids = listOf("") + TimeZone.getAvailableIDs()
            // The labels line up with ids, with the device label standing for "" at 0. A stored ""
            // checks row 0, while a stored ID that is not found gives -1, so no row is checked.
            choose(listOf(getString(R.string.device_time_zone)) + ids.drop(1), ids.indexOf(preferences.getString("time_zone", ""))) { preferences.putString("time_zone", ids[it]) }
        }
    }

    private fun choose(names: List<String>, checked: Int, onChoice: (Int) -> Unit) {
        AlertDialog.Builder(this).setSingleChoiceItems(names.toTypedArray(), checked) { dialog, which ->
            onChoice(which)
            dialog.dismiss()
        }.show()
    }
}
