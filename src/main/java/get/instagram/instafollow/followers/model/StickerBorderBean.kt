/*
 * Groups one festival's stickers and borders with its cover image and title string resource.
 */
package get.instagram.instafollow.followers.model

import java.io.Serializable

data class StickerBorderBean (
    val stickers: ArrayList<StickerBean>,
    val borders: ArrayList<Border>,
    val mRes: Int,
    val mText : Int
    ): Serializable
