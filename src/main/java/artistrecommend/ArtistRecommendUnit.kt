package artistrecommend

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

/**
 * Search home unit of recommended artists; the tracker logs impressions of the artists shown.
 */
class ArtistRecommendUnit(
    val title: SpannableStringBuilder,
    val artists: List<ImageModel>,
    val tracker: RecyclerImpressionTracker,
    val eventNotifier: EntityEventListener
) : SearchUnit {
    override val unitType: SearchHomeUnitType
        get() = SearchHomeUnitType.RECOMMEND_ARTIST

    override val viewType: Int
        get() = unitType.ordinal
}
