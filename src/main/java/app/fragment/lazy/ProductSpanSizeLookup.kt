/*
 * Gives each view type whose ordinal is at or below ARTIST_VIDEO's the full row and the rest one
 * span; an exception from the type lookup also yields one span.
 */
package app.fragment.lazy

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_VIDEO

class ProductSpanSizeLookup(
        val fragment: ArtistProductFragment, private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            if (fragment.adapter.getItemViewType(position) <= ARTIST_VIDEO.ordinal) {
                manager.spanCount
            } else {
                1
            }
        } catch (ignored: Exception) {
            1
        }
    }
}
