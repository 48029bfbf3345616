/*
 * Sets spacing around followed-artist, recommendation-header and recommended-artist rows in a
 * grid, and paints a coloured band above the recommendation header. getItemOffsets records the
 * header's adapter position in headerPosition as it lays the header out, and onDraw reads that
 * field. So the band is drawn only after the header has been measured once.
 */
package app.follow.artist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.favorite.content.artist.view.FollowArtistViewType
import app.logging2.AppLog

class FollowArtistDecoration(
    private val horizontalSpacing: Int,
    private val artistBottomSpacing: Int,
    private val recommendBottomSpacing: Int,
    private val headerOffset: Int,
    private val backgroundColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * -1 means no header has been seen yet; onDraw treats any other value, including null, as a
     * recorded position.
     */
    var headerPosition: Int? = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return

        val itemViewType = parent.adapter?.getItemViewType(pos)
        // The cast assumes a GridLayoutManager; with any other layout manager it throws.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        // Column index in item widths: a one-span recommend item at spanIndex 1 gives 1, and a
        // full-width row (spanIndex 0, spanSize 2) gives 0.
        val spanIndex = (params.spanIndex / params.spanSize)

        when {
            itemViewType == FollowArtistViewType.FOLLOW_ARTIST.ordinal -> {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                outRect.bottom = artistBottomSpacing
                outRect.top = 0
            }
            itemViewType == FollowArtistViewType.FOLLOW_RECOMMEND_HEADER.ordinal -> {
                headerPosition = pos
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                // With a 10px spacing the header gets 50px above it and 10px below.
                outRect.top = horizontalSpacing * 5
                outRect.bottom = horizontalSpacing
            }
            itemViewType == FollowArtistViewType.FOLLOW_RECOMMEND.ordinal -> {
                // The outer edge of each column gets the full spacing and the inner edge half. Two
                // neighbours therefore sum to one spacing between columns: 10 + 5 | 5 + 10.
                outRect.left = if (spanIndex == 0) horizontalSpacing else horizontalSpacing / 2
                outRect.right = if (spanIndex == 0) horizontalSpacing / 2 else horizontalSpacing
                // Only adapter positions 0 and 1 get the extra top gap; other recommend items keep
                // the zero top RecyclerView resets before each call.
                if (pos < 2) outRect.top = horizontalSpacing * 2
                outRect.bottom = recommendBottomSpacing
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = horizontalSpacing

        if (headerPosition == null || headerPosition != -1) {
            val manager = parent.layoutManager as LinearLayoutManager
            // The band is drawn only while the first visible item lies above the header; a null
            // header position compares against 0.
            if (manager.findFirstVisibleItemPosition() < (headerPosition ?: 0)) {
                val left = (-parent.paddingStart).toFloat()
                val right = parent.width.toFloat()

                // Any exception while walking the children is logged, so the draw pass goes on
                // without the band.
                try {
                    for (i in 0..parent.childCount) {
                        val view = parent.getChildAt(i)
                        val position: Int = parent.getChildAdapterPosition(view)

                        // Skips every child except the header; with a null headerPosition the
                        // check is true and every child is skipped.
                        if (headerPosition?.let { position != it } != false) {
                            continue
                        }

                        // fills the band above the recommend header with the background color
                        val top = (view.top - spacing * 2 - headerOffset).toFloat()
                        // The band is headerOffset tall and ends two spacings above the header:
                        // with a top of 500, spacing 10 and offset 10, it spans 470 to 480.
                        val bottom = (view.top - spacing * 2).toFloat()
                        val paint = Paint().apply { color = backgroundColor }
                        c.drawRect(left, top, right, bottom, paint)
                    }
                } catch (e: Exception) {
                    AppLog.logError(e)
                }

            }
        }
    }
}
