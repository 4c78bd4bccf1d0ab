/*
 * Shows one SystemEvent as a violation row: the minor field of its description, its timestamp in
 * the given time zone, the most-serious background and a hidden comment icon.
 */
package app.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.autoserttacho.app.R
import com.cyvavan.app.models.activitygraph.events.SystemEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.violations_item.view.*
import v2.ItemHolder
import zb.DateFormatter

class ViolationItemHolder(
    private val event: SystemEvent,
    private val timeZone: String
) : ItemHolder {

    override fun layoutRes() = R.layout.violations_item

    override fun bind(rootView: View) = with(rootView) {
        mostSeriousBackground.background = ContextCompat.getDrawable(context, R.drawable.most_serious_violation)
        violationDescriptionText.text = event.description.minor
        // The event timestamp is in seconds and is converted to milliseconds before formatting.
        violationTimeText.text = DateFormatter.formatDateTime(TimeUnit.SECONDS.toMillis(event.timestamp), timeZone)
        icComment.visibility = View.GONE
    }

    override fun unbind() {
    }
}
