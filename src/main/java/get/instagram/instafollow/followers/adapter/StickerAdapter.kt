/*
 * Lists the stickers through ItemHolder. A tap asks the callback to add that sticker, and the
 * item's checked flag is shown but never changed here.
 */
package get.instagram.instafollow.followers.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import get.instagram.instafollow.followers.model.StickerBean

class StickerAdapter(private val callback: AdapterListener.CallBack, val items: ArrayList<StickerBean>,
                     private val layoutId: Int) : RecyclerView.Adapter<ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent, layoutId)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // Each tap asks for one more sticker, so two taps on the same item ask twice.
        holder.bind(item.stickerRes, item.isChecked) { callback.addSticker(item.stickerRes) }
    }
}
