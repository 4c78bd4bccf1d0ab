/*
 * Row contract used by ItemHolderAdapter, which calls unbind when the row's view is recycled.
 */
package v2

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A list row: the caller inflates layoutRes() and hands the view to bind.
 */
interface ItemHolder {

    @LayoutRes
    fun layoutRes(): Int

    fun bind(rootView: View)

    fun unbind()
}
