/*
 * Draws a filled bar of the given height and colour above each comment content row, except the
 * list's first row, and reserves a top gap for it. getItemOffsets and onDraw both pick rows with
 * isContentAt, so every reserved gap gets a bar.
 */
package app.commentlist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentContentItem

class CommentItemDecoration(
    val height: Int,
    val color: Int,
    val offset: Int,
    val inset: Int
) : RecyclerView.ItemDecoration() {
    val paint = Paint()
    val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.isContentAt(parent.getChildAdapterPosition(view))) {
            // With height 2 and offset 8, the gap is 10 px, and the bar fills the last 2 px of it,
            // from 8 to 10 px below the decorated top.
            outRect.top = height + offset
        }
    }

    override fun onDraw(
        c: Canvas,
        view: RecyclerView,
        state: RecyclerView.State
    ) {
        if (view.layoutManager == null) return
        paint.color = color

        with(bounds) {
            val left: Int
            val right: Int
            // The canvas state is saved so the clip below is undone in finally, even if drawing
            // throws.
            val sc = c.save()

            try {
                // When padding clips children, the bar is inset from the padded edges and clipped
                // to the padded area; otherwise it spans the full width minus inset on each side.
                if (view.clipToPadding) {
                    left = inset + view.paddingLeft
                    right = view.width - view.paddingRight - inset
                    c.clipRect(
                        left, view.paddingTop,
                        right, view.height - view.paddingBottom
                    )
                } else {
                    left = inset
                    right = view.width - inset
                }

                (0 until view.childCount)
                    .map { view.getChildAt(it) }
                    .filter { view.isContentAt(view.getChildAdapterPosition(it)) }.forEach {
                        view.getDecoratedBoundsWithMargins(it, this)
                        // translationY is added so the bar moves with a row while it animates.
                        val top = this.top + Math.round(it.translationY) + offset
                        val bottom = top + height
                        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
                    }
            } finally {
                c.restoreToCount(sc)
            }
        }
    }

    companion object {
        // True for a content item that is not the first row of the list.
        fun RecyclerView.isContentAt(position: Int): Boolean {
            // Position 0 and NO_POSITION (-1, for a view being removed) never get a divider.
            if (position <= 0) {
                return false
            }
            // Any other adapter type, or a position past the end of items, gives false.
            return (adapter as? CommentListAdapter)?.items?.getOrNull(position) is CommentContentItem
        }
    }
}
