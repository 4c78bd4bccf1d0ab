/*
 * ItemHolderAdapter with a setItems alias; each call replaces the list and redraws every row.
 */
package com.cyvavan.app.features.deleteaccount.list

import javax.inject.Inject
import v2.ItemHolder
import v2.ItemHolderAdapter

class DeleteAccountAdapter @Inject constructor() : ItemHolderAdapter() {

    fun setItems(items: List<ItemHolder>) = submitList(items)
}
