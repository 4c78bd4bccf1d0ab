/*
 * Adapter delegate for the language row of the settings list. It has the same create, bind and
 * click flow as the other settings rows. It also shows a subtitle with the name of the language
 * the item carries. The click listener is attached once and invokes the action and destination
 * stored by the latest bind.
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
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.list.items.SettingsLanguageItem
import com.cyvavan.app.features.settings.models.SettingsDestination

class SettingsLanguageDelegate : AbsListItemAdapterDelegate<SettingsLanguageItem, DisplayableItem, SettingsLanguageDelegate.ViewHolder>() {
    override fun isForViewType(item: DisplayableItem, items: MutableList<DisplayableItem>, position: Int): Boolean {
        return item is SettingsLanguageItem
    }

    /**
     * The whole row is rebound on every call, with or without payloads.
     */
    override fun onBindViewHolder(item: SettingsLanguageItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // This uses the generic settings row layout, which must contain the subtitle view looked
        // up below. Otherwise findViewById returns null and the bind fails.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_settings, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : BindableHolder<SettingsLanguageItem>(itemView) {

        /**
         * Created once per holder. It reads action and destination when the click happens, so a
         * recycled row reacts for its current item. An unbound row ignores clicks.
         */
        private val containerLayout = itemView.findViewById<ConstraintLayout>(R.id.container).apply {
            setOnClickListener {
                settingsDestination?.let { action?.invoke(it) }
            }
        }
        private val iconImageView = itemView.findViewById<ImageView>(R.id.icon)
        private val titleTextView = itemView.findViewById<TextView>(R.id.title)
        private val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitle)

        /**
         * Set by bind. The click only fires when the destination is non-null.
         */
        private var action: ((SettingsDestination) -> Unit)? = null
        private var settingsDestination: SettingsDestination? = null

        override fun bind(item: SettingsLanguageItem) {
            action = item.action
            settingsDestination = item.settingsDestination
            iconImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconId))
            titleTextView.text = itemView.context.getString(item.titleId)
            // The subtitle comes from the nameId string resource of the item's language, not from
            // the title.
            subtitleTextView.text = itemView.context.getString(item.language.nameId)
        }
    }
}
