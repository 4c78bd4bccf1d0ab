/*
 * Fills an empty-board placeholder with a title, an image and an action text chosen by a type
 * string. "drivers" gets the driver-card texts and image, and "vehicles" gets the vehicle ones.
 */
package app.holders

import android.view.View
import com.autoserttacho.app.R
import kotlinx.android.synthetic.main.title_subtitle_image_item.view.*
import v2.ItemHolder

class TitleSubtitleImageHolder(private val type: String) : ItemHolder {

    override fun layoutRes() = R.layout.title_subtitle_image_item

    override fun bind(rootView: View) = with(rootView) {

        // Any other type sets nothing, leaving the layout's own texts and image in place.
        when (type) {
            "drivers" -> {
                emptyTitle.text = context.getString(R.string.empty_driver_board_text)
                emptyImage.setImageResource(R.drawable.card_attached)
                emptyAction.text = context.getString(R.string.download_driver_card)
            }
            "vehicles" -> {
                emptyTitle.text = context.getString(R.string.empty_vehicle_title)
                emptyImage.setImageResource(R.drawable.ic_vehicle)
                emptyAction.text = context.getString(R.string.empty_vehicle_subtitle)
            }
        }
    }

    override fun unbind() {
    }

}
