/*
 * Fills a subscription card with a current-or-next title, the plan type, the billing interval, an
 * expiry line and an optional edit button. Which parts show depends on isExpired and showEdit, and
 * on whether the Subscription yields a name resource, a billing resource and an expiry time.
 */
package app.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.autoserttacho.app.R
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.models.getBilledEveryId
import com.cyvavan.app.features.subscriptions.models.getNameId
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.holder_subscription_info.view.*
import v2.ItemHolder
import zb.DateFormatter

class SubscriptionInfoHolder(
    private val subscription: Subscription,
    private val isCurrent: Boolean,
    private val isExpired: Boolean,
    private val showEdit: Boolean
) : ItemHolder {

    /**
     * This listener is read during bind, so assign it before binding. A later assignment reaches
     * the button only on the next bind.
     */
    var editClickListener: View.OnClickListener = View.OnClickListener { }

    override fun layoutRes() = R.layout.holder_subscription_info

    override fun bind(rootView: View) = with(rootView) {
        subscriptionTitle.text = if (isCurrent) {
            context.getString(R.string.current_subscription_plan)
        } else {
            context.getString(R.string.next_subscription)
        }

        // A null name resource hides the type row, and an active plan shows whatever name it has.
        subscription.getNameId()?.let {
            if (isExpired) {
                // An expired plan only shows its type when it was a trial
                if (it == R.string.trial) {
                    rootView.subscription_info_type.text = context.getString(it)
                    rootView.subscription_info_type.visibility = View.VISIBLE
                } else {
                    rootView.subscription_info_type.visibility = View.GONE
                }
            } else {
                subscription_info_type.text = context.getString(it)
                subscription_info_type.visibility = View.VISIBLE
            }
        } ?: run {
            rootView.subscription_info_type.visibility = View.GONE
        }

        subscription_info_interval.visibility = if (subscription.getBilledEveryId() != null) View.VISIBLE else View.GONE
        subscription.getBilledEveryId()?.let {
            subscription_info_interval.text = context.getString(it)
        }

        // expiresAt is taken as epoch seconds and turned into milliseconds. Expired plans get a
        // red "has expired" line and active ones a grey "active till" line. Without expiresAt, the
        // expiry text and colour are not touched.
        subscription.expiresAt?.let { expiryDate ->
            val date = TimeUnit.SECONDS.toMillis(expiryDate.toLong())
            if (isExpired) {
                rootView.subscriptionInfoExpires.setTextColor(ContextCompat.getColor(context, R.color.bright_red))
                rootView.subscriptionInfoExpires.text = context.getString(
                    R.string.subscription_has_expired,
                    DateFormatter.formatDate(date)
                )
            } else {
                rootView.subscriptionInfoExpires.setTextColor(ContextCompat.getColor(context, R.color.cool_grey))
                rootView.subscriptionInfoExpires.text = context.getString(
                    R.string.subscription_active_till,
                    DateFormatter.formatDate(date)
                )
            }
        }

        // Hiding the button also clears its listener, so a hidden button holds no reference to
        // editClickListener.
        with(subscriptionEditButton) {
            if (showEdit) {
                setOnClickListener(editClickListener)
                visibility = View.VISIBLE
            } else {
                setOnClickListener(null)
                visibility = View.GONE
            }
        }
    }

    override fun unbind() {
    }
}
