/*
 * Holds one gift theme page: its text, image, product items and the impression tracker that
 * ObviRiaViewHolder attaches to the product list.
 */
package brirenor

import app.bookmark.SearchResultViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import recommend.gift.item.RecommendObviRiaItemViewModel

class DrataRex2(val title : String?, val subtitle : String?, val imageUrl : String?, val products : List<RecommendObviRiaItemViewModel>, val seller : RecyclerImpressionTracker, val extra : SearchResultViewModel?)
