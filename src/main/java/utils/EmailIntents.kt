/*
 * Builds an ACTION_SENDTO mailto intent, which only email apps take, and returns it only if some
 * activity resolves it.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailIntents {

    /** Null when no app takes it. */
    fun createEmailIntent(context: Context, email: String): Intent? =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).takeIf { it.resolveActivity(context.packageManager) != null }
}
