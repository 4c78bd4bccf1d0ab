/*
 * ActionBar and ProgressBar extensions. The title one delegates to setActionBarTitle, so it also
 * shows Up. The progress one tints only the indeterminate drawable, using the color resource.
 */
package utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import ui.setActionBarTitle

fun ActionBar.setTitleText(title: String) = setActionBarTitle(this, title)

fun ProgressBar.setProgressColor(context: Context, @ColorRes colorId: Int) {
    indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
}
