/*
 * Groups the callback through which the sticker and border lists pass a tapped item's drawable
 * resource to the editor.
 */
package get.instagram.instafollow.followers.adapter

interface AdapterListener {
    // What a tap on a sticker or border item asks of the editor.
    interface CallBack {
        fun addSticker(res: Int)

        // res 0: no border
        fun setBorder(res: Int)
    }
}
