/*
 * Wraps a possibly null Drawable as a sticker sized to the drawable's intrinsic size.
 */
package get.instagram.instafollow.followers.activity.view.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A sticker that draws a Drawable at its own size.
 */
class StickerDrawable(private val drawable: Drawable?) : Sticker() {
    /**
     * A null drawable gives a 0 by 0 sticker that draws nothing and that no touch can hit.
     */
    override val width: Int = drawable?.intrinsicWidth ?: 0
    override val height: Int = drawable?.intrinsicHeight ?: 0

    override fun draw(canvas: Canvas) {
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(canvas)
    }
}
