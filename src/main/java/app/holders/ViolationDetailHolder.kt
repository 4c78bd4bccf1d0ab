/*
 * Fills one violation row with its time, title, subtitle and a severity badge, and passes taps on
 * the row container to clickListener. The violation may be null: then the time is formatted from
 * timestamp 0, the texts are blank and the badge shows as minor.
 */
package app.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.autoserttacho.app.R
import com.cyvavan.app.App
import kotlinx.android.synthetic.main.holder_violation_detail_private.view.*
import rb.Violation
import v2.ItemHolder
import zb.DateFormatter

class ViolationDetailHolder(
    private val violation: Violation?
) : ItemHolder {

    /**
     * This listener is read during bind, so it must be set before binding for the row to use it.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { }

    override fun layoutRes() = R.layout.holder_violation_detail_private

    override fun bind(rootView: View) {
        with(rootView) {

            // The time zone comes from stored preferences at bind time, not from the violation.
            violationDetailTime.text = DateFormatter.formatTime(
                violation?.timestamp ?: 0L,
                App.instance().storage().preferences().getString("time_zone", "")
            )
            violationDetailTitle.text = violation?.title ?: ""

            violationDetailSubtitle.text = violation?.subtitle ?: ""

            // A null severity counts as "minor". A severity string that matches no branch leaves
            // the badge text and background unchanged.
            when (violation?.severity ?: "minor") {
                "most-serious" -> {
                    violationDetailSeverity.text = context.getString(R.string.most_serious)
                    // Each severity pairs its label with its own background drawable, from dark
                    // red for most serious to blue for minor.
                    violationDetailSeverity.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.dark_red_rectangle
                    )
                }
                "very-serious" -> {
                    violationDetailSeverity.text = context.getString(R.string.very_serious)
                    violationDetailSeverity.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.pumpkin_rectangle
                    )
                }
                "serious" -> {
                    violationDetailSeverity.text = context.getString(R.string.serious)
                    violationDetailSeverity.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.orange_rectangle
                    )
                }
                "minor" -> {
                    violationDetailSeverity.text = context.getString(R.string.minor)
                    violationDetailSeverity.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.blue_rectangle
                    )
                }
            }

            violationDetailContainer.setOnClickListener(clickListener)
        }
    }

    override fun unbind() {
    }

}
