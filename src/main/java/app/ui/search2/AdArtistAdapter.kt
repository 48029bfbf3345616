/*
 * A sorted-list adapter for ad artists, with one holder and layout for vertical items and one for
 * horizontal items.
 */
package app.ui.search2

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.artist3.ArtistTitleViewHolder
import app.search.artist.AdArtistViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.search.result.item.viewitem.artist.item.AdArtistViewType

class AdArtistAdapter : SortedListAdapter<AdArtistViewType, ViewTypedItem<AdArtistViewType>>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (AdArtistViewType.values()[viewType]) {
			AdArtistViewType.Vertical ->
				ArtistTitleViewHolder(parent.inflateView(R.layout.layout_search_result_ad_vertical_artist_item))
			AdArtistViewType.Horizontal ->
				AdArtistViewHolder(parent.inflateView(R.layout.layout_search_result_ad_horizontal_artist_item))
		}
}
