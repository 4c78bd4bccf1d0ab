/*
 * Injectable ItemHolderAdapter for the subscription rows, with no additions.
 */
package com.cyvavan.app.features.subscriptions.ui

import javax.inject.Inject
import v2.ItemHolderAdapter

class SubscriptionListAdapter @Inject constructor() : ItemHolderAdapter()
