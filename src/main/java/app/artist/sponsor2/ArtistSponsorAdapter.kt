/*
 * Builds view holders for the artist sponsor list on top of a sorted list adapter whose items are
 * typed by ArtistSponsorViewType.
 */
package app.artist.sponsor2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorViewType

import app.viewholder.factory.OrderCancelViewHolder

internal class ArtistSponsorAdapter : SortedListAdapter<ArtistSponsorViewType, ViewTypedItem<ArtistSponsorViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an ordinal into ArtistSponsorViewType.values(), so a value outside
        // that range throws; the only branch, ARTIST_SPONSOR, inflates item_artist_sponsor into an
        // OrderCancelViewHolder.
        return when (ArtistSponsorViewType.values()[viewType]) {
            ArtistSponsorViewType.ARTIST_SPONSOR -> {
                val view = parent.inflateView(R.layout.item_artist_sponsor)
                OrderCancelViewHolder(7, view)
            }
        }
    }
}
