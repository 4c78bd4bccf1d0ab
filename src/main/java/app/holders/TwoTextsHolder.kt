/*
 * Shows one required string resource and an optional second one, hiding the second line's view
 * when its resource id is null.
 */
package app.holders

import android.view.View
import androidx.annotation.StringRes
import com.autoserttacho.app.R
import kotlinx.android.synthetic.main.holder_two_simple_texts.view.*
import v2.ItemHolder

class TwoTextsHolder(
    @StringRes private val firstString: Int,
    @StringRes private val secondString: Int?
) : ItemHolder {

    override fun layoutRes() = R.layout.holder_two_simple_texts

    override fun bind(rootView: View) {
        with(rootView) {
            twoTextsFirst.text = context.getString(firstString)
            // Both branches set visibility, so the result does not depend on the state the view
            // was in before this bind.
            secondString?.let {
                tv_second_black_line.text = context.getString(it)
                tv_second_black_line.visibility = View.VISIBLE
            } ?: run {
                tv_second_black_line.visibility = View.GONE
            }
        }
    }

    override fun unbind() {
    }
}
