/*
 * Gives recommended-artist rows one grid span and every other row two, reading row types from the
 * fragment's adapter.
 */
package app.follow.artist

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.favorite.content.artist.view.FollowArtistViewType

class FollowArtistSpanLookup(private val fragment: FollowArtistFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        try {
            when (fragment.adapter.getItemViewType(position)) {
                FollowArtistViewType.FOLLOW_RECOMMEND.ordinal -> 1
                else -> 2
            }
        } catch (ignore: Exception) {
            // If the type lookup throws, the row takes one span.
            1
        }
}
