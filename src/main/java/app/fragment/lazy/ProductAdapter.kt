/*
 * Creates the holders for the artist product grid, one holder class and layout per
 * ArtistProductViewType constant, while item storage and the rest of the list work come from
 * SortedListAdapter.
 */
package app.fragment.lazy

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_BUNDLE_DISCOUNT
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_DUMMY_PRODUCT
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT_EMPTY
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT_HEADER
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_VIDEO
import app.util3.inflateView
import s10.BundleDiscountViewHolder
import s10.DummyProductViewHolder
import s10.EmptyProductViewHolder
import s10.ProductHeaderViewHolder
import s10.ProductViewHolder
import artist.pager.ComposeViewHolder
import app.ui.list2.SortedListAdapter

internal class ProductAdapter : SortedListAdapter<ArtistProductViewType, ViewTypedItem<ArtistProductViewType>>() {
    /**
     * The id is the position, so with stable ids on, an item's id changes whenever rows before it
     * are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ArtistProductViewType ordinal; any other int throws from values().
        // The when is exhaustive, so a new constant needs its own branch to compile.
        return when (ArtistProductViewType.values()[viewType]) {
            ARTIST_PRODUCT_HEADER -> ProductHeaderViewHolder(parent.inflateView(R.layout.layout_artist_home_product_header_item))
            ARTIST_PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.layout_list_card_2))
            ARTIST_DUMMY_PRODUCT -> DummyProductViewHolder(parent.inflateView(R.layout.layout_dummy_item))
            ARTIST_PRODUCT_EMPTY -> EmptyProductViewHolder(parent.inflateView(R.layout.layout_artist_home_empty_view_with_title))
            ARTIST_BUNDLE_DISCOUNT -> BundleDiscountViewHolder(parent.inflateView(R.layout.layout_artist_home_product_bundle_discount_group_item))
            ARTIST_VIDEO -> ComposeViewHolder(parent.inflateView(R.layout.item_artist_video_group))
        }
    }
}
