/*
 * Carries one ad artist group for search results with its entries, impression logger and event
 * listener; viewType is the ordinal of the type ViewMappers maps it to, worked out anew on each
 * read.
 */
package app.artist.ui

import app.bridge.ViewMappers

import java.util.ArrayList

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.event3.EntityEventListener
import search.result.adapter.SearchResultViewTypeHolder

data class AdArtistGroupItemViewModel(
    val title: String,
    val adDescription: String,
    val list: ArrayList<Any>,
    val impressionLogger: RecyclerImpressionTracker,
    val eventNotifier: EntityEventListener
) : SearchResultViewTypeHolder {

    override val viewType: Int get() = ViewMappers.toSearchResultViewType(this).ordinal
}
