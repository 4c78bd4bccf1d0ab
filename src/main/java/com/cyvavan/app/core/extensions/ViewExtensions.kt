/*
 * View helpers for showing or hiding a view and for showing long snackbars, the error one on a red
 * background.
 */
package com.cyvavan.app.core.extensions

import android.view.View
import androidx.core.content.ContextCompat
import com.autoserttacho.app.R
import com.google.android.material.snackbar.Snackbar

fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.snack(message: String) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()

fun View.errorSnack(message: String) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).apply {
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.bright_red))
}.show()
