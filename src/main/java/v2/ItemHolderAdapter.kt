/*
 * Lets each ItemHolder pick its layout, inflates that layout as the view type and binds the
 * holder. The holder is kept in the view's tag so it can be unbound on recycling.
 */
package v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows ItemHolder rows. A row's layout is its view type.
 */
open class ItemHolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ItemHolder> = emptyList()

    fun submitList(items: List<ItemHolder>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].layoutRes()

    /**
     * viewType is the layout resource that getItemViewType returned, so it can be inflated
     * directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tag records the last holder bound to this view, which onViewRecycled needs.
        holder.itemView.tag = items[position]
        items[position].bind(holder.itemView)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView.tag as? ItemHolder)?.unbind()
    }
}
