/*
 * Inflates the given item layout once per holder. bind refreshes that view each time RecyclerView
 * reuses it for another item.
 */
package get.instagram.instafollow.followers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import get.instagram.instafollow.followers.R

/**
 * A sticker or border item: its image, and its checked state shown as the selected background.
 */
class ItemHolder(parent: ViewGroup, layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    fun bind(res: Int, isChecked: Int?, onClick: () -> Unit) {
        itemView.findViewById<ImageView>(R.id.image_item)?.setImageResource(res)
        // isChecked may be null. Only exactly 1 selects the view, so null and 0 both leave it
        // unselected.
        itemView.isSelected = isChecked == 1
        // The listener is replaced on every bind, so a recycled view always acts for the item it
        // shows now.
        itemView.setOnClickListener { onClick() }
    }
}
