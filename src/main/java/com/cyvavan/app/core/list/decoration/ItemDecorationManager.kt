/*
 * Injectable vertical divider decoration, built from whatever Context the injecting component
 * provides.
 */
package com.cyvavan.app.core.list.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import javax.inject.Inject

class ItemDecorationManager @Inject constructor(context: Context) : DividerItemDecoration(context, VERTICAL)
