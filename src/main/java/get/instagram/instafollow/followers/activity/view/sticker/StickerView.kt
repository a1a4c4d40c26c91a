/*
 * Keeps the placed stickers in one ordered list that both drawing and hit testing use. onDraw
 * paints from first to last, and a touch down searches from last to first, so the sticker seen on
 * top is the one grabbed. current is the sticker being dragged or last picked. lastX and lastY
 * hold the previous event's position, so each move shifts the sticker by the difference, and moved
 * tells a tap from a drag at the up. Each change is reported to the optional StickerListener.
 */
package get.instagram.instafollow.followers.activity.view.sticker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Draws its stickers over the photo, the last added on top. A touch on a sticker makes it the current
 * one and drags it; a touch on no sticker is not consumed, so the views under this one get it. While
 * locked, touches are ignored.
 */
class StickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val stickers = ArrayList<Sticker>()
    private var current: Sticker? = null
    private var listener: StickerListener? = null
    private var locked = false
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    fun setStickerListener(listener: StickerListener) {
        this.listener = listener
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    // Places the sticker in the middle and makes it the current one.
    fun addSticker(sticker: Sticker) {
        // Centering uses the view's own size. For example, a 200 by 100 sticker in a 1000 by 800
        // view goes to (400, 350).
        sticker.x = (width - sticker.width) / 2f
        sticker.y = (height - sticker.height) / 2f
        stickers.add(sticker)
        current = sticker
        listener?.updateStickerChecks(sticker)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        for (sticker in stickers) {
            // save and restore undo each sticker's translate, so offsets do not add up from one
            // sticker to the next.
            canvas.save()
            canvas.translate(sticker.x, sticker.y)
            sticker.draw(canvas)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // lastOrNull searches from the end of the list, which onDraw paints last, so where
                // stickers overlap the top one is hit.
                val hit = stickers.lastOrNull { it.contains(event.x, event.y) }
                if (hit == null) {
                    current?.let { listener?.clearStickerChecks(it) }
                    current = null
                    // When the down is not consumed, Android sends no further events of this
                    // gesture here, so the views underneath handle the whole touch.
                    return false
                }
                current = hit
                moved = false
                listener?.onStickerDown(hit)
                listener?.highlightSticker(hit)
            }
            MotionEvent.ACTION_MOVE -> {
                val sticker = current ?: return false
                // The offset is measured from the previous event, which is stored after the when.
                // For example, a down at (50, 60) followed by a move to (58, 55) shifts the
                // sticker by (8, -5).
                sticker.x += event.x - lastX
                sticker.y += event.y - lastY
                moved = true
                listener?.onStickerMove(sticker)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val sticker = current ?: return false
                listener?.onStickerUp(sticker)
                // A click is an up with no move in between. Any ACTION_MOVE, however small, turns
                // the gesture into a drag, and then no click is reported.
                if (!moved) listener?.onStickerClick(sticker)
            }
        }
        // The position is stored for every event that gets this far, including actions the when
        // does not handle.
        lastX = event.x
        lastY = event.y
        return true
    }

    interface StickerListener {
        fun onStickerDown(sticker: Sticker)
        fun onStickerMove(sticker: Sticker)
        fun onStickerUp(sticker: Sticker)
        fun onStickerClick(sticker: Sticker)

        // A touch made this placed sticker the current one.
        fun highlightSticker(sticker: Sticker)

        // This sticker was just added and is now the current one.
        fun updateStickerChecks(sticker: Sticker)

        // A touch hit no sticker; sticker is the one that was current.
        fun clearStickerChecks(sticker: Sticker)
    }
}
