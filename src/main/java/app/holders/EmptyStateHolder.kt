/*
 * Shows a fixed empty-state placeholder whose layout is picked by LayoutType. bind and unbind do
 * nothing, so all content comes from the layout.
 */
package app.holders

import android.view.View
import com.autoserttacho.app.R
import v2.ItemHolder

class EmptyStateHolder(private val layoutType: LayoutType) : ItemHolder {

    override fun layoutRes(): Int {
        // The when covers every LayoutType constant, so adding a constant needs a layout here
        // before the code compiles.
        return when (layoutType) {
            LayoutType.REPORT -> R.layout.empty_report_layout
            LayoutType.VIOLATION -> R.layout.empty_violation_layout
            LayoutType.UPLOAD -> R.layout.empty_upload_layout
            LayoutType.EXPIRATION -> R.layout.empty_expiration_layout
        }
    }

    override fun bind(rootView: View) {
    }

    override fun unbind() {
    }

    enum class LayoutType {
        REPORT,
        VIOLATION,
        UPLOAD,
        EXPIRATION
    }
}
