/*
 * A clickable text row on simple_list_item_1, whose root is a TextView, which lets bind cast it.
 * The next bind replaces the listener, so unbind does nothing.
 */
package com.cyvavan.app.features.deleteaccount.list

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import v2.ItemHolder

class ActionHolder(@StringRes private val textId: Int, private val onClick: () -> Unit) : ItemHolder {

    override fun layoutRes() = android.R.layout.simple_list_item_1

    override fun bind(rootView: View) = with(rootView as TextView) {
        setText(textId)
        setOnClickListener { onClick() }
    }

    override fun unbind() {
    }
}
