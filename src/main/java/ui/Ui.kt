/*
 * Small UI helpers: one sets an ActionBar title with Up shown, the other shows a Toast for a given
 * Toast length constant.
 */
package ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.ActionBar

/**
 * Sets the screen's title and shows Up.
 */
fun setActionBarTitle(actionBar: ActionBar, title: String) {
    actionBar.title = title
    actionBar.setDisplayHomeAsUpEnabled(true)
}

fun showMessage(context: Context, message: String, duration: Int) = Toast.makeText(context, message, duration).show()
