/*
 * Converts dp to pixels with the system density, rounded: 16 dp at density 2 gives 32.
 */
package zb

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {

    fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
