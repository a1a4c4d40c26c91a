/*
 * Shows the borders with ItemHolder and keeps exactly one of them checked. A tap sets every item's
 * flag, redraws the whole list and only then reports the choice to the callback.
 */
package get.instagram.instafollow.followers.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import get.instagram.instafollow.followers.model.Border

/**
 * A tap checks that border alone. Item 0 is "no border" and is handed on as 0.
 */
class BorderAdapter(private val callback: AdapterListener.CallBack, val items: ArrayList<Border>,
                    private val layoutId: Int) : RecyclerView.Adapter<ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent, layoutId)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.bind(item.borderRes, item.isChecked) {
            // Items are compared by identity, so two borders with the same resource are still told
            // apart. For example, tapping the third of four items leaves the flags at 0, 0, 1, 0.
            for (border in items) border.isChecked = if (border === item) 1 else 0
            notifyDataSetChanged()
            // position is the value captured when this holder was bound.
            callback.setBorder(if (position == 0) 0 else item.borderRes)
        }
    }
}
