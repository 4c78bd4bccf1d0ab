/*
 * Shows the violations header, either with a total count or with a plain title, and passes taps on
 * the action icon to clickListener.
 */
package app.holders

import android.view.View
import com.autoserttacho.app.R
import kotlinx.android.synthetic.main.private_violation_header_holder.view.*
import v2.ItemHolder

class ViolationHeaderHolder(
    private val totalViolationCount: Int,
    private val showAmount: Boolean = true
) : ItemHolder {

    /**
     * This listener is read during bind, so set it before binding.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { }

    override fun layoutRes() = R.layout.private_violation_header_holder

    override fun bind(rootView: View) = with(rootView) {
        // When showAmount is false the count is not used.
        if (showAmount) {
            violationHeaderTitle.text = context.getString(R.string.x_violations_total, totalViolationCount)
        } else {
            violationHeaderTitle.text = context.getString(R.string.driver_violations)
        }
        headerActionIcon.setOnClickListener(clickListener)
    }

    override fun unbind() {
    }

}
