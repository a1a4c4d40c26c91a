/*
 * Base for what StickerView places, draws and drags. The view sets x and y, and the subclass gives
 * the size.
 */
package get.instagram.instafollow.followers.activity.view.sticker

import android.graphics.Canvas

/**
 * One sticker placed on a StickerView: its size, and where its top left corner stands in the view.
 */
abstract class Sticker {
    var x = 0f
    var y = 0f

    abstract val width: Int
    abstract val height: Int

    // Draws the sticker at (0, 0); StickerView moves the canvas to x, y first.
    abstract fun draw(canvas: Canvas)

    /**
     * The box is half-open: a point on the right or bottom edge is outside it, and a 0 by 0
     * sticker contains no point at all.
     */
    fun contains(px: Float, py: Float): Boolean = px >= x && px < x + width && py >= y && py < y + height
}
