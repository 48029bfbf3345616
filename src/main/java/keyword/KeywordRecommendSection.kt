package keyword

import androidx.databinding.ObservableBoolean
import app.home.action.ListImpressionData
import event.EventNotifier
import homeitem.HomeListItem
import keywordchip.KeywordChipItem
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kv.HomeSectionState

/**
 * The keyword recommend section of the home recommend list (TemplateType.KEYWORD_RECOMMEND_V2): the
 * selected [keyword] and the [channel] its products report, the title and date line, the keyword
 * chips, the rows ([items]: the products and the header) and their impression data. [loading] is
 * set while the products of a newly selected keyword load.
 */
class KeywordRecommendSection(
    val sectionState: HomeSectionState,
    val keyword: String,
    val channel: KeywordChannel,
    val title: String,
    val date: String,
    val keywords: List<KeywordChipItem>,
    val items: List<Any>,
    val impressionData: ListImpressionData,
    val position: Int,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState

    val loading = ObservableBoolean(false)
}
