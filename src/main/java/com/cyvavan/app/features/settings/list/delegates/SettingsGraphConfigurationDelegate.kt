/*
 * Adapter delegate for SettingsGraphConfigurationItem rows in a list of mixed DisplayableItem
 * types. The host adapter calls isForViewType to pick this delegate, onCreateViewHolder to inflate
 * the row, and onBindViewHolder to fill it. Binding copies the item's action and destination into
 * the holder, and a click listener set once reads them back. A recycled holder therefore always
 * fires the action of the item it was bound to last.
 */
package com.cyvavan.app.features.settings.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.autoserttacho.app.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.cyvavan.app.core.list.BindableHolder
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.settings.list.items.SettingsGraphConfigurationItem
import com.cyvavan.app.features.settings.models.SettingsDestination

class SettingsGraphConfigurationDelegate : AbsListItemAdapterDelegate<SettingsGraphConfigurationItem, DisplayableItem, SettingsGraphConfigurationDelegate.ViewHolder>() {
    override fun isForViewType(item: DisplayableItem, items: MutableList<DisplayableItem>, position: Int): Boolean {
        return item is SettingsGraphConfigurationItem
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(item: SettingsGraphConfigurationItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // With attachToRoot false, the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_settings_graph_configuration, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BindableHolder<SettingsGraphConfigurationItem>(itemView) {

        /**
         * The listener is set once per holder and reads the mutable fields below at click time.
         * Before the first bind both fields are null, so a click does nothing.
         */
        private val containerLayout = itemView.findViewById<ConstraintLayout>(R.id.container).apply {
            setOnClickListener {
                settingsDestination?.let { action?.invoke(it) }
            }
        }
        private val iconImageView = itemView.findViewById<ImageView>(R.id.icon)
        private val titleTextView = itemView.findViewById<TextView>(R.id.title)

        /**
         * Both fields are overwritten on each bind. A click invokes the action only when the
         * destination is non-null.
         */
        private var action: ((SettingsDestination) -> Unit)? = null
        private var settingsDestination: SettingsDestination? = null

        override fun bind(item: SettingsGraphConfigurationItem) {
            action = item.action
            settingsDestination = item.settingsDestination
            // The drawable is resolved against the row's own context, so theme attributes in it
            // follow the hosting screen.
            iconImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconId))
            titleTextView.text = itemView.context.getString(item.titleId)
        }
    }
}
